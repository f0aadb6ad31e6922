/*
 * Shows a field's contact row, with its phone and address. The phone and address containers are
 * made tappable and relay taps to a caller-supplied interface. The base view type drives the flow:
 * it inflates the layout given by getLayout, builds holders through createViewHolderFromView, and
 * passes each Field item to fillHolderFromItem.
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
import com.dortador.futbol5.domain.Field;

public class FieldDataViewType extends AbstractRecyclerViewType<Field, FieldDataViewType.FieldDataViewHolder> {

    /**
     * Callback for the two container taps. Neither tap passes an argument, so the receiver has to
     * know which field is shown.
     */
    private FieldDataViewTypeInterface fieldDataViewTypeInterface;

    public FieldDataViewType(Fragment fragment, FieldDataViewTypeInterface fieldDataViewTypeInterface) {
        super(fragment);
        this.fieldDataViewTypeInterface = fieldDataViewTypeInterface;
    }

    @Override
    protected Class<Field> getItemClass() {
        return Field.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new FieldDataViewHolder(view);
    }

    /**
     * Text is set directly from the Field, with no visibility changes for null or empty values.
     * The listeners are set again on each bind, so recycled holders keep working.
     */
    @Override
    public void fillHolderFromItem(final Field field, FieldDataViewHolder holder) {
        holder.phone.setText(field.getPhone());
        holder.address.setText(field.getAddress());

        holder.phoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fieldDataViewTypeInterface.onPhoneClick();
            }
        });

        holder.addressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fieldDataViewTypeInterface.onAddressClick();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_field_data;
    }

    class FieldDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.phone)
        TextView phone;

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.phoneContainer)
        View phoneContainer;

        @BindView(R.id.addressContainer)
        View addressContainer;

        FieldDataViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * The host implements this interface to handle taps on the phone and address areas. Both
     * methods are called on the UI thread from click listeners.
     */
    public interface FieldDataViewTypeInterface {
        void onPhoneClick();
        void onAddressClick();
    }
}
