/*
 * Wires a team-player row's name text, circular picture and clickable container into the holder's
 * fields, and clears all three on unbind.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The picture is cast to CircleImageView, so the row view must use that type for the picture ID or
 * construction fails.
 */
public class CreateTeamPlayerViewType$CreateTeamPlayerViewHolder_ViewBinding implements Unbinder { @UiThread public CreateTeamPlayerViewType$CreateTeamPlayerViewHolder_ViewBinding(final CreateTeamPlayerViewType.CreateTeamPlayerViewHolder target, View view) { this.target = target; target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class); target.picture = Utils.findRequiredViewAsType(view, R.id.picture, "field 'picture'", CircleImageView.class); target.container = Utils.findRequiredView(view, R.id.container, "field 'container'"); }

    @Override
    @CallSuper
    public void unbind() {
        CreateTeamPlayerViewType.CreateTeamPlayerViewHolder target = this.target;
        // A repeat unbind throws because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.picture = null;
        target.container = null;
    }

    private CreateTeamPlayerViewType.CreateTeamPlayerViewHolder target;
}
