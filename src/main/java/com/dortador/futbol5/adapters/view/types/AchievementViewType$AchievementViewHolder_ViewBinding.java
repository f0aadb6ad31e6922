/*
 * Looks up the achievement image and the clickable container in an achievement row's view and
 * assigns them to the holder's fields; unbind later clears both fields.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Both lookups are required, so a row view lacking either ID throws here.
 */
public class AchievementViewType$AchievementViewHolder_ViewBinding implements Unbinder { @UiThread public AchievementViewType$AchievementViewHolder_ViewBinding(final AchievementViewType.AchievementViewHolder target, View view) { this.target = target; target.achievement = Utils.findRequiredViewAsType(view, R.id.achievement, "field 'achievement'", ImageView.class); target.container = Utils.findRequiredView(view, R.id.container, "field 'container'"); }

    @Override
    @CallSuper
    public void unbind() {
        AchievementViewType.AchievementViewHolder target = this.target;
        // A second unbind call fails here, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.achievement = null;
        target.container = null;
    }

    private AchievementViewType.AchievementViewHolder target;
}
