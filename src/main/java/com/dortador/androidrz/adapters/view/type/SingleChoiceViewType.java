/*
 * Row type for SingleChoice items, with a holder holding a text, a radio button and a container.
 * Binding picks the label from the item's screen name, or from its string resource when that name
 * is null or empty. It clears the radio button. Taps on either the radio button or the rest of the
 * row pass the item to the callback reached through getCallback.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.utils.StringUtils;

public class SingleChoiceViewType extends AbstractRecyclerViewType<SingleChoice, SingleChoiceViewType.SingleChoiceViewHolder> {

    private SingleChoiceViewTypeInterface singleChoiceViewTypeInterface;

    public SingleChoiceViewType(Fragment fragment, SingleChoiceViewTypeInterface singleChoiceViewTypeInterface) {
        super(fragment);
        this.singleChoiceViewTypeInterface = singleChoiceViewTypeInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_single_choice_item;
    }

    @Override
    protected Class<SingleChoice> getItemClass() {
        return SingleChoice.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SingleChoiceViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final SingleChoice item, SingleChoiceViewHolder holder) {
        // StringUtils decides the fallback; when it reports the screen name as null or empty, the
        // text comes from the item's string resource instead.
        if (StringUtils.isNullOrEmpty(item.getScreenName())) {
            holder.getText().setText(item.getStringResource());
        } else {
            holder.getText().setText(item.getScreenName());
        }
        // Items hold no selection, so a reused row must not keep the check of an earlier tap.
        holder.getRadioButton().setChecked(false);
        // The radio button and the container report the same item. A tap anywhere on the row gives
        // exactly one callback, since the two listeners sit on different views.
        holder.getRadioButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback().onSingleChoiceClick(item);
            }
        });
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback().onSingleChoiceClick(item);
            }
        });
    }

    /**
     * Both click listeners call this getter at tap time rather than reading the field. A subclass
     * that overrides it changes the callback for every row.
     */
    protected SingleChoiceViewTypeInterface getCallback() {
        return singleChoiceViewTypeInterface;
    }





    public interface SingleChoiceViewTypeInterface {
        void onSingleChoiceClick(SingleChoice singleChoice);
    }

    /**
     * Looks up the text, radio button and container views once, at creation, by the ids text,
     * radioButton and container. A view missing from the layout leaves its getter returning null.
     */
    public static class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private RadioButton radioButton;
        private View container;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            radioButton = itemView.findViewById(R.id.radioButton);
            container = itemView.findViewById(R.id.container);
        }

        public View getContainer() {
            return container;
        }

        public TextView getText() {
            return text;
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }
    }
}
