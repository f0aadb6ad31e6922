/*
 * Holds the views of one stats card in the RecyclerView: a title, a header view with five label
 * fields, a container for data rows, two action buttons, a graphic button and the separators for
 * the buttons and the graphic. The constructor binds every annotated field through ButterKnife, so
 * all fields are set once it returns.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.futbol5.R;

public class AbstractStatViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.header) View header;
    /**
     * Data rows are added to and removed from this layout, and its child count tells the binding
     * code whether any rows exist yet.
     */
    @BindView(R.id.items) LinearLayout items;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.first) TextView first;
    @BindView(R.id.second) TextView second;
    @BindView(R.id.third) TextView third;
    @BindView(R.id.fourth) TextView fourth;

    @BindView(R.id.buttonsSeparator) View buttonsSeparator;
    @BindView(R.id.buttonsContainer) View buttonsContainer;
    @BindView(R.id.firstButton) Button firstButton;
    @BindView(R.id.secondButton) Button secondButton;

    @BindView(R.id.graphicsSeparator) View graphicsSeparator;
    @BindView(R.id.graphics) Button graphic;

    public AbstractStatViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
