/*
 * Shows one team's players from a match being saved from a file, with the match date and score
 * above the list, and passes player taps up to the parent fragment. The match and team are handed
 * over through newInstance and kept only in fields and the saved-state bundle, so both are read
 * back in onCreate and onViewCreated before anything uses them. In onCreate the fragment registers
 * itself with the parent under the team's ID. The parent can later push a refreshed match through
 * update, which swaps in the matching team and rebuilds the list.
 */
package com.dortador.futbol5.fragment.save;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.PlayerSaveMatchFromFileViewType;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragmentCommunicator;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;
import com.dortador.futbol5.utils.MatchUtils;

import java.util.List;

public class SaveMatchFromFileTeamFragment extends BaseStatsRecyclerFragment implements PlayerSaveMatchFromFileViewType.PlayerMatchViewTypeInterface, SaveMatchFromFileTabCommunicator {

    private static final String MATCH_KEY = "match";
    private static final String TEAM_KEY = "team";

    /**
     * Set in onAttach only when the parent fragment implements SaveMatchFromFileCommunicator; if
     * the cast fails the error is logged and this stays null.
     */
    private SaveMatchFromFileCommunicator saveMatchFromFileCommunicator;
    private MatchDTO match;
    private TeamDTO team;

    @BindView(R.id.playerTitleView) PlayerScoreboardTitleView playerTitleView;

    @BindView(R.id.date) TextView date;
    @BindView(R.id.homeScore) TextView homeScore;
    @BindView(R.id.awayScore) TextView awayScore;

    /**
     * Match and team go into fields rather than fragment arguments, so they survive recreation
     * only through onSaveInstanceState.
     */
    public static SaveMatchFromFileTeamFragment newInstance(MatchDTO match, TeamDTO team) {
        SaveMatchFromFileTeamFragment fragment = new SaveMatchFromFileTeamFragment();
        fragment.setMatch(match);
        fragment.setTeam(team);
        return fragment;
    }

    private void setMatch(MatchDTO match) {
        this.match = match;
    }

    private void setTeam(TeamDTO team) {
        this.team = team;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            saveMatchFromFileCommunicator = (SaveMatchFromFileCommunicator) getParentFragment();
        } catch (Exception e) {
            logE("onAttach", "not implemented interface " + ScoreboardFragmentCommunicator.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fields start empty, so they are restored here before team's ID is
        // needed for registration below.
        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
            team = savedInstanceState.getParcelable(TEAM_KEY);
        }
        // Registration is skipped when no parent communicator was found or no team is known yet.
        if (saveMatchFromFileCommunicator != null && team != null) {
            saveMatchFromFileCommunicator.addCommunicator(this, team.getID());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_save_match_from_file_team;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Restored again because setUpViews and createAdapter below dereference both match and
        // team.
        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
            team = savedInstanceState.getParcelable(TEAM_KEY);
        }
        setUpViews();
        createAdapter();
    }

    /**
     * Requires match to be set, since the date and both score views are filled from it.
     */
    private void setUpViews() {
        playerTitleView.setTextToRight();
        playerTitleView.setMatchScreen();
        date.setText(MatchUtils.getDate(match.getDate()));
        MatchUtils.setResult(homeScore, awayScore, match.getResult(), requireContext());
    }

    /**
     * Each player of the team becomes one row, all drawn by a single
     * PlayerSaveMatchFromFileViewType with this fragment as its callback.
     */
    private void createAdapter() {
        //Create adapter
        List<Object> list = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> list1 = ListsUtils.newArrayList();
        list1.add(new PlayerSaveMatchFromFileViewType(this,this));
        list.addAll(team.getPlayerDTOs());
        setRecyclerAdapter(new RecyclerAdapter(list1, list));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, match);
        outState.putParcelable(TEAM_KEY, team);
    }

    @Override
    public void onPlayerClick(PlayerDTO player) {
        saveMatchFromFileCommunicator.onPlayerClick(team.getID(), player.getID());
    }

    @Override
    public void update(MatchDTO match) {
        team = match.getTeam(team.getID());
        createAdapter();
    }
}
