/*
 * Shows several matches, one per page, in a pager whose swiping is turned off. Paging happens only
 * through the ChangeMatchView back and next callbacks, which read the view's current index and
 * move the pager to it. The match IDs come in through newInstance and are kept across recreation
 * by the saved-state bundle, together with the index of the current page. Child pages report their
 * titles through setMatchTitle. Titles are cached by match ID and pushed to the host toolbar
 * either at once, when they belong to the current page, or later when that page is selected.
 */
package com.dortador.futbol5.fragment.matches;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.ui.DisableSwipeViewPager;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.MapsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.tabs.MultipleMatchesAdapter;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.ui.ChangeMatchView;

import java.util.List;
import java.util.Map;

public class MultipleMatchesFragment extends BaseStatsFragment implements
        ChangeMatchView.ChangeMatchViewInterface, MultipleMatchesFragmentCommunicator {

    public static final String MATCH_IDS_KEY = "matchIDs";
    private static final String ACTUAL_MATCH_KEY = "actualMatch";

    @BindView(R.id.viewPager) DisableSwipeViewPager viewPager;
    @BindView(R.id.changeMatchView) ChangeMatchView changeMatchView;

    private List<Integer> matchIDs;
    private int actualMatch = 0;
    /**
     * Titles reported by child pages, keyed by match ID. An entry may arrive before its page is
     * current and is only shown once onPageSelected reaches that page.
     */
    private Map<Integer, String> matchTitles = MapsUtils.newHashMap();

    /**
     * The IDs are set on the field, not in the arguments bundle, so after recreation they exist
     * only if onSaveInstanceState stored them.
     */
    public static MultipleMatchesFragment newInstance(List<Integer> matchIDs) {
        MultipleMatchesFragment multipleMatchesFragment = new MultipleMatchesFragment();
        multipleMatchesFragment.setMatchIDs(matchIDs);

        return multipleMatchesFragment;
    }

    private void setMatchIDs(List<Integer> matchIDs) {
        this.matchIDs = matchIDs;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.match);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Restoring must come before setUpViews and createAdapter, because both read matchIDs and
        // actualMatch.
        if (savedInstanceState != null) {
            actualMatch = savedInstanceState.getInt(ACTUAL_MATCH_KEY);
            matchIDs = savedInstanceState.getIntegerArrayList(MATCH_IDS_KEY);
        }

        setUpViews();
        createAdapter();
    }

    private void setUpViews() {
        // With swiping off, the pager changes page only through setCurrentItem in the back and
        // next handlers, which keeps it in step with the ChangeMatchView counter.
        viewPager.setSwipeEnabled(false);
        changeMatchView.setCallBack(this);
        changeMatchView.updateView(actualMatch, matchIDs.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                actualMatch = position;

                if (matchTitles.containsKey(matchIDs.get(position))) {
                    updateTitle(matchTitles.get(matchIDs.get(position)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTitle(String title) {
        getActivityFragmentCommunicator().getToolbar().setTitle(title);
    }

    private void createAdapter() {
        MultipleMatchesAdapter multipleMatchesAdapter = new MultipleMatchesAdapter(getChildFragmentManager(), matchIDs);
        viewPager.setAdapter(multipleMatchesAdapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(ACTUAL_MATCH_KEY, actualMatch);
        outState.putIntegerArrayList(MATCH_IDS_KEY, ListsUtils.newArrayList(matchIDs));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_multiple_matches;
    }

    @Override
    public void onActualMatchClick() {

    }

    @Override
    public void onBackMatchClick() {
        // Back and next run the same steps: the index comes from the view, so the view decides
        // which way to move, not this fragment.
        updateActualMatch();

        viewPager.setCurrentItem(changeMatchView.getActualMatch());
    }

    @Override
    public void onNextMatchClick() {
        updateActualMatch();

        viewPager.setCurrentItem(changeMatchView.getActualMatch());
    }

    private void updateActualMatch() {
        actualMatch = changeMatchView.getActualMatch();
    }

    @Override
    public void setMatchTitle(int matchID, String title) {
        matchTitles.put(matchID, title);

        if (matchIDs.indexOf(matchID) == actualMatch) {
            updateTitle(title);
        }
    }
}
