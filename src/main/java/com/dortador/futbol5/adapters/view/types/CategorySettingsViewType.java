/*
 * Shows a settings category's name as a list row. getItemClass ties this type to
 * CategorySettingDataHolder items, getLayout names view_type_category_settings as the row layout,
 * and createViewHolderFromView wraps the view in a CategorySettingsViewHolder. fillHolderFromItem
 * then copies the category text into that holder.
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
import com.dortador.futbol5.adapters.data.holders.CategorySettingDataHolder;

/**
 * Header row naming a group of settings. It takes no taps; the screen's grid gives it the full
 * width.
 */
public class CategorySettingsViewType extends AbstractRecyclerViewType<CategorySettingDataHolder, CategorySettingsViewType.CategorySettingsViewHolder> {

    public CategorySettingsViewType(Fragment fragment) {
        super(fragment);
    }

    /**
     * This is the item class this view type reports to its base class as the one it handles.
     */
    @Override
    protected Class<CategorySettingDataHolder> getItemClass() {
        return CategorySettingDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new CategorySettingsViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(CategorySettingDataHolder item, CategorySettingsViewHolder holder) {
        // Only the text is set; the row has no listener, so a reused holder needs nothing else
        // replaced.
        holder.category.setText(item.getCategory());
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_category_settings;
    }

    class CategorySettingsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category)
        TextView category;

        /**
         * ButterKnife.bind fills category from R.id.category here, so the field is ready before
         * fillHolderFromItem reads it.
         */
        CategorySettingsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
