/*
 * Runs the start-match dialog in which the user picks a home team and, when the away box is
 * ticked, an away team, then hands the filled Match to the host through
 * SelectTeamsDialogInterface. A team button starts a background team load, and its result arrives
 * in onFinishTask, which opens a BaseSearchDialog as a child fragment. That search dialog calls
 * back into the three SearchDialogInterface methods, which clear a side or launch an activity to
 * pick players or create a team. onActivityResult then writes the returned team into the shared
 * match and onto the button label. The accept button checks the match before passing it on, and
 * the match is saved and restored across recreation.
 */
package com.dortador.futbol5.dialogs.scoreboard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.AbstractDialogFragmentInterface;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.activities.team.CreateTeamActivity;
import com.dortador.futbol5.background.teams.GetTeamsObservable;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.utils.TeamsUtils;

public class SelectTeamsDialog extends AbstractDialogFragmentInterface<SelectTeamsDialog.SelectTeamsDialogInterface>
                               implements BaseSearchDialog.SearchDialogInterface {

    /**
     * Bundle key under which the match is kept across recreation.
     */
    private static final String MATCH_KEY = "match";
    /**
     * Request codes tell apart the two team loads (1, 2), the two child search dialogs (3, 6) and
     * the four activity launches (4, 5, 7, 8); each callback switches on them, so they must stay
     * distinct.
     */
    private static final int TEAMS_WITH_PLAYERS_REQUEST_CODE = 1;
    private static final int TEAMS_REQUEST_CODE = 2;
    private static final int SEARCH_HOME_TEAM_REQUEST_CODE = 3;
    private static final int CREATE_HOME_TEAM_REQUEST_CODE = 4;
    private static final int SELECT_HOME_TEAM_REQUEST_CODE = 5;
    private static final int SEARCH_AWAY_TEAM_REQUEST_CODE = 6;
    private static final int CREATE_AWAY_TEAM_REQUEST_CODE = 7;
    private static final int SELECT_AWAY_TEAM_REQUEST_CODE = 8;


    /**
     * Ticked when the match should have an away side; it toggles the away button's visibility and
     * makes the accept check require an away team.
     */
    @BindView(R.id.awayTeam)
    CheckBox hasAwayTeam;

    @BindView(R.id.chooseHomeTeam)
    Button selectHomeTeam;
    @BindView(R.id.chooseAwayTeam)
    Button selectAwayTeam;

    /**
     * The one match object that every selection path edits and that accept returns; a null home or
     * away means that side has no team yet.
     */
    private Match match;


    /**
     * Fluent builder that only carries the match to show; the caller's request code is given at
     * show time and echoed back in both host callbacks.
     */
    public static class Builder {
        private Match match;

        public Builder setMatch(Match match) {
            this.match = match;
            return this;
        }

        public void show(FragmentManager fm, int requestCode) {
            SelectTeamsDialog.show(this, fm, requestCode);
        }
    }

    /**
     * Creates the dialog but shows it only when no fragment with this class-name tag is attached,
     * so repeated calls don't stack a second copy; a null match from the builder is replaced in
     * onInitData.
     */
    public static void show(Builder builder, FragmentManager fm, int requestCode) {
        SelectTeamsDialog dialog = new SelectTeamsDialog();
        dialog.setMatch(builder.match);
        dialog.setRequestCode(requestCode);
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fm, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return SelectTeamsDialog.class.getName();
    }

    private void setMatch(Match match) {
        this.match = match;
    }

    /**
     * Names the callback type that getCallBack returns for setMatch and showError.
     */
    @Override
    protected Class<SelectTeamsDialogInterface> getInterfaceClass() {
        return SelectTeamsDialogInterface.class;
    }


    /**
     * Called by the child search dialog when the user picks the remove entry, which onFinishTask
     * adds only when that side already has a team; the side goes back to null and its button gets
     * the default label again.
     */
    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder removeSearchItemHolder, int requestCode, Intent intent) {
        switch(requestCode) {
            case SEARCH_HOME_TEAM_REQUEST_CODE:
                this.match.setHome(null);
                this.selectHomeTeam.setText(getString(R.string.select_team));
                break;
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                this.match.setAway(null);
                this.selectAwayTeam.setText(getString(R.string.select_team));
                break;
        }
    }

    /**
     * A picked team goes on to SelectPlayersForMatchActivity with its search ID; the chosen team
     * comes back through onActivityResult under the matching SELECT code, so the match is not
     * changed here.
     */
    @Override
    public void onSearchItemSelected(SearchItem searchItem, int requestCode, Intent intent) {
        switch(requestCode) {
            case SEARCH_HOME_TEAM_REQUEST_CODE:
                SelectPlayersForMatchActivity.startForResult(requireContext(), this,
                                                             SELECT_HOME_TEAM_REQUEST_CODE, searchItem.getSearchID());
                break;
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                SelectPlayersForMatchActivity.startForResult(requireContext(), this,
                                                             SELECT_AWAY_TEAM_REQUEST_CODE, searchItem.getSearchID());
                break;
        }
    }

    /**
     * The add entry launches CreateTeamActivity; the new team arrives in onActivityResult under
     * the CREATE code for the same side.
     */
    @Override
    public void onAddItemSelected(AddSearchItemHolder addSearchItemHolder, int requestCode, Intent intent) {
        switch(requestCode) {
            case SEARCH_HOME_TEAM_REQUEST_CODE:
                CreateTeamActivity.startForResult(requireContext(), this, CREATE_HOME_TEAM_REQUEST_CODE);
                break;
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                CreateTeamActivity.startForResult(requireContext(), this, CREATE_AWAY_TEAM_REQUEST_CODE);
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getCustomTitleView() {
        // Inflated with no parent view, which is why the InflateParams lint warning is suppressed.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_teams_app_bar, null);

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.start_match_title));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow only dismisses, so no callback reaches the host.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    protected View getCustomView() {
        // ButterKnife.bind must run before the buttons are used below, since it fills the
        // annotated fields and wires the click handlers.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_teams, null);
        ButterKnife.bind(this, rootView);

        // 1. Set teams name buttons
        if (this.match.getHome() != null) {
            this.selectHomeTeam.setText(this.match.getHome().getName());
        }
        // An away team that is already set makes its button visible so its name shows.
        if (this.match.getAway() != null) {
            this.selectAwayTeam.setVisibility(View.VISIBLE);
            this.selectAwayTeam.setText(this.match.getAway().getName());
        }

        return rootView;
    }

    /**
     * The home side loads teams with players and the away side without, and that choice selects
     * both the load request code and the search flow in onFinishTask.
     */
    @OnClick(R.id.chooseHomeTeam)
    public void selectMyTeam() {
        this.loadTeams(true);
    }

    @OnClick(R.id.chooseAwayTeam)
    public void selectOtherTeam() {
        this.loadTeams(false);
    }

    /**
     * Tapping the label flips the checkbox, which in turn fires onHasAwayTeamChanged.
     */
    @OnClick(R.id.awayTeamText)
    public void onAwayTeamTextClick() {
        this.hasAwayTeam.setChecked(!this.hasAwayTeam.isChecked());
    }

    /**
     * Only shows or hides the away button; the match's away team is left as it is.
     */
    @OnCheckedChanged(R.id.awayTeam)
    public void onHasAwayTeamChanged(boolean hasOtherTeam) {
        this.selectAwayTeam.setVisibility(hasOtherTeam ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the team load on the dialog's composite disposable with this dialog as listener;
     * withPlayers true maps to code 1 (home flow) and false to code 2 (away flow).
     */
    private void loadTeams(boolean withPlayers) {
        GetTeamsObservable.execute(this.getCompositeDisposable(),
                                   withPlayers ? TEAMS_WITH_PLAYERS_REQUEST_CODE : TEAMS_REQUEST_CODE,
                                   this, withPlayers);
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    /**
     * A dialog shown without a match still gets an empty Match(0), so later getHome and getAway
     * calls have an object to read.
     */
    @Override
    protected void onInitData() {
        super.onInitData();

        if (this.match == null) {
            this.match = new Match(0);
        }
    }

    /**
     * Replaces the match with the copy stored by onSaveInstanceState.
     */
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        this.match = savedInstanceState.getParcelable(MATCH_KEY);
    }

    @Override
    protected String getPositiveButtonText() {
        return this.getString(R.string.accept);
    }

    @Override
    protected boolean hasPositiveButton() {
        return true;
    }

    /**
     * Checks in order: no home team shows the no-local error; a ticked away box with no away team
     * shows the no-away error; otherwise analytics records the selection and the match goes to the
     * host. For example, a set home team with the box unticked goes straight to setMatch. Both
     * outcomes carry the dialog's request code.
     */
    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);

        if (this.match.getHome() == null) {
            this.getCallBack().showError(this.getString(R.string.no_local_team_message), this.getRequestCode());
        } else if (this.hasAwayTeam.isChecked() && this.match.getAway() == null) {
            this.getCallBack().showError(this.getString(R.string.no_away_team_message), this.getRequestCode());
        } else {
            AnalyticsService.getAnalyticsService().selectTeams();
            this.getCallBack().setMatch(this.match, this.getRequestCode());
        }
    }

    /**
     * Receives the loaded teams, and each search dialog lists them plus an add entry. The home
     * flow (code 1) adds a remove entry only when a home team is set, passes the current away team
     * to setRemoveItems and opens the search with code 3. The away flow (code 2) mirrors this with
     * the home team and code 6.
     */
    @Override
    public void onFinishTask(int requestCode, Intent intent) {
        super.onFinishTask(requestCode, intent);

        final BaseSearchDialog.Builder builder = new BaseSearchDialog.Builder()
                                             .setSearchItems(GetTeamsObservable.getTeamsSearchItems(intent))
                                             .setAddSearchItem(new AddSearchItemHolder(this.getString(R.string.add_team, ""), R.drawable.ic_add_circle))
                                             .setSearchHint(this.getString(R.string.team_hint));

        switch (requestCode) {
            case TEAMS_WITH_PLAYERS_REQUEST_CODE:
                if (this.match.getHome() != null) {
                    builder.setRemoveSearchItem(new RemoveSearchItemHolder(this.getString(R.string.remove_selected_team), R.drawable.ic_remove_circle));
                }
                builder.setRemoveItems(TeamsUtils.getSearchItems(ListsUtils.newArrayList(this.match.getAway())));
                builder.show(this.getChildFragmentManager(), SEARCH_HOME_TEAM_REQUEST_CODE);
                break;
            case TEAMS_REQUEST_CODE:
                if (this.match.getAway() != null) {
                    builder.setRemoveSearchItem(new RemoveSearchItemHolder(this.getString(R.string.remove_selected_team), R.drawable.ic_remove_circle));
                }
                builder.setRemoveItems(TeamsUtils.getSearchItems(ListsUtils.newArrayList(this.match.getHome())));
                builder.show(this.getChildFragmentManager(), SEARCH_AWAY_TEAM_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * A failed load is logged to Crashlytics after the base handling, and no search dialog opens.
     */
    @Override
    public void onFinishFailedTask(int requestCode, AbstractException e, Intent intent) {
        super.onFinishFailedTask(requestCode, e, intent);
        Crashlytics.logException(e);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Stores the match so onRestoreData can bring back selections made before recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, this.match);
    }

    /**
     * Both helpers write the team into the match and put its name on that side's button; they are
     * called only with teams from a successful activity result.
     */
    private void selectHomeTeam(Team team) {
        this.match.setHome(team);
        this.selectHomeTeam.setText(team.getName());
    }

    private void selectAwayTeam(Team team) {
        this.match.setAway(team);
        this.selectAwayTeam.setText(team.getName());
    }

    /**
     * Each case acts only on its activity's success code (TEAM_CREATED or TEAM_SELECTED); any
     * other result leaves the match unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CREATE_HOME_TEAM_REQUEST_CODE:
                if (resultCode == CreateTeamActivity.TEAM_CREATED) {
                    this.selectHomeTeam(CreateTeamActivity.getTeam(data));
                }
                break;
            case SELECT_HOME_TEAM_REQUEST_CODE:
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED) {
                    this.selectHomeTeam(SelectPlayersForMatchActivity.getTeam(data));
                }
                break;
            case CREATE_AWAY_TEAM_REQUEST_CODE:
                if (resultCode == CreateTeamActivity.TEAM_CREATED) {
                    this.selectAwayTeam(CreateTeamActivity.getTeam(data));
                }
                break;
            case SELECT_AWAY_TEAM_REQUEST_CODE:
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED) {
                    this.selectAwayTeam(SelectPlayersForMatchActivity.getTeam(data));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Host callback: setMatch receives the checked match and showError a message when a check
     * fails, each with the request code given to show.
     */
    public interface SelectTeamsDialogInterface {
        void setMatch(Match match, int requestCode);

        void showError(String errorMessage, int requestCode);
    }

}
