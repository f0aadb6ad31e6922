/*
 * Presents a player's full statistics sheet: match record, goals and assists, shooting,
 * discipline, penalties, passing and time-based averages, each in its own text view of the
 * ui_player_stats layout. Either constructor inflates the layout into this LinearLayout,
 * ButterKnife binds the text views in onFinishInflate, and setData copies values from a PlayerDTO
 * into them. setData therefore has to come after binding. It rewrites every bound view on each
 * call, so one call fully replaces the previous player's figures.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.StatsUtils;

public class PlayerStatsView extends LinearLayout{
    @BindView(R.id.playedGames)
    TextView playedGames;
    @BindView(R.id.wonMatches)
    TextView wonMatches;
    @BindView(R.id.tiedMatches)
    TextView tiedMatches;
    @BindView(R.id.lostMatches)
    TextView lostMatches;
    @BindView(R.id.goals)
    TextView goals;
    @BindView(R.id.assists)
    TextView assists;
    @BindView(R.id.ownGoals)
    TextView ownGoals;
    @BindView(R.id.shoots)
    TextView shoots;
    @BindView(R.id.shootsOnTarget)
    TextView shootsOnTarget;
    @BindView(R.id.offsides)
    TextView offsides;
    @BindView(R.id.fouls)
    TextView fouls;
    @BindView(R.id.steals)
    TextView steals;
    @BindView(R.id.saves)
    TextView saves;
    @BindView(R.id.penaltiesScored)
    TextView penaltiesScored;
    @BindView(R.id.penaltiesDeflected)
    TextView penaltiesDeflected;
    @BindView(R.id.totalPenalties)
    TextView totalPenalties;
    @BindView(R.id.completePasses)
    TextView completePasses;
    @BindView(R.id.incompletePasses)
    TextView incompletePasses;
    @BindView(R.id.totalPasses)
    TextView totalPasses;
    @BindView(R.id.minutesPlayed)
    TextView minutesPlayed;
    /**
     * Shown through the same minutes template as minutesPlayed, unlike the plain counts.
     */
    @BindView(R.id.goalEvery)
    TextView goalEvery;
    @BindView(R.id.assistEvery)
    TextView assistEvery;
    /**
     * Holds an average formatted by StatsUtils.formatAvg but, unlike goalEvery, without the
     * minutes template.
     */
    @BindView(R.id.averageGoals)
    TextView averageGoals;
    @BindView(R.id.averageAssists)
    TextView averageAssists;
    @BindView(R.id.receivedFouls)
    TextView receivedFouls;
    @BindView(R.id.lostBalls)
    TextView lostBalls;
    @BindView(R.id.yellowCard)
    TextView yellowCard;
    @BindView(R.id.redCard)
    TextView redCard;
    @BindView(R.id.freeKick)
    TextView freeKick;
    @BindView(R.id.corners)
    TextView corners;

    public PlayerStatsView(Context context) {
        super(context);
        init(context);
    }

    public PlayerStatsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this makes the layout's views direct children of this view, which is where
        // the bindings search.
        LayoutInflater.from(context).inflate(R.layout.ui_player_stats, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, once the children exist, is what makes setData usable.
        ButterKnife.bind(this);
    }

    /**
     * A null playerDTO throws a NullPointerException at the first getter, before any view changes.
     */
    public void setData(PlayerDTO playerDTO) {
        // Count fields are shown with String.valueOf, so a value of 7 becomes "7" with no extra
        // formatting.
        playedGames.setText(String.valueOf(playerDTO.getPlayedMatches()));
        wonMatches.setText(String.valueOf(playerDTO.getMatchWins()));
        tiedMatches.setText(String.valueOf(playerDTO.getMatchTies()));
        lostMatches.setText(String.valueOf(playerDTO.getMatchLost()));
        goals.setText(String.valueOf(playerDTO.getGoals()));
        assists.setText(String.valueOf(playerDTO.getAssists()));
        ownGoals.setText(String.valueOf(playerDTO.getOwnGoals()));
        shoots.setText(String.valueOf(playerDTO.getShoots()));
        shootsOnTarget.setText(String.valueOf(playerDTO.getShootsOnTarget()));
        fouls.setText(String.valueOf(playerDTO.getFouls()));
        steals.setText(String.valueOf(playerDTO.getSteals()));
        saves.setText(String.valueOf(playerDTO.getSaves()));
        offsides.setText(String.valueOf(playerDTO.getOffsides()));
        penaltiesScored.setText(String.valueOf(playerDTO.getPenaltyScored()));
        penaltiesDeflected.setText(String.valueOf(playerDTO.getPenaltyDeflected()));
        // Totals for penalties and passes come straight from the DTO getters. Nothing here adds
        // the scored and deflected figures, or the complete and incomplete figures, together.
        totalPenalties.setText(String.valueOf(playerDTO.getTotalPenalties()));
        completePasses.setText(String.valueOf(playerDTO.getCompletePasses()));
        incompletePasses.setText(String.valueOf(playerDTO.getIncompletePasses()));
        totalPasses.setText(String.valueOf(playerDTO.getTotalPasses()));

        // minutesPlayed, goalEvery and assistEvery all use the minutes_played_player string
        // resource. The first passes the raw minutes value, and the other two pass the text
        // returned by StatsUtils.formatAvg.
        minutesPlayed.setText(getContext().getString(R.string.minutes_played_player, playerDTO.getMinutesPlayed()));
        goalEvery.setText(getContext().getString(R.string.minutes_played_player, StatsUtils.formatAvg(playerDTO.getGoalsEvery())));
        assistEvery.setText(getContext().getString(R.string.minutes_played_player, StatsUtils.formatAvg(playerDTO.getAssistsEvery())));
        // The averages use formatAvg alone, so they appear as formatted numbers without the
        // minutes wording.
        averageGoals.setText(StatsUtils.formatAvg(playerDTO.getAvgGoals()));
        averageAssists.setText(StatsUtils.formatAvg(playerDTO.getAvgAssists()));
        receivedFouls.setText(String.valueOf(playerDTO.getReceivedFouls()));
        lostBalls.setText(String.valueOf(playerDTO.getLostBalls()));
        yellowCard.setText(String.valueOf(playerDTO.getYellowCard()));
        redCard.setText(String.valueOf(playerDTO.getRedCard()));
        freeKick.setText(String.valueOf(playerDTO.getFreeKick()));
        corners.setText(String.valueOf(playerDTO.getCorners()));
    }
}
