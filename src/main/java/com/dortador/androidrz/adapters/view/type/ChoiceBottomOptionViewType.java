/*
 * Row type for ChoiceBottomOption items, with its own holder for a text, an icon and a container
 * view. Binding shows the option's screen name and icon. Binding also sets a container click
 * listener that passes the bound option to the callback given at construction. Subclasses can
 * reach that callback through getCallBack.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;

public class ChoiceBottomOptionViewType extends AbstractRecyclerViewType<ChoiceBottomOption, ChoiceBottomOptionViewType.ChoiceBottomOptionViewHolder> {

    private ChoiceBottomOptionViewTypeInterface choiceBottomOptionViewTypeInterface;

    public ChoiceBottomOptionViewType(Fragment fragment, ChoiceBottomOptionViewTypeInterface choiceBottomOptionViewTypeInterface) {
        super(fragment);
        this.choiceBottomOptionViewTypeInterface = choiceBottomOptionViewTypeInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_choice_bottom_option;
    }

    @Override
    protected Class<ChoiceBottomOption> getItemClass() {
        return ChoiceBottomOption.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new ChoiceBottomOptionViewHolder(view);
    }

    /**
     * Sets the click listener afresh on each bind. A recycled holder therefore always reports the
     * option it currently displays.
     */
    @Override
    public void fillHolderFromItem(final ChoiceBottomOption item, ChoiceBottomOptionViewHolder holder) {
        holder.getText().setText(item.getScreenName());
        holder.getIcon().setImageResource(item.getIcon());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceBottomOptionViewTypeInterface.onChoiceClick(item);
            }
        });
    }

    /**
     * Gives subclasses the callback passed to the constructor, for example when they override
     * fillHolderFromItem.
     */
    protected ChoiceBottomOptionViewTypeInterface getCallBack() {
        return choiceBottomOptionViewTypeInterface;
    }

    public interface ChoiceBottomOptionViewTypeInterface {
        void onChoiceClick(ChoiceBottomOption choiceBottomOption);
    }

    /**
     * Looks up its child views once, when the holder is created, so binding does no view search.
     * The layout needs views with the ids text, icon and container; a missing one leaves its
     * getter returning null.
     */
    public static class ChoiceBottomOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView icon;
        private View container;

        public ChoiceBottomOptionViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            icon = itemView.findViewById(R.id.icon);
            container = itemView.findViewById(R.id.container);
        }

        public View getContainer() {
            return container;
        }

        public TextView getText() {
            return text;
        }

        public ImageView getIcon() {
            return icon;
        }
    }
}
