/*
 * Shows a two-page single-choice dialog for a substitution: page 0 lists players on the field to
 * take out and page 1 players on the bench to bring in. Each pick stores a player and switches to
 * the other page until both are chosen. Then the parent fragment's onSubstitution gets the two IDs
 * and the dialog closes. The lists and picks are saved and restored, so a recreated dialog keeps
 * them.
 */
package com.dortador.futbol5.dialogs.scoreboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.dialogs.AbstractSingleChoiceViewPagerDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.PlayerSingleChoiceDataHolder;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

public class SubstitutionScoreboardDialog extends AbstractSingleChoiceViewPagerDialog {

    /**
     * Bundle keys for the two picks and the two player lists.
     */
    private static final String IN_PLAYER_KEY = "inPlayer";
    private static final String OUT_PLAYER_KEY = "outPlayer";
    private static final String PLAYERS_ON_FIELD_KEY = "playersOnField";
    private static final String PLAYERS_ON_BENCH_KEY = "playersOnBench";
    /**
     * Page indexes double as request codes; itemSelected tests against 0 for the field page.
     */
    private static final int ON_FIELD_REQUEST_CODE = 0;
    private static final int ON_BENCH_REQUEST_CODE = 1;

    /**
     * Start empty; show replaces them with the caller's lists and onRestoreData with saved ones.
     */
    private List<PlayerSingleChoiceDataHolder> playersOnField = ListsUtils.newArrayList();
    private List<PlayerSingleChoiceDataHolder> playersOnBench = ListsUtils.newArrayList();

    /**
     * Stay null until picked on their page; a second pick on the same page overwrites the first.
     */
    private Player inPlayer, outPlayer;

    private SubstitutionScoreboardDialogInterface substitutionScoreboardDialogInterface;

    public interface SubstitutionScoreboardDialogInterface {
        void onSubstitution(int inPlayerId, int outPlayerId);
    }

    /**
     * Takes the callback from the parent fragment; if the parent doesn't implement the interface,
     * the ClassCastException is caught and logged and the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.substitutionScoreboardDialogInterface = (SubstitutionScoreboardDialogInterface) this.getParentFragment();
        } catch (Exception e) {
            this.logD("onAttach", "parent fragment must implement SubstitutionScoreboardDialogInterface");
        }
    }

    /**
     * Skips showing when a fragment with this class-name tag is already attached.
     */
    public static void show(FragmentManager fm, List<PlayerSingleChoiceDataHolder> playersOnField, List<PlayerSingleChoiceDataHolder> playersOnBench) {
        SubstitutionScoreboardDialog dialog = new SubstitutionScoreboardDialog();
        dialog.setPlayersOnField(playersOnField);
        dialog.setPlayersOnBench(playersOnBench);
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fm, getFragmentTag());
        }
    }

    private void setPlayersOnField(List<PlayerSingleChoiceDataHolder> playersOnField) {
        this.playersOnField = playersOnField;
    }

    private void setPlayersOnBench(List<PlayerSingleChoiceDataHolder> playersOnBench) {
        this.playersOnBench = playersOnBench;
    }

    public static String getFragmentTag() {
        return SubstitutionScoreboardDialog.class.getName();
    }

    /**
     * The four lists returned by getItems, getRequestCodes, getTitles and getNavigationIcons line
     * up by index: 0 is the field list, titled out with a close icon, and 1 is the bench list,
     * titled in with a back icon.
     */
    @Override
    protected List<List<SingleChoice>> getItems() {
        List<List<SingleChoice>> list = ListsUtils.newArrayList();
        list.add(PlayerUtils.getSingleChoice(this.playersOnField));
        list.add(PlayerUtils.getSingleChoice(this.playersOnBench));

        return list;
    }

    @Override
    protected List<Integer> getRequestCodes() {
        return ListsUtils.newArrayList(ON_FIELD_REQUEST_CODE, ON_BENCH_REQUEST_CODE);
    }

    @Override
    protected List<String> getTitles() {
        return ListsUtils.newArrayList(this.getString(R.string.out), this.getString(R.string.in));
    }

    @Override
    protected List<Drawable> getNavigationIcons() {
        return ListsUtils.newArrayList(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_close, null),
                                       ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_back, null));
    }

    /**
     * For example, picking position 2 on the field page sets outPlayer to that player and, with
     * inPlayer still null, moves to the bench page. Picking position 0 there completes the pair,
     * so onSubstitution gets the bench player's ID first and the field player's ID second, and the
     * dialog dismisses.
     */
    @Override
    public void itemSelected(int requestCode, int position) {
        if (requestCode == 0) {
            this.outPlayer = this.playersOnField.get(position).getPlayer();
        } else {
            this.inPlayer = this.playersOnBench.get(position).getPlayer();
        }

        if (this.hasSelectedTwoPlayers()) {
            this.substitutionScoreboardDialogInterface.onSubstitution(this.inPlayer.getID(), this.outPlayer.getID());
            this.getDialog().dismiss();
        } else {
            this.setCurrentItem(requestCode == 0 ? 1 : 0);
        }
    }

    private boolean hasSelectedTwoPlayers() {
        return this.inPlayer != null && this.outPlayer != null;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Restores both picks and both lists, replacing whatever show set.
     */
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);

        this.inPlayer = savedInstanceState.getParcelable(IN_PLAYER_KEY);
        this.outPlayer = savedInstanceState.getParcelable(OUT_PLAYER_KEY);

        this.playersOnField = savedInstanceState.getParcelableArrayList(PLAYERS_ON_FIELD_KEY);
        this.playersOnBench = savedInstanceState.getParcelableArrayList(PLAYERS_ON_BENCH_KEY);
    }


    /**
     * Each list is copied through ListsUtils.newArrayList before it is stored as a parcelable
     * array list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(IN_PLAYER_KEY, this.inPlayer);
        outState.putParcelable(OUT_PLAYER_KEY, this.outPlayer);

        outState.putParcelableArrayList(PLAYERS_ON_FIELD_KEY, ListsUtils.newArrayList(this.playersOnField));
        outState.putParcelableArrayList(PLAYERS_ON_BENCH_KEY, ListsUtils.newArrayList(this.playersOnBench));
    }
}
