/*
 * Shows a pie chart of match results with three slices: won, tied and lost. The static show method
 * stores the four counts. onRestoreData brings them back after recreation, before the base class
 * builds the chart. fillPieChart divides each result count by the total to build the reference
 * percentages. Tapping a slice only pulls it out; no extra action runs.
 */
package com.dortador.futbol5.dialogs.stats;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.androidplot.pie.Segment;
import com.dortador.futbol5.R;

public class MatchPieChartDialog extends AbstractPieChartDialog {

    // Fields
    private int totalMatches;
    /**
     * Result counts serve as slice values; totalMatches is only the divisor and the number in the
     * title.
     */
    private int winMatches;
    private int tiedMatches;
    private int lostMatches;

    // Constants
    private static final String TOTAL_MATCHES_KEY = "totalMatches";
    private static final String WIN_MATCHES_KEY = "winMatches";
    private static final String TIED_MATCHES_KEY = "tiedMatches";
    private static final String LOST_MATCHES_KEY = "lostMatches";


    // Show
    public static void show(FragmentManager fragmentManager, int requestCode, int totalMatches, int winMatches, int tiedMatches, int lostMatches) {
        MatchPieChartDialog dialog = new MatchPieChartDialog();
        dialog.setTotalMatches(totalMatches);
        dialog.setWinMatches(winMatches);
        dialog.setLostMatches(lostMatches);
        dialog.setTiedMatches(tiedMatches);
        dialog.setRequestCode(requestCode);

        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    // Setters
    private void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }

    private void setWinMatches(int winMatches) {
        this.winMatches = winMatches;
    }

    private void setTiedMatches(int tiedMatches) {
        this.tiedMatches = tiedMatches;
    }

    private void setLostMatches(int lostMatches) {
        this.lostMatches = lostMatches;
    }

    // Lifecycle
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        totalMatches = savedInstanceState.getInt(TOTAL_MATCHES_KEY);
        winMatches = savedInstanceState.getInt(WIN_MATCHES_KEY);
        tiedMatches = savedInstanceState.getInt(TIED_MATCHES_KEY);
        lostMatches = savedInstanceState.getInt(LOST_MATCHES_KEY);
    }

    // Class methods
    private static String getFragmentTag() {
        return MatchPieChartDialog.class.getName();
    }

    @Override
    protected void onTouchSegment(Segment segment) {

    }

    @Override
    protected String getTitle() {
        // Inserts the total into the title string resource.
        return getString(R.string.total_matches, totalMatches);
    }

    @Override
    protected void fillPieChart() {
        // Example: 6 wins out of 10 matches gives 0.6 for the reference text, while the slice
        // value is 6. The float cast keeps the division from truncating to 0, and a total of 0
        // yields NaN or Infinity. Since onTouchSegment does nothing, all three segment titles are
        // left empty.
        addSegment(getString(R.string.won_matches), R.color.winReference, getWinMatches() / (float) getMatchesPlayed(),getWinMatches(), "");
        addSegment(getString(R.string.tied_matches), R.color.tiedReference, getTiedMatches() / (float) getMatchesPlayed(),getTiedMatches(), "");
        addSegment(getString(R.string.lost_matches), R.color.lostReference, getLostMatches() / (float) getMatchesPlayed(),getLostMatches(), "");
    }

    protected int getWinMatches() {
        return winMatches;
    }

    protected int getTiedMatches() {
        return tiedMatches;
    }

    protected int getLostMatches() {
        return lostMatches;
    }

    /**
     * Returns totalMatches as given; it is not recomputed from the three result counts.
     */
    protected int getMatchesPlayed() {
        return totalMatches;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onRestoreData.
        outState.putInt(TOTAL_MATCHES_KEY, totalMatches);
        outState.putInt(WIN_MATCHES_KEY, winMatches);
        outState.putInt(TIED_MATCHES_KEY, tiedMatches);
        outState.putInt(LOST_MATCHES_KEY, lostMatches);
    }
}
