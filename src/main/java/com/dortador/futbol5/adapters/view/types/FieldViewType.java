/*
 * Draws a list row for a field: its name, address, favourite star and a picture loaded from
 * storage. Row taps and star taps are passed as the whole Field to the interface given at
 * construction. Before an entry animation, the base preparation runs and then the picture is
 * prepared for a circular reveal. During the bind, the image is loaded through a request manager
 * tied to the hosting fragment.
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
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.utils.StatsImageUtils;

public class FieldViewType extends AbstractRecyclerViewType<Field, FieldViewType.FieldViewHolder> {

    private FieldViewTypeInterface fieldViewTypeInterface;

    public FieldViewType(Fragment fragment, FieldViewTypeInterface fieldViewTypeInterface) {
        super(fragment);
        this.fieldViewTypeInterface = fieldViewTypeInterface;
    }

    @Override
    protected Class<Field> getItemClass() {
        return Field.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new FieldViewHolder(view);
    }

    /**
     * Calls super first so the base preparation still applies. Only then is the image view
     * prepared for the reveal.
     */
    @Override
    public void makeTopToBottomPrepareAnimation(Field item, FieldViewHolder holder) {
        super.makeTopToBottomPrepareAnimation(item, holder);
        AnimationUtils.prepareCircularReveal(holder.image);
    }

    @Override
    public void fillHolderFromItem(final Field field, FieldViewHolder holder) {
        holder.name.setText(field.getName());
        holder.address.setText(field.getAddress());

        // The icon next to the address appears only when the address is non-null and non-empty.
        // For example, an empty address gives GONE.
        holder.icon.setVisibility(StringUtils.isNullOrEmpty(field.getAddress()) ? View.GONE : View.VISIBLE);
        // The star image is set on every bind, filled or outlined, so a recycled row always
        // matches isFavorite.
        holder.fav.setImageResource(field.isFavorite() ? R.drawable.ic_star_full : R.drawable.ic_star_border);

        // Both listeners capture the final field, so each click reports the item bound at that
        // moment.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fieldViewTypeInterface.onFieldClick(field);
            }
        });

        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fieldViewTypeInterface.onFieldFavClick(field);
            }
        });

        // The file is located by image type FIELD and the field's id. field_placeholder is passed
        // for both drawable arguments, and the ONCE strategy is passed to the loader.
        ImageUtils.loadFileWithAnimation(
                ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.FIELD, field.getID()),
                holder.image,
                R.drawable.field_placeholder,
                R.drawable.field_placeholder,
                ImageUtils.LoadingWithAnimationStrategy.ONCE
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_field;
    }

    /**
     * The fields are package-visible so that ButterKnife.bind in the constructor can assign them.
     */
    class FieldViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.fav)
        ImageView fav;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.address)
        TextView address;

        FieldViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    public interface FieldViewTypeInterface {
        void onFieldClick(Field field);
        void onFieldFavClick(Field field);
    }
}
