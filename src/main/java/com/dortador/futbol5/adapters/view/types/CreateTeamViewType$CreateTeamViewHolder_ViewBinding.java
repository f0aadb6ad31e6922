/*
 * Attaches a team editor row's picture and its TextField name input to the holder, and detaches
 * both on unbind.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.androidrz.ui.TextField;
import com.dortador.futbol5.R;

/**
 * CreateTeamViewHolder binding class generated with ButterKnife.
 */
public class CreateTeamViewType$CreateTeamViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CreateTeamViewType$CreateTeamViewHolder_ViewBinding(final CreateTeamViewType.CreateTeamViewHolder target, View source) {
        this.target = target;

        target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
        // The name view must be the library's TextField, which the holder relies on for setError
        // and clearError; any other type under this ID fails the type check.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextField.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTeamViewType.CreateTeamViewHolder target = this.target;
        // Throws on a second unbind, since the first leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picture = null;
        target.name = null;
    }

    private CreateTeamViewType.CreateTeamViewHolder target;
}
