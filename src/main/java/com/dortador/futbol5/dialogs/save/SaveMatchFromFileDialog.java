/*
 * Declares a single-choice, view-pager dialog for saving a match read from a file, with choices
 * organised around teams, players, fields and labels. It holds a list of each of these and a
 * MatchDTO, and it declares a callback whose saveMatch receives that DTO.
 */
package com.dortador.futbol5.dialogs.save;

import android.graphics.drawable.Drawable;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.dialogs.AbstractSingleChoiceViewPagerDialog;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;

import java.util.List;

public class SaveMatchFromFileDialog extends AbstractSingleChoiceViewPagerDialog {

    /**
     * Negative codes for add-new entries, kept below zero so they differ from LOCAL_TEAM at 0 and
     * LOCAL_PLAYER_BASE at 1.
     */
    private static final int ADD_TEAM = -1;
    private static final int ADD_PLAYER = -2;
    private static final int ADD_FIELD = -3;
    private static final int ADD_LABEL = -4;

    private static final int LOCAL_TEAM = 0;

    private int AWAY_TEAM;
    private int LOCAL_PLAYER_BASE = 1;
    private int AWAY_PLAYER_BASE;

    private int  FIELD_CODE;
    private int  LABEL_CODE;

    /**
     * Key names for the match DTO, the four lists and the request code.
     */
    private static final String MATCH = "matchDTO";

    private static final String TEAMS = "teams";
    private static final String PLAYERS = "players";
    private static final String FIELDS = "fields";
    private static final String LABELS = "labels";

    private static final String REQUEST_CODE = "requestCode";
    public static final String TAG = SaveMatchFromFileDialog.class.getName();

    private List<Team> teams;
    private List<Player> players;
    private List<Field> fields;
    private List<Label> labels;
    private MatchDTO matchDTO;

    private SaveMatchFromDialogInterface mCallback;

    /**
     * Receives the MatchDTO to be saved.
     */
    public interface SaveMatchFromDialogInterface {
        void saveMatch(final MatchDTO matchDTO);
    }


    @Override
    protected List<String> getTitles() {
        return null;
    }

    @Override
    protected List<Drawable> getNavigationIcons() {
        return null;
    }

    @Override
    protected List<List<SingleChoice>> getItems() {
        return null;
    }

    @Override
    protected List<Integer> getRequestCodes() {
        return null;
    }

    @Override
    public void itemSelected(final int i, final int i1) {

    }
}
