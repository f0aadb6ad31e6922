/*
 * Shows one match's statistics as a title row with the teams and result, followed by rows that
 * each pair a caption with one statistic's home and away values. The MatchFacts object comes from
 * newInstance or, after recreation, from saved state. setUpViews reads it once the views are
 * bound.
 */
package com.dortador.futbol5.fragment.matches;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.MatchFacts;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.ui.MatchFactTitleView;
import com.dortador.futbol5.ui.MatchFactView;

public class MatchFactsFragment extends BaseStatsFragment {

    private static final String MATCH_FACTS_KEY = "matchFacts";

    @BindView(R.id.title) MatchFactTitleView matchFactTitleView;
    @BindView(R.id.shoots) MatchFactView shoots;
    @BindView(R.id.shootsOnTarget) MatchFactView shootsOnTarget;
    @BindView(R.id.yellowCards) MatchFactView yellowCards;
    @BindView(R.id.redCards) MatchFactView redCards;
    @BindView(R.id.steals) MatchFactView steals;
    @BindView(R.id.fouls) MatchFactView fouls;
    @BindView(R.id.corners) MatchFactView corners;
    @BindView(R.id.precisionShoots) MatchFactView precisionShoots;
    @BindView(R.id.precisionPasses) MatchFactView precisionPasses;

    /**
     * Must be non-null by the time onViewCreated runs, because setUpViews reads it without a
     * check.
     */
    private MatchFacts matchFacts;

    public static MatchFactsFragment newInstance(MatchFacts matchFacts){
        MatchFactsFragment fragment = new MatchFactsFragment();
        fragment.setMatchFacts(matchFacts);
        return fragment;
    }

    private void setMatchFacts(MatchFacts matchFacts) {
        this.matchFacts = matchFacts;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // On recreation the field is empty because newInstance is not called again, so the copy
        // saved under MATCH_FACTS_KEY is used.
        if(savedInstanceState != null) {
            this.matchFacts = savedInstanceState.getParcelable(MATCH_FACTS_KEY);
        }
        this.setUpViews();
    }

    /**
     * Requires ButterKnife binding to have run first. Each setData takes a caption, then the home
     * value, then the away value, so swapping the two getters would show the values on the wrong
     * side.
     */
    private void setUpViews(){
        this.matchFactTitleView.setData(this.matchFacts.getHome(), this.matchFacts.getAway(), this.matchFacts.getResult());
        this.shoots.setData(this.getString(R.string.shoots), this.matchFacts.getShootsHome(), this.matchFacts.getShootsAway());
        this.shootsOnTarget.setData(this.getString(R.string.event_shoot_target), this.matchFacts.getShootsOnTargetHome(),
                this.matchFacts.getShootsOnTargetAway());
        this.yellowCards.setData(this.getString(R.string.event_yellow_card), this.matchFacts.getYellowCardsHome(),
                this.matchFacts.getYellowCardsAway());
        this.redCards.setData(this.getString(R.string.event_red_card), this.matchFacts.getRedCardsHome(),
                this.matchFacts.getRedCardsAway());
        this.steals.setData(this.getString(R.string.event_steal), this.matchFacts.getStealsHome(),
                this.matchFacts.getStealsAway());
        this.fouls.setData(this.getString(R.string.event_foul), this.matchFacts.getFoulsHome(),
                this.matchFacts.getFoulsAway());
        this.corners.setData(this.getString(R.string.corner_kicks), this.matchFacts.getCornersHome(),
                this.matchFacts.getCornersAway());
        this.precisionPasses.setData(this.getString(R.string.passes_precision), this.matchFacts.getPrecisionPassesHome(),
                this.matchFacts.getPrecisionPassesAway());
        this.precisionShoots.setData(this.getString(R.string.shoots_precision), this.matchFacts.getPrecisionShootsHome(),
                this.matchFacts.getPrecisionShootsAway());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the facts across recreation; onViewCreated reads them back before setting up the
        // views.
        outState.putParcelable(MATCH_FACTS_KEY, this.matchFacts);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_facts;
    }
}
