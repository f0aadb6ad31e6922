/*
 * Shows the user's teams in a recycler list split into teams with players and teams without
 * players, loading them in the background and keeping both lists in one holder that is saved
 * across recreation. Background tasks report back through onStartTask and onFinishTask, keyed by
 * request code. Each result updates the holder first, then rebuilds or patches the adapter and
 * refreshes the decoration that marks the second title. Creating or opening a team goes through
 * activity results. Deleting goes long press, then options sheet, then confirmation dialog, then
 * delete task, and the team ID is carried in a bundle through both dialogs.
 */
package com.dortador.futbol5.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.team.CreateTeamActivity;
import com.dortador.futbol5.activities.team.TeamActivity;
import com.dortador.futbol5.adapters.data.holders.GetTeamsDataHolder;
import com.dortador.futbol5.adapters.data.holders.TitleDataHolder;
import com.dortador.futbol5.adapters.decorators.TeamsDecorator;
import com.dortador.futbol5.adapters.view.types.TeamViewType;
import com.dortador.futbol5.adapters.view.types.TitleViewType;
import com.dortador.futbol5.background.teams.DeleteTeamObservable;
import com.dortador.futbol5.background.teams.GetAllTeamsObservable;
import com.dortador.futbol5.background.teams.SortTeamsObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.SortTeam;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.TeamConstantUtils;

import java.util.List;

