/*
 * Two-page swipeable dialog for recording a substitution. The first page lists players on the
 * field (the one going out) and the second lists the bench (the one coming in). itemSelected
 * stores the pick for the current page, then either jumps to the other page or, once both picks
 * exist, reports the pair to the parent fragment through SubstitutionEditMatchDialogInterface and
 * dismisses. getItems, getRequestCodes, getTitles and getNavigationIcons return lists in the same
 * page order, field first and bench second. Picks and both player lists go into saved state and
 * come back in onRestoreData, so a recreated dialog keeps a half-finished choice.
 */
package com.dortador.futbol5.dialogs.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.dialogs.AbstractSingleChoiceViewPagerDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.PlayerDtoSingleChoiceDataHolder;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

public class SubstitutionEditMatchDialog extends AbstractSingleChoiceViewPagerDialog {
    
    private static final String IN_PLAYER_KEY = "inPlayer";
    private static final String OUT_PLAYER_KEY = "outPlayer";
    private static final String PLAYERS_ON_FIELD_KEY = "playersOnField";
    private static final String PLAYERS_ON_BENCH_KEY = "playersOnBench";
    
    /**
     * Request codes for the two pages, returned by getRequestCodes in page order.
     */
    private static final int ON_FIELD_REQUEST_CODE = 0;
    private static final int ON_BENCH_REQUEST_CODE = 1;
    
    /**
     * Picks so far; both are null until chosen. A pick stays set when the user switches page, so
     * the pick on the other page completes the substitution.
     */
    private PlayerDTO inPlayer;
    private PlayerDTO outPlayer;
    
    /**
     * These start empty so getItems has lists even before show sets them; show replaces them with
     * the caller's lists.
     */
    private List<PlayerDtoSingleChoiceDataHolder> playersOnField = ListsUtils.newArrayList();
    private List<PlayerDtoSingleChoiceDataHolder> playersOnBench = ListsUtils.newArrayList();
    
    private SubstitutionEditMatchDialogInterface substitutionEditMatchDialogInterface;
    
    public interface SubstitutionEditMatchDialogInterface {
        /**
         * Receives the id of the player coming in first, then the id of the one going out.
         */
        void onSubstitution(int inPlayerId, int outPlayerId);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is used here, never the activity. If it does not implement the
        // interface, the failure is just logged and the field stays null.
        try {
            substitutionEditMatchDialogInterface = (SubstitutionEditMatchDialogInterface) getParentFragment();
        } catch (Exception e) {
            logD("onAttach", "parent fragment must implement SubstitutionEditMatchDialogInterface");
        }
    }
    
    public static void show(FragmentManager fragmentManager, List<PlayerDtoSingleChoiceDataHolder> playersOnField, List<PlayerDtoSingleChoiceDataHolder> playersOnBench) {
        SubstitutionEditMatchDialog updateEventEditMatchDialog = new SubstitutionEditMatchDialog();
        updateEventEditMatchDialog.setPlayersOnField(playersOnField);
        updateEventEditMatchDialog.setPlayersOnBench(playersOnBench);
        // Nothing is shown if a dialog with this tag already exists.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            updateEventEditMatchDialog.show(fragmentManager, getFragmentTag());
        }
    }

    private void setPlayersOnField(List<PlayerDtoSingleChoiceDataHolder> playersOnField) {
        this.playersOnField = playersOnField ;
    }

    private void setPlayersOnBench(List<PlayerDtoSingleChoiceDataHolder> playersOnBench) {
        this.playersOnBench = playersOnBench;
    }

    public static String getFragmentTag() {
        return SubstitutionEditMatchDialog.class.getName();
    }

    @Override
    protected List<List<SingleChoice>> getItems() {
        List<List<SingleChoice>> listList = ListsUtils.newArrayList(); // one list per page
        listList.add(PlayerUtils.getDtoSingleChoice(playersOnField));// playersOnField page
        listList.add(PlayerUtils.getDtoSingleChoice(playersOnBench)); // playersOnBench page
        return listList;
    }

    @Override
    protected List<Integer> getRequestCodes() {
        return ListsUtils.newArrayList(ON_FIELD_REQUEST_CODE, ON_BENCH_REQUEST_CODE);
    }

    @Override
    protected List<String> getTitles() {
        // Page 0 gets the "out" string and page 1 the "in" string, matching which player each
        // page's pick fills.
        return ListsUtils.newArrayList(getString(R.string.out), getString(R.string.in));
    }

    @Override
    protected List<Drawable> getNavigationIcons() {
        // The first page shows a close icon and the second a back icon, in the same page order as
        // the items.
        return ListsUtils.newArrayList(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null));
    }

    @Override
    public void itemSelected(int currentPageIndex, int itemPosition) {
        // itemPosition indexes the same list that built the page. Worked case: tapping a field
        // player on page 0 sets outPlayer; with inPlayer still null, the pager moves to page 1.
        // Tapping a bench player there sets inPlayer, so onSubstitution gets (in id, out id) and
        // the dialog closes.
        if (currentPageIndex == 0)  {
            outPlayer =  playersOnField.get(itemPosition).getPlayer();
        } else {
            inPlayer =  playersOnBench.get(itemPosition).getPlayer();
        }
        if (hasSelectedTwoPlayers()) {
            substitutionEditMatchDialogInterface.onSubstitution(inPlayer.getID(), outPlayer.getID());
            getDialog().dismiss();
        } else {
            setCurrentItem(currentPageIndex == 0 ? 1 : 0);
        }

    }

    private boolean hasSelectedTwoPlayers() {
        return inPlayer != null && outPlayer != null;
    }

    /**
     * Restore saved data in child class.
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Restores both picks and both lists written by onSaveInstanceState, so after recreation
        // the pages show the lists from the bundle, not from show.
        inPlayer = savedInstanceState.getParcelable(IN_PLAYER_KEY);
        outPlayer = savedInstanceState.getParcelable(OUT_PLAYER_KEY);
        playersOnField = savedInstanceState.getParcelableArrayList(PLAYERS_ON_FIELD_KEY);
        playersOnBench = savedInstanceState.getParcelableArrayList(PLAYERS_ON_BENCH_KEY);
    }

    /**
     * Save data in child class.
     * @param outState outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(IN_PLAYER_KEY, inPlayer);
        outState.putParcelable(OUT_PLAYER_KEY, outPlayer);
        // Lists are copied with ListsUtils.newArrayList because putParcelableArrayList takes an
        // ArrayList.
        outState.putParcelableArrayList(PLAYERS_ON_FIELD_KEY, ListsUtils.newArrayList(playersOnField));
        outState.putParcelableArrayList(PLAYERS_ON_BENCH_KEY, ListsUtils.newArrayList(playersOnBench));
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

}
