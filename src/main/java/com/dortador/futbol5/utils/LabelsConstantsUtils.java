/*
 * Supplies the edit and remove options shown for a label. Each is tagged with an ID constant that
 * the caller compares with the picked option.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class LabelsConstantsUtils {

    public static final int EDIT_LABEL = 1;
    public static final int REMOVE_LABEL = 2;

    private LabelsConstantsUtils() {

    }

    /**
     * Edit comes first, then remove, using the generic edit and remove strings.
     */
    public static List<ChoiceBottomOption> getLabelOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_LABEL, context.getString(R.string.edit), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE_LABEL, context.getString(R.string.remove), R.drawable.ic_remove_circle));
        return options;
    }

}
