/*
 * Reuses the library's choice-bottom option row and changes only its background: after the parent
 * fills the holder, the container gets the touch_item drawable.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.ChoiceBottomOptionViewType;
import com.dortador.futbol5.R;

public class ChoiceBottomViewType extends ChoiceBottomOptionViewType {

    public ChoiceBottomViewType(Fragment fragment, ChoiceBottomOptionViewTypeInterface choiceBottomOptionViewTypeInterface) {
        super(fragment, choiceBottomOptionViewTypeInterface);
    }

    @Override
    public void fillHolderFromItem(ChoiceBottomOption item, ChoiceBottomOptionViewHolder holder) {
        // Calling the parent first means any background it sets is replaced by the one below.
        super.fillHolderFromItem(item, holder);
        ViewCompat.setBackground(holder.getContainer(), ResourcesCompat.
                getDrawable(getContext().getResources(), R.drawable.touch_item, null));
    }
}
