/*
 * Shows a pie chart of how goals are split among players, with one slice per player. fillPieChart
 * turns each player's goals into a fraction of totalGoals and tags the segment with the player's
 * list index as its title. onTouchSegment parses that title back to find the player and toast
 * their name. The player list and the total are saved and restored so the chart can be rebuilt
 * after recreation.
 */
package com.dortador.futbol5.dialogs.stats;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.androidplot.pie.Segment;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.StatsUtils;

import java.util.List;

public class GoalsPieChartDialog extends AbstractPieChartDialog {

    // Fields
    private List<PlayerDTO> playerDTOs;
    private int totalGoals;

    // Constants
    private static final String PLAYERS_KEY = "playerDTOs";
    private static final String TOTAL_GOALS_KEY = "totalGoals";


    // Show
    public static void show(FragmentManager fragmentManager, int requestCode, List<PlayerDTO> playerDTOs, int totalGoals) {
        GoalsPieChartDialog dialog = new GoalsPieChartDialog();
        dialog.setPlayerDTOs(playerDTOs);
        dialog.setTotalGoals(totalGoals);
        dialog.setRequestCode(requestCode);

        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        playerDTOs = savedInstanceState.getParcelableArrayList(PLAYERS_KEY);
        totalGoals = savedInstanceState.getInt(TOTAL_GOALS_KEY);
    }

    // Setters.
    private void setPlayerDTOs(List<PlayerDTO> playerDTOs) {
        this.playerDTOs = playerDTOs;
    }

    private void setTotalGoals(int totalGoals) {
        this.totalGoals = totalGoals;
    }

    // Class Methods
    private static String getFragmentTag() {
        return GoalsPieChartDialog.class.getName();
    }

    @Override
    protected void onTouchSegment(Segment segment){
        // Relies on the title set in fillPieChart being the player's index in playerDTOs.
        NotificationsUtils.toast(requireContext(), playerDTOs.get(Integer.valueOf(segment.getTitle())).getName());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.goals_pie_chart);
    }

    @Override
    protected void fillPieChart() {
        int index = 0;
        for (PlayerDTO playerDTO : playerDTOs) {
            // Example: 3 goals out of 12 gives 0.25. If totalGoals is 0, the float division gives
            // NaN or Infinity instead of throwing.
            float percentage = (float) playerDTO.getGoals() / (float) totalGoals;
            addSegment(playerDTO.getName(), StatsUtils.getColorReference(index, getContext()), percentage, playerDTO.getGoals(), String.valueOf(index));
            index++;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copied into an ArrayList, the type putParcelableArrayList takes.
        outState.putParcelableArrayList(PLAYERS_KEY, ListsUtils.newArrayList(playerDTOs));
        outState.putInt(TOTAL_GOALS_KEY, totalGoals);
    }
}
