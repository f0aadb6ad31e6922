/*
 * Builds the menu offered for a comment: an edit option, then a remove option. Each option pairs
 * one of the constants below with a label and an icon. The constants are the IDs that the handler
 * of the picked option compares against.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

/**
 * The option IDs only need to be distinct within getCommentsOptions, because the picked option is
 * matched by ID.
 */
public class CommentsConstantsUtils {

    public static final int EDIT_COMMENT = 1;
    public static final int REMOVE_COMMENT = 2;

    private CommentsConstantsUtils() {

    }

    /**
     * The labels are read from the given context on each call, so they follow that context's
     * current locale.
     */
    public static List<ChoiceBottomOption> getCommentsOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_COMMENT, context.getString(R.string.edit), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE_COMMENT, context.getString(R.string.remove), R.drawable.ic_remove_circle));
        return options;
    }

}
