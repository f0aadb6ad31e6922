/*
 * Renders a vertical setting row, with an icon and a label, from a SettingItemHolder, and reports
 * taps to a listener by the item's id. It declares SettingItemViewTypeInterface, which the
 * horizontal variant also takes, so both row styles can feed one handler. The layout, item class
 * and holder creation are supplied as AbstractRecyclerViewType overrides.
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
import com.dortador.futbol5.adapters.data.holders.SettingItemHolder;

public class SettingItemViewType extends AbstractRecyclerViewType<SettingItemHolder, SettingItemViewType.SettingItemViewHolder> {

    /**
     * Receives the id of whichever row was tapped. A null listener would make taps throw.
     */
    private SettingItemViewTypeInterface settingItemViewTypeInterface;

    public SettingItemViewType(Fragment fragment, SettingItemViewTypeInterface settingItemViewTypeInterface) {
        super(fragment);
        this.settingItemViewTypeInterface = settingItemViewTypeInterface;
    }

    @Override
    protected Class<SettingItemHolder> getItemClass() {
        return SettingItemHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SettingItemViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final SettingItemHolder settingItem, SettingItemViewHolder holder) {

        holder.icon.setImageResource(settingItem.getIcon());

        holder.text.setText(settingItem.getText());

        // Set again on each fill so the click captures the current item's id after the holder is
        // recycled.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingItemViewTypeInterface.onSettingItemClick(settingItem.getId());
            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.view_type_setting_item;
    }

    class SettingItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.container)
        View container;

        SettingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Called with the tapped item's getId() value by both SettingItemViewType and
     * SettingItemHorizontalViewType.
     */
    public interface SettingItemViewTypeInterface {
        void onSettingItemClick(int optionID);
    }

}
