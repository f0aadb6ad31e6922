/*
 * Defines option IDs and builds the bottom-sheet lists for backups, for sending a match and for a
 * match's actions, then maps a picked send option to a share format. IDs are distinct across this
 * class. The send IDs appear in both the send list and the match list, so one switch handles picks
 * from either.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.MatchShareType;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class MatchConstantUtils {

    /**
     * IDs for the two backup options.
     */
    public static final int REMOVE_BACKUP = 1;
    public static final int RESTORE_BACKUP = 2;

    /**
     * getMatchShareType maps these three to share formats.
     */
    public static final int SEND_TO_PHONE = 3;
    public static final int SEND_AS_CSV = 4;
    public static final int SEND_AS_HTML = 5;

    public static final int EDIT_MATCH = 6;
    public static final int REMOVE_MATCH = 7;

    private MatchConstantUtils() {

    }

    public static List<ChoiceBottomOption> getBackupOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(REMOVE_BACKUP, context.getString(R.string.cancel), R.drawable.ic_remove_circle));
        options.add(new ChoiceBottomOptionHolder(RESTORE_BACKUP, context.getString(R.string.restore_backup), R.drawable.ic_restore));
        return options;
    }

    public static List<ChoiceBottomOption> getSendOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(SEND_TO_PHONE, context.getString(R.string.send_match_to_phone), R.drawable.ic_phone));
        options.add(new ChoiceBottomOptionHolder(SEND_AS_CSV, context.getString(R.string.send_match_csv), R.drawable.ic_csv));
        options.add(new ChoiceBottomOptionHolder(SEND_AS_HTML, context.getString(R.string.send_match_html), R.drawable.ic_web));
        return options;
    }

    /**
     * Edit and delete, followed by the same three send options as getSendOptions with the same
     * IDs.
     */
    public static List<ChoiceBottomOption> getMatchOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_MATCH, context.getString(R.string.edit), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE_MATCH, context.getString(R.string.delete), R.drawable.ic_remove_circle));
        options.add(new ChoiceBottomOptionHolder(SEND_TO_PHONE, context.getString(R.string.send_match_to_phone), R.drawable.ic_phone));
        options.add(new ChoiceBottomOptionHolder(SEND_AS_CSV, context.getString(R.string.send_match_csv), R.drawable.ic_csv));
        options.add(new ChoiceBottomOptionHolder(SEND_AS_HTML, context.getString(R.string.send_match_html), R.drawable.ic_web));
        return options;
    }

    /**
     * Phone maps to XML, CSV to CSV and HTML to HTML. Any other ID, such as EDIT_MATCH (6), also
     * yields XML.
     */
    public static MatchShareType getMatchShareType(ChoiceBottomOption option) {
        switch (option.getOptionID()) {
            case SEND_TO_PHONE:
                return MatchShareType.XML;
            case SEND_AS_CSV:
                return MatchShareType.CSV;
            case SEND_AS_HTML:
                return MatchShareType.HTML;
            default:
                return MatchShareType.XML;
        }
    }
}
