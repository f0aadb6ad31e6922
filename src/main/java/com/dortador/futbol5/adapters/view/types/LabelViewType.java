/*
 * Displays Label items as list rows. getLayout names view_type_label, and createViewHolderFromView
 * wraps that view in a LabelViewHolder whose fields ButterKnife binds. fillHolderFromItem writes
 * the label's name and puts a click listener on the container. Each tap goes to the
 * LabelViewTypeInterface stored at construction, so the host screen decides what a label tap does.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Label;

/**
 * Label row showing the label's name. A tap reports the label to the interface given at
 * construction.
 */
public class LabelViewType extends AbstractRecyclerViewType<Label, LabelViewType.LabelViewHolder> {

    /**
     * Set once in the constructor and shared by the listener of every row this type fills.
     */
    private LabelViewTypeInterface labelViewTypeInterface;

    public LabelViewType(Fragment fragment, LabelViewTypeInterface labelViewTypeInterface) {
        super(fragment);
        this.labelViewTypeInterface = labelViewTypeInterface;
    }

    @Override
    protected Class<Label> getItemClass() {
        return Label.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new LabelViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final Label label, LabelViewHolder holder) {
        holder.name.setText(label.getName());
        // A new listener is set on every fill and replaces the one for whatever label the recycled
        // holder showed before, so a tap always reports the label bound now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelViewTypeInterface.onLabelClick(label);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_label;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.name)
        TextView name;

        LabelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The host screen implements this to handle the label whose row was tapped.
     */
    public interface LabelViewTypeInterface {
        void onLabelClick(Label label);
    }
}
