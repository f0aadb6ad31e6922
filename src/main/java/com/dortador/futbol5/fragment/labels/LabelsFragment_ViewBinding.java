/*
 * Connects LabelsFragment to its layout. The constructor finds the empty view and the add button
 * by id, stores them in the fragment's fields and routes button clicks to onAddLabelClick; unbind
 * reverses all of this.
 */
package com.dortador.futbol5.fragment.labels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class LabelsFragment_ViewBinding implements Unbinder {
    private LabelsFragment target;

    /**
     * Keeps the add button so unbind can remove the click listener set on it.
     */
    private View view2131230764;

    @UiThread
    public LabelsFragment_ViewBinding(final LabelsFragment target, View source) {
        this.target = target;

        View view;
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.addLabel, "field 'addLabel' and method 'onAddLabelClick'");
        target.addLabel = Utils.castView(view, R.id.addLabel, "field 'addLabel'", FloatingActionButton.class);
        view2131230764 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // opens only one add dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddLabelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelsFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.addLabel = null;

        view2131230764.setOnClickListener(null);
        view2131230764 = null;
    }
}
