/*
 * Assigns EmptyView's seven fields from views with the matching IDs. It fails at construction if
 * any ID is missing or has the wrong type. unbind clears all seven fields and throws on a second
 * call, and no click listeners are set up here.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target) {
        // Searches the target's own hierarchy for every ID.
        this(target, target);
    }

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        // Views kept only as View skip the type cast that the TextView, ImageView and Button
        // fields need.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'imageEmpty'", ImageView.class);
        target.background = Utils.findRequiredView(source, R.id.circle, "field 'background'");
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.buttonContainer = Utils.findRequiredView(source, R.id.linearLayout, "field 'buttonContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        // target is nulled after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.titleView = null;
        target.descriptionView = null;
        target.imageEmpty = null;
        target.background = null;
        target.button = null;
        target.buttonContainer = null;
    }
}
