/*
 * Renders a horizontal setting row, with an icon and a label, from a SettingItemHorizontalHolder,
 * and reports taps by the item's id. It reuses SettingItemViewType's callback interface, so one
 * listener can serve both the vertical and horizontal setting rows, telling them apart only by the
 * id passed. getLayout, getItemClass, createViewHolderFromView and fillHolderFromItem are the
 * overrides AbstractRecyclerViewType needs.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.SettingItemHorizontalHolder;

public class SettingItemHorizontalViewType extends AbstractRecyclerViewType<SettingItemHorizontalHolder, SettingItemHorizontalViewType.SettingItemHorizontalViewHolder> {

    /**
     * Shared listener type with SettingItemViewType. Every row this view type fills reports to
     * this one instance.
     */
    private SettingItemViewType.SettingItemViewTypeInterface settingItemViewTypeInterface;

    public SettingItemHorizontalViewType(Fragment fragment, SettingItemViewType.SettingItemViewTypeInterface settingItemViewTypeInterface) {
        super(fragment);
        this.settingItemViewTypeInterface = settingItemViewTypeInterface;
    }

    @Override
    protected Class<SettingItemHorizontalHolder> getItemClass() {
        return SettingItemHorizontalHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SettingItemHorizontalViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final SettingItemHorizontalHolder settingItem, SettingItemHorizontalViewHolder holder) {

        // getIcon must return a drawable resource id, since it is passed straight to
        // setImageResource.
        holder.icon.setImageResource(settingItem.getIcon());

        holder.text.setText(settingItem.getText());

        // Replaced on each fill so a recycled holder reports the id of the item it now shows, not
        // an earlier one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingItemViewTypeInterface.onSettingItemClick(settingItem.getId());
            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.view_type_setting_item_horizontal;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the annotated view ids.
     */
    class SettingItemHorizontalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.container)
        View container;

        SettingItemHorizontalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