public class TeamsFragment extends BaseStatsRecyclerFragment implements
        TeamViewType.TeamViewTypeInterface,
        ChoiceBottomSheetDialog.OnChoiceBottomDialogResult,
        DecisionDialog.DecisionDialogInterface {

    /**
     * Each code is compared only inside its own callback, so GET_TEAMS_REQUEST_CODE can share the
     * value 1 with UPDATE_TEAMS_RESULT_CODE without clashing: task codes go to
     * onStartTask/onFinishTask, dialog codes to the dialog callbacks, and activity codes to
     * onActivityResult.
     */
    private final static int CREATE_TEAM_REQUEST_CODE = 2;
    /**
     * Both the create and the open results are compared against this value; any other result code
     * leaves the list unchanged.
     */
    public final static int UPDATE_TEAMS_RESULT_CODE = 1;
    private final static int GET_TEAMS_REQUEST_CODE = 1;
    private final static int SORT_TEAMS_REQUEST_CODE = 3;
    private final static int TEAM_OPTIONS_DIALOG = 4;
    private final static int DELETE_TEAM_DIALOG_CONFIRM = 5;
    private final static int DELETE_TEAM_REQUEST_CODE = 6;
    private final static int TEAM_OPEN_REQUEST_CODE = 7;

    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.addTeam) FloatingActionButton addTeam;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.adContainer) View adContainer;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.loadingLayout) View loadingLayout;

    /**
     * Holds the list data for the screen, and the adapter is always built from it. It is null
     * until the first load finishes or state is restored.
     */
    private GetTeamsDataHolder getTeamsDataHolder;

    /**
     * Key of the bundle that travels through the options sheet and the confirmation dialog, so the
     * delete step knows which team was chosen.
     */
    private final static String TEAM_ID_KEY = "teamID";
    private final static String GET_TEAM_DATA_KEY = "teamData";

    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.teams);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_teams;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setUpViews, which touches emptyView and the ad views.
        ButterKnife.bind(this, view);
        // A restored holder lets the list be rebuilt straight away without showing the loading
        // layout; if it was saved as null, the teams are loaded again.
        if (savedInstanceState != null)
            getTeamsDataHolder = savedInstanceState.getParcelable(GET_TEAM_DATA_KEY);
        setUpViews();
        if (getTeamsDataHolder == null) loadTeams();
        else {
            addTeam.show();
            if (getTeamsDataHolder.isEmpty()) showEmptyView();
            else createAdapter();
        }
        // The menu is inflated here, but its sort item starts hidden until the holder has teams,
        // so redrawMenu is called whenever emptiness may change.
        setHasOptionsMenu(true);
    }

    private void showEmptyView() {
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.create_team), getDrawable(R.drawable.ic_team));
    }

    private void hideEmptyView() {
        emptyView.hide();
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @OnClick(R.id.addTeam)
    public void onAddTeamClick() {
        CreateTeamActivity.startForResult(requireContext(), this, CREATE_TEAM_REQUEST_CODE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_teams, menu);
        // Item 0 is the first item in R.menu.fragment_teams; it is shown only once data is loaded
        // and at least one team exists.
        menu.getItem(0).setVisible(getTeamsDataHolder != null && !getTeamsDataHolder.isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sortAZ:
                sortTeams(SortTeam.SORT_ALPHABETICALLY);
                return true;
            case R.id.sortZA:
                sortTeams(SortTeam.SORT_ALPHABETICALLY_DESC);
                return true;
        }
        return false;
    }

    private void sortTeams(SortTeam sortTeam) {
        // Sorting runs in the background on the current holder, and the sorted holder replaces it
        // in onFinishTask.
        SortTeamsObservable.execute(
                getDisposables(),
                SORT_TEAMS_REQUEST_CODE,
                this,
                getTeamsDataHolder,
                sortTeam
        );
    }

    private void setUpViews() {
        hideEmptyView();
        setUpAds();
    }

    private void setUpAds() {
        if (shouldHideAds()) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(adView, getString(R.string.admob_test_device));
        }
    }

    private void loadTeams() {
        GetAllTeamsObservable.execute(
                getDisposables(),
                GET_TEAMS_REQUEST_CODE,
                this
        );
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return addTeam;
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        // The decorator receives a fixed position, so each data change in this class is followed
        // by refreshItemDecorations to keep that position current.
        itemDecorations.add(new TeamsDecorator(requireContext(), getWithOutPlayersTitlePosition()));
        return itemDecorations;
    }

    /**
     * With 3 teams with players and 2 without, the rows are title, three teams, title, two teams,
     * so the second title sits at 3 + 1 = 4.
     */
    private int getWithOutPlayersTitlePosition() {
        if (getTeamsDataHolder == null
                || ListsUtils.isNullOrEmpty(getTeamsDataHolder.getTeamsWithoutPlayers())) {
            return -1; //Si no cumple nada devuelvo -1 para no pintar nada al final
        }
        //El + 1 es por la posicion del primer titulo
        return getTeamsDataHolder.getTeamsWithPlayers().size()+1;
    }

    /**
     * Titles appear only when some team has no players. When every team has players, the list is
     * just the teams with no header, which getIndexOfTeamDeleted and the create branch of
     * onActivityResult rely on.
     */
    private void createAdapter() {
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        viewTypes.add(new TitleViewType(this));
        viewTypes.add(new TeamViewType(this, this));
        if (!ListsUtils.isNullOrEmpty(getTeamsDataHolder.getTeamsWithoutPlayers()))
            data.add(new TitleDataHolder(getString(R.string.with_players)));
        data.addAll(getTeamsDataHolder.getTeamsWithPlayers());
        if (!ListsUtils.isNullOrEmpty(getTeamsDataHolder.getTeamsWithoutPlayers())) {
            data.add(new TitleDataHolder(getString(R.string.without_players)));
            data.addAll(getTeamsDataHolder.getTeamsWithoutPlayers());
        }
        setRecyclerAdapter(new RecyclerAdapter(viewTypes, data));
    }

    @Override
    public void onStartTask(int requestCode, Intent data) {
        super.onStartTask(requestCode, data);
        switch (requestCode) {
            case GET_TEAMS_REQUEST_CODE:
            case SORT_TEAMS_REQUEST_CODE:
                showLoading();
                break;
            case DELETE_TEAM_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.deleting)));
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent data) {
        super.onFinishTask(requestCode, data);
        switch (requestCode) {
            case DELETE_TEAM_REQUEST_CODE:
                dismissSnackbar();
                // The lookup Team carries only the ID. contains and indexOf use Team.equals, so
                // the match depends on how equality treats the empty name.
                int deletedTeamID = DeleteTeamObservable.getResult(data).getTeamID();
                Team deletedTeam = new Team(deletedTeamID, "");
                int indexToDelete;
                if (getTeamsDataHolder.getTeamsWithPlayers().contains(deletedTeam)) {
                    indexToDelete = getTeamsDataHolder.getTeamsWithPlayers().indexOf(deletedTeam);
                    getTeamsDataHolder.getTeamsWithPlayers().remove(indexToDelete);
                    getRecyclerAdapter().removeItemByPosition(getIndexOfTeamDeleted(indexToDelete, true));
                } else {
                    indexToDelete = getTeamsDataHolder.getTeamsWithoutPlayers().indexOf(deletedTeam);
                    getTeamsDataHolder.getTeamsWithoutPlayers().remove(indexToDelete);
                    // When the last team without players goes, the second title and the first
                    // title must both disappear, and one removal cannot do that, so the adapter is
                    // rebuilt.
                    if (getTeamsDataHolder.getTeamsWithoutPlayers().isEmpty()) createAdapter();
                    else getRecyclerAdapter().removeItemByPosition(getIndexOfTeamDeleted(indexToDelete, false));
                }
                refreshItemDecorations();
                // Once no teams remain, the empty view replaces the list and the menu is redrawn
                // so the sort item hides.
                if (getTeamsDataHolder.isEmpty()) {
                    showEmptyView();
                    redrawMenu();
                }
                break;
            case SORT_TEAMS_REQUEST_CODE:
                // The sorted holder replaces the old one completely, so the adapter is rebuilt
                // rather than patched.
                getTeamsDataHolder = SortTeamsObservable.getTeamsData(data);
                createAdapter();
                refreshItemDecorations();
                hideLoading();
                break;
            case GET_TEAMS_REQUEST_CODE:
                addTeam.show();
                // Redrawing the menu here makes the sort item's visibility follow the loaded data.
                getTeamsDataHolder = GetAllTeamsObservable.getTeamsData(data);
                redrawMenu();
                if (getTeamsDataHolder.isEmpty()) {
                    showEmptyView();
                } else {
                    createAdapter();
                    refreshItemDecorations();
                }
                hideLoading();
                break;
        }
    }

    /**
     * Converts an index within one holder list into an adapter position. With players at index 2,
     * and some teams without players, the leading title shifts it to 3. Without players at index
     * 1, with 3 teams with players, it becomes 1 + 1 + 1 + 3 = 6, skipping both titles and the
     * three teams.
     */
    private int getIndexOfTeamDeleted(int index, boolean isWithPlayers) {
        if (isWithPlayers)
            return index + ((ListsUtils.isNullOrEmpty(getTeamsDataHolder.getTeamsWithoutPlayers())) ? 0 : 1);
        return index + 1 + 1 + getTeamsDataHolder.getTeamsWithPlayers().size();
    }

    @Override
    protected void showLoading() {
        // The whole coordinator layout is hidden while loading, not only the list.
        loadingLayout.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CREATE_TEAM_REQUEST_CODE:
                // A created team is always added to the with-players list, and the holder is
                // updated before the adapter.
                if (resultCode == UPDATE_TEAMS_RESULT_CODE) {
                    Team team = CreateTeamActivity.getTeam(data);
                    getTeamsDataHolder.getTeamsWithPlayers().add(team);
                    // The first team with players may need the empty view removed or the first
                    // title inserted, so the adapter is rebuilt instead of adding one row.
                    if (getTeamsDataHolder.getTeamsWithPlayers().size() == 1) {
                        hideEmptyView();
                        createAdapter();
                        redrawMenu();
                    } else if (ListsUtils.isNullOrEmpty(getTeamsDataHolder.getTeamsWithoutPlayers())) {
                        // With no teams without players there are no titles, so the new team goes
                        // at the end.
                        getRecyclerAdapter().addItem(team);
                    } else {
                        // The new size equals the second title's position before insertion. With 3
                        // teams with players now, the team is inserted at 3, after the title at 0
                        // and the teams at 1 and 2, and pushes the second title to 4.
                        getRecyclerAdapter().addItemOnPosition(team, getTeamsDataHolder.getTeamsWithPlayers().size());
                    }
                    refreshItemDecorations();
                }
                break;
            case TEAM_OPEN_REQUEST_CODE:
                // An opened team may have been changed, so a full reload replaces the holder
                // instead of patching it.
                if (resultCode == UPDATE_TEAMS_RESULT_CODE) loadTeams();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null holder is saved when loading had not finished, which makes the restored fragment
        // load again.
        outState.putParcelable(GET_TEAM_DATA_KEY, getTeamsDataHolder);
    }

    @Override
    public void onTeamClick(Team team) {
        // The team is opened for a result so that an UPDATE_TEAMS_RESULT_CODE reply can trigger a
        // reload.
        TeamActivity.startForResult(requireContext(), this, TEAM_OPEN_REQUEST_CODE, team.getID(), team.getName());
    }

    @Override
    public void onTeamLongClick(Team team) {
        // The team ID goes into the sheet's data-back bundle because the dialog callbacks return
        // only a request code, an option and an Intent.
        new BottomChoiceDialog.Builder()
                .setOptions(TeamConstantUtils.getTeamOptions(requireContext()))
                .setTitle(team.getName())
                .setDataBack(getTeamBundle(team.getID()))
                .show(getChildFragmentManager(), TEAM_OPTIONS_DIALOG);
    }

    private Bundle getTeamBundle(int teamID) {
        Bundle bundle = new Bundle();
        bundle.putInt(TEAM_ID_KEY, teamID);
        return bundle;
    }

    private int getTeamID(Bundle bundle) {
        return bundle.getInt(TEAM_ID_KEY);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, Intent data) {
        switch (requestCode) {
            case TEAM_OPTIONS_DIALOG:
                switch (option.getOptionID()) {
                    // Delete option
                    case TeamConstantUtils.DELETE_TEAM:
                        // Forwards the same ID bundle to the confirmation dialog, so its result
                        // still identifies the team; the plural is requested for a count of 1.
                        new DecisionDialog.Builder()
                                .setTitle(getString(R.string.delete_team))
                                .setMessage(getResources().getQuantityString(R.plurals.delete_teams_message, 1))
                                .setPositiveText(getString(R.string.delete))
                                .setNegativeText(getString(R.string.cancel))
                                .setDataBack(BottomChoiceDialog.getDataBack(data))
                                .show(getChildFragmentManager(), DELETE_TEAM_DIALOG_CONFIRM);
                        break;
                }
                break;
        }
    }

    @Override
    public void onDecisionDialogResult(int requestCode, int decisionResult, Intent data) {
        switch (requestCode) {
            case DELETE_TEAM_DIALOG_CONFIRM:
                // 0 is the positive decision
                if (decisionResult == DecisionDialog.POSITIVE_RESULT) {
                    DeleteTeamObservable.execute(
                            getDisposables(),
                            DELETE_TEAM_REQUEST_CODE,
                            this,
                            getTeamID(DecisionDialog.getExtraData(data))
                    );
                }
                break;
        }
    }
}
