/*
 * Shows one match as a tabbed pager, loading it by ID in the background unless a saved copy is
 * restored, and lets the user share it as a file. newInstance sets the ID and whether the fragment
 * sits inside a multiple-matches parent. onViewCreated either shows a restored match or starts
 * GetMatchObservable. The base class then calls onStartTask, onFinishTask and onFinishFailedTask
 * with a task ID, and those calls drive the loading UI, the title and the pager. Sharing runs in
 * this order: menu item, choice dialog, permission check, ShareMatchObservable, then a share
 * intent or a snackbar. When embedded, the toolbar is hidden, the fragment uses its own loading
 * layout, and the parent receives the title through MultipleMatchesFragmentCommunicator.
 */
package com.dortador.futbol5.fragment.matches;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.tabs.MatchAdapter;
import com.dortador.futbol5.background.matches.GetMatchObservable;
import com.dortador.futbol5.background.matches.ShareMatchObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.MatchConstantUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;

import java.io.File;

public class MatchFragment extends BaseStatsFragment implements ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    /**
     * Bundle keys: onSaveInstanceState writes the match ID, the embedded flag and the match under
     * these keys, and onViewCreated reads them back.
     */
    public static final String MATCH_ID_KEY = "matchID";
    public static final String IN_MULTIPLE_MATCHES = "inMultipleMatches";
    /**
     * LOAD_MATCH tags the background load and SHARE_MATCH tags the send-options dialog.
     * SHARE_MATCH_REQUEST_CODE is used both as the permission request code and as the share task's
     * ID, so the task callbacks switch on 3 rather than 2 for sharing.
     */
    private static final int LOAD_MATCH = 1;
    private static final int SHARE_MATCH = 2;
    private static final String MATCH_KEY = "match";
    private static final int SHARE_MATCH_REQUEST_CODE = 3;
    /**
     * Limit on the combined length of the team names shown in the tabs; above it, the tabs scroll
     * instead of staying fixed.
     */
    private static final int MAX_TEAM_NAMES_LENGTH = 60;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only through newInstance or from saved state, and passed to both background tasks.
     */
    private int matchID;
    private boolean isInMultipleMatches = false;
    private MultipleMatchesFragmentCommunicator multipleMatchesFragmentCommunicator;
    /**
     * Null until the load finishes or a saved copy is restored; showMatch, updateTitle and
     * getTeamNamesLength all dereference it.
     */
    private MatchDTO match;

    /**
     * Standalone use: the fragment shows its own toolbar and loading state.
     */
    public static MatchFragment newInstance(int matchID) {
        return newInstance(matchID, false);
    }

    /**
     * The values are stored in fields rather than arguments, so after recreation they come back
     * only through onSaveInstanceState.
     */
    public static MatchFragment newInstance(int matchID, boolean isInMultipleMatches) {
        MatchFragment matchFragment = new MatchFragment();
        matchFragment.setMatchID(matchID);
        matchFragment.setInMultipleMatches(isInMultipleMatches);
        return matchFragment;
    }

    private void setInMultipleMatches(boolean isInMultipleMatches) {
        this.isInMultipleMatches = isInMultipleMatches;
    }

    private void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getParentFragment is null for a top-level fragment, and casting null succeeds, so the
        // communicator simply stays null. A parent of another type throws ClassCastException,
        // which is caught and logged, again leaving it null.
        try {
            multipleMatchesFragmentCommunicator = (MultipleMatchesFragmentCommunicator) getParentFragment();
        } catch (Exception e) {
            logE("onAttach", "not implemented interface "+MultipleMatchesFragmentCommunicator.class.getName());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Restored values replace the ones newInstance set on the instance that was destroyed.
        if (savedInstanceState != null) {
            isInMultipleMatches = savedInstanceState.getBoolean(IN_MULTIPLE_MATCHES);
            matchID = savedInstanceState.getInt(MATCH_ID_KEY);
            match = savedInstanceState.getParcelable(MATCH_KEY);
        }

        // Must run after ButterKnife.bind, because it reads the bound toolbar.
        setUpViews();
        AnalyticsService.getAnalyticsService().openMatch();

        // A restored match is shown directly, so rotating the device does not trigger a new load.
        if (match != null) {
            showMatch();
        } else {
            loadMatch();
        }

        setHasOptionsMenu(true);
    }

    private void setUpViews() {
        toolbar.setVisibility(isInMultipleMatches ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_match, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The option the user picks comes back in onChoiceDialogResult with task ID SHARE_MATCH.
        if (item.getItemId() == R.id.share) {
            new BottomChoiceDialog.Builder()
                    .setOptions(MatchConstantUtils.getSendOptions(requireContext()))
                    .setTitle(getString(R.string.send_match))
                    .show(getChildFragmentManager(), SHARE_MATCH);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean replaceToolbar() {
        // When embedded, the base class leaves the toolbar alone, matching the toolbar hidden in
        // setUpViews.
        return !isInMultipleMatches;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.match);
    }

    /**
     * Builds a new adapter on each call, so a second load replaces the pages. Example: in portrait
     * with names of 10 and 7 characters (17 ≤ 60) and 3 pages, the tabs are fixed; with 4 pages,
     * or in landscape, they scroll.
     */
    private void showMatch() {
        MatchAdapter matchAdapter = new MatchAdapter(getChildFragmentManager(), requireContext(), match);
        viewPager.setAdapter(matchAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if (shouldFixTabs() && matchAdapter.getCount() < 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    private boolean shouldFixTabs() {
        return !ScreenUtils.isLandscape(requireContext())
                && getTeamNamesLength() <= MAX_TEAM_NAMES_LENGTH;
    }

    private int getTeamNamesLength() {
        // The away name counts only when the away side has players. Example: a 35-character home
        // name plus a 30-character away name with players gives 65 > 60, so the tabs scroll; with
        // no away players the length is 35.
        return match.getHome().getName().length()
                + (match.getAway().hasPlayers() ? match.getAway().getName().length() : 0);
    }

    protected void loadMatch() {
        // The result comes back through onStartTask and onFinishTask under LOAD_MATCH;
        // getDisposables ties the work to this fragment's disposables.
        GetMatchObservable.execute(getDisposables(), LOAD_MATCH, this, matchID);
    }

    @Override
    public void onStartTask(int taskId, Intent intent) {
        super.onStartTask(taskId, intent);
        // Only the load shows a loading state; a share task starting changes nothing here.
        switch (taskId) {
            case LOAD_MATCH:
                showLoadingLogic();
                break;
        }
    }

    private void showLoadingLogic() {
        // When embedded, the local loading layout replaces the content. Otherwise the base class's
        // loading display is used.
        if (isInMultipleMatches) {
            loadingLayout.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            showLoading();
        }
    }

    private void hideLoadingLogic() {
        if (isInMultipleMatches) {
            loadingLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onFinishFailedTask(int taskId, AbstractException exception, Intent data) {
        super.onFinishFailedTask(taskId, exception, data);
        // The error code is chosen from the exception, with the sending and no-SD match errors as
        // candidates. Only share failures show it in a snackbar.
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception, MatchErrors.ERROR_SENDING_MATCH, MatchErrors.ERROR_NO_SD);

        switch (taskId) {
            case SHARE_MATCH_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is sent again on each resume so the parent shows this match's title once the
        // fragment is visible. This is skipped before the match loads or when there is no parent
        // communicator.
        if (match != null && multipleMatchesFragmentCommunicator != null) {
            multipleMatchesFragmentCommunicator.setMatchTitle(matchID, getString(R.string.match_title, match.getAway().getName()));
        }
    }

    private void updateTitle() {
        // Requires match to be set. The title is built from the away team's name.
        String title = getString(R.string.match_title, match.getAway().getName());

        if (isInMultipleMatches) {
            multipleMatchesFragmentCommunicator.setMatchTitle(matchID, title);
        } else {
            getActivityFragmentCommunicator().getToolbar().setTitle(title);
        }
    }
    
    @Override
    public void onFinishTask(int taskId, Intent data) {
        super.onFinishTask(taskId, data);
        switch (taskId) {
            case SHARE_MATCH_REQUEST_CODE:
                // The result intent carries the name of the written file, which is turned into a
                // File and wrapped in a share intent.
                File file = StatsFilesUtils.getFileOfMatch(ShareMatchObservable.getFileName(data));
                Intent share = FileUtils.getIntentToShareFile(file, requireContext());
                if (AndroidUtils.canOpenIntent(share, requireContext())) {
                    AndroidUtils.openIntent(share, requireContext());
                } else {
                    NotificationsUtils.snackBar(getView(), getString(R.string.no_app_to_send_the_file));
                }
                break;

            case LOAD_MATCH:
                // match must be assigned before updateTitle and showMatch, because both read it.
                hideLoadingLogic();
                match = GetMatchObservable.getMatch(data);
                updateTitle();
                showMatch();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MATCH_ID_KEY, matchID);
        // match may still be null if the load had not finished; in that case onViewCreated loads
        // it again after recreation.
        outState.putParcelable(MATCH_KEY, match);
        outState.putBoolean(IN_MULTIPLE_MATCHES, isInMultipleMatches);
    }

    @Override
    public void onChoiceDialogResult(int taskId, ChoiceBottomOption clickedOption, Intent result) {
        switch (taskId) {
            case SHARE_MATCH:
                // The share task starts only when hasPermission returns true. The same code 3 is
                // passed for the permission request.
                if (PermissionsUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, getView(), getString(R.string.explanation_send_matches), SHARE_MATCH_REQUEST_CODE)) {
                    ShareMatchObservable.execute(getDisposables(), SHARE_MATCH_REQUEST_CODE, this, matchID, MatchConstantUtils.getMatchShareType(clickedOption));
                }
                break;
        }
    }
}
