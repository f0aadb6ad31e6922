/*
 * Shows a two-column grid with one cell for every Achievement constant and marks each as unlocked
 * or not for a single player. Tapping a cell opens a detail dialog. The factory stores the player
 * in a field, and onSaveInstanceState writes it to the bundle so a recreated fragment can read it
 * back. onViewCreated restores the player before it builds the adapter. The adapter's only view
 * type calls back into this fragment for clicks and unlock checks, and AchievementsService answers
 * those checks against the current player.
 */
package com.dortador.futbol5.fragment.stats;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.decorators.AchievementsDecorator;
import com.dortador.futbol5.adapters.view.types.AchievementViewType;
import com.dortador.futbol5.dialogs.stats.AchievementDialog;
import com.dortador.futbol5.domain.Achievement;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AchievementsService;

import java.util.List;

public class AchievementsFragment extends BaseStatsRecyclerFragment implements AchievementViewType.AchievementViewTypeInterface {

    public static final String PLAYER_KEY = "player";
    private List<Achievement> achievements;
    private PlayerDTO playerDTO;
    private AchievementsService achievementsService;

    /**
     * Android rebuilds fragments through this no-arg constructor, so it must stay public and
     * argument-free. The list holds every Achievement constant in declaration order and does not
     * change afterwards.
     */
    public AchievementsFragment() {
        this.achievements = ListsUtils.newArrayList(Achievement.values());
        this.achievementsService = new AchievementsService();
    }

    /**
     * The player goes into a field, not the fragment arguments. After recreation it survives only
     * through the bundle written in onSaveInstanceState.
     */
    public static AchievementsFragment newInstance(PlayerDTO playerDTO) {
        AchievementsFragment achievementsFragment = new AchievementsFragment();
        achievementsFragment.setPlayer(playerDTO);

        return achievementsFragment;
    }

    private void setPlayer(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated fragment starts with playerDTO null, so it is read back here before
        // createAdapter. Unlock checks made through the view type read this field.
        if (savedInstanceState != null) {
            playerDTO = savedInstanceState.getParcelable(PLAYER_KEY);
        }

        createAdapter();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        final List<RecyclerView.ItemDecoration> decorators = ListsUtils.newArrayList();
        decorators.add(new AchievementsDecorator(requireContext()));
        return decorators;
    }

    @Override
    protected void setLayoutManager() {
        // A span count of 2 lays the achievements out in two columns.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        getRecyclerView().setLayoutManager(layoutManager);
    }

    private void createAdapter() {
        final List<Object> data = ListsUtils.newArrayList();
        final List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        // This fragment implements AchievementViewTypeInterface, so the view type routes taps to
        // onAchievementClick and unlock queries to isAchievementUnlocked.
        viewTypes.add(new AchievementViewType(this, this));
        // The adapter takes a list of Object. Every item here is an Achievement, one per enum
        // constant.
        data.addAll(achievements);
        setRecyclerAdapter(new RecyclerAdapter(viewTypes, data));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(PLAYER_KEY, playerDTO);
    }

    @Override
    public void onAchievementClick(Achievement achievement) {
        // Unlock status is computed at tap time from the current player rather than cached, so the
        // dialog matches what the grid cell shows.
        AchievementDialog.show(getChildFragmentManager(), 0, achievement, isAchievementUnlocked(achievement));
    }

    @Override
    public boolean isAchievementUnlocked(Achievement achievement) {
        // Delegates to the service with the stored player. If the player is never set or restored,
        // the service receives null.
        return achievementsService.hasAchievement(achievement, playerDTO);
    }
}
