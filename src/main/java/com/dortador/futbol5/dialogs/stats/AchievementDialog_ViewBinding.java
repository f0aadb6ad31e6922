/*
 * The constructor fills the dialog's achievementText, achievementImage and title fields from the
 * given view, and unbind sets the same three fields back to null. A second unbind throws because
 * target is null by then.
 */
package com.dortador.futbol5.dialogs.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Connects the achievement text, image and title in the layout to the dialog's fields.
 */
public class AchievementDialog_ViewBinding implements Unbinder {
  private AchievementDialog target;

  @UiThread
  public AchievementDialog_ViewBinding(AchievementDialog target, View source) {
    this.target = target;

    target.achievementText = Utils.findRequiredViewAsType(source, R.id.achievementText, "field 'achievementText'", TextView.class);
    // The field is named achievementImage but the view id is achievement, so renaming either side
    // alone breaks this lookup, which throws on a missing id or a view that is not an ImageView.
    target.achievementImage = Utils.findRequiredViewAsType(source, R.id.achievement, "field 'achievementImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes any repeated unbind fail at the
    // check above.
    this.target = null;

    target.achievementText = null;
    target.achievementImage = null;
    target.title = null;
  }
}
