/*
 * Shows one team's players for a match as a list under a header with the date, the score and an
 * optional field, label and duration block. Tapping a player opens a dialog of events for that
 * player's side. match and team come from newInstance or from saved state, and both must be
 * non-null before onViewCreated runs setUpViews and createAdapter. The fragment acts as both the
 * list's click listener and the host of the player dialog.
 */
package com.dortador.futbol5.fragment.matches;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.PlayerMatchViewType;
import com.dortador.futbol5.dialogs.matches.PlayerMatchDialog;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.MatchUtils;

import java.util.List;

public class MatchTeamFragment extends BaseStatsRecyclerFragment implements PlayerMatchViewType.PlayerMatchViewTypeInterface {

    private static final String TEAM_KEY = "team";
    private static final String MATCH_KEY = "match";
    /**
     * Task ID passed when showing the player dialog.
     */
    private static final int PLAYER_DIALOG = 1;
    @BindView(R.id.playerTitleView)
    PlayerScoreboardTitleView playerTitleView;
    @BindView(R.id.fieldAndLabel)
    View fieldAndLabelContainer;
    @BindView(R.id.fieldContainer)
    View fieldContainer;
    @BindView(R.id.labelContainer)
    View labelContainer;
    @BindView(R.id.timeContainer)
    View timeContainer;
    @BindView(R.id.field)
    TextView field;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.homeScore)
    TextView homeScore;
    @BindView(R.id.awayScore)
    TextView awayScore;
    /**
     * Expected to be one of match's two teams. isHomeTeam compares it with the home team using
     * equals.
     */
    private TeamDTO team;
    private MatchDTO match;

    public static MatchTeamFragment newInstance(MatchDTO match, TeamDTO team) {
        MatchTeamFragment matchTeamFragment = new MatchTeamFragment();
        matchTeamFragment.setMatch(match);
        matchTeamFragment.setTeam(team);
        return matchTeamFragment;
    }

    private void setMatch(MatchDTO match) {
        this.match = match;
    }

    private void setTeam(TeamDTO team) {
        this.team = team;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Restored copies replace the ones from newInstance, which are not kept across recreation.
        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
            team = savedInstanceState.getParcelable(TEAM_KEY);
        }

        setUpViews();
        createAdapter();
    }

    private void setUpViews() {
        playerTitleView.setTextToRight();
        playerTitleView.setMatchScreen();

        date.setText(MatchUtils.getDate(match.getDate()));
        MatchUtils.setResult(homeScore, awayScore, match.getResult(), requireContext());

        // The outer block is visible if any of the three values is present, and each row is
        // toggled on its own. Example: a field, no label and no duration shows the block with only
        // the field row.
        if (hasBottomView()) {
            fieldAndLabelContainer.setVisibility(View.VISIBLE);
            if (match.getField() != null) {
                fieldContainer.setVisibility(View.VISIBLE);
                field.setText(match.getField().getName());
            } else {
                fieldContainer.setVisibility(View.GONE);
            }
            if (match.getLabel() != null) {
                labelContainer.setVisibility(View.VISIBLE);
                label.setText(match.getLabel().getName());
            } else {
                labelContainer.setVisibility(View.GONE);
            }
            if (MatchUtils.hasDuration(match.getDuration())) {
                timeContainer.setVisibility(View.VISIBLE);
                time.setText(match.getDuration());
            } else {
                timeContainer.setVisibility(View.GONE);
            }
        } else {
            fieldAndLabelContainer.setVisibility(View.GONE);
        }
    }

    private boolean hasBottomView() {
        // Uses the same three checks as setUpViews, so the outer block is never shown with all of
        // its rows hidden.
        return match.getField() != null || match.getLabel() != null || MatchUtils.hasDuration(match.getDuration());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_team;
    }

    private void createAdapter() {
        // A single view type handles every row. The items are the team's players in the order
        // getPlayerDTOs returns them.
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new PlayerMatchViewType(this, this));
        items.addAll(team.getPlayerDTOs());

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    private boolean isHomeTeam() {
        // false means the away team, which picks the away-side event options in onPlayerClick.
        return match.getHome().equals(team);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, match);
        outState.putParcelable(TEAM_KEY, team);
    }

    @Override
    public void onPlayerClick(PlayerDTO playerDTO) {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();

        // The events offered depend on whether this fragment shows the home team or the away team.
        options.addAll(EventsUtils.getEventsForMatchPlayer(requireContext(), isHomeTeam()));

        new PlayerMatchDialog.Builder()
                .setPlayer(playerDTO)
                .setOptions(options)
                .show(getChildFragmentManager(), PLAYER_DIALOG);
    }
}
