/*
 * Builds the bottom-sheet options offered for a player, one list for a team being created and one
 * for an existing team. Each option carries an ID constant that the caller checks to run the
 * picked action.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class PlayerConstantsUtils {

    public static final int EDIT_NAME = 1;
    public static final int REMOVE = 2;
    public static final int PLAYER_PICTURE = 3;

    private PlayerConstantsUtils() {

    }

    public static List<ChoiceBottomOption> getCreateTeamPlayerOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_NAME, context.getString(R.string.player_edit_name), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE, context.getString(R.string.remove_player), R.drawable.ic_remove_circle));
        return options;
    }

    /**
     * Returns the same edit-name and remove options, in the same order, as
     * getCreateTeamPlayerOptions, so both screens see matching IDs.
     */
    public static List<ChoiceBottomOption> getTeamPlayerOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_NAME, context.getString(R.string.player_edit_name), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE, context.getString(R.string.remove_player), R.drawable.ic_remove_circle));
        return options;
    }

}
