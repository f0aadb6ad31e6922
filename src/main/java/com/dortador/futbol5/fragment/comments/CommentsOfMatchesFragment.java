/*
 * Fetches comments about matches, filtered by the category list passed to newInstance, and opens
 * the match identified by a comment's parent ID when it is tapped. The filters are saved with the
 * instance state and restored in restoreData. Because the base class calls restoreData before
 * loadComments, a reload after recreation uses the same filters. Start and finish callbacks for
 * the load toggle the loading indicator and swap in the new list.
 */
package com.dortador.futbol5.fragment.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.background.comments.GetCommentsOfMatchesObservable;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Comment;

import java.util.List;

public class CommentsOfMatchesFragment extends AbstractCommentFragment {

	private static final int LOAD_COMMENTS = 1;

	public static final String MATCH_FILTERS_KEY = "matchFilters";

	/**
	 * Null unless set by newInstance or restored from saved state.
	 */
	private List<Category> matchFilters;

	public static CommentsOfMatchesFragment newInstance(List<Category> matchFilters) {
		final CommentsOfMatchesFragment commentsOfMatchesFragment = new CommentsOfMatchesFragment();
		commentsOfMatchesFragment.setMatchFilters(matchFilters);
		return commentsOfMatchesFragment;
	}

	private void setMatchFilters(List<Category> matchFilters) {
		this.matchFilters = matchFilters;
	}

	@Override
	protected void restoreData(Bundle data) {
		super.restoreData(data);
		matchFilters = data.getParcelableArrayList(MATCH_FILTERS_KEY);
	}

	@Override
	protected void loadComments() {
		// The filters are handed to the background task, which decides which match comments come
		// back.
		GetCommentsOfMatchesObservable.execute(getDisposables(), LOAD_COMMENTS, this, matchFilters);
	}

	@Override
	public void onCommentClick(Comment comment) {
		MatchActivity.start(requireContext(), comment.getParentID());
	}

	/**
	 * Navigation uses the Comment variant above, so the position callback does nothing here.
	 */
	@Override
	public void onCommentClick(int position) {

	}

	@Override
	public void onStartTask(int taskID, Intent data) {
		super.onStartTask(taskID, data);
		switch (taskID) {
			case LOAD_COMMENTS:
				showLoading();
				break;
		}
	}

	@Override
	public void onFinishTask(int taskID, Intent data) {
		super.onFinishTask(taskID, data);
		switch (taskID) {
			case LOAD_COMMENTS:
				hideLoading();
				setComments(GetCommentsOfMatchesObservable.getComments(data));
				// An empty result keeps the existing adapter and shows the placeholder; otherwise
				// the adapter is rebuilt from the new list.
				if (ListsUtils.isNullOrEmpty(getComments()))
					showEmptyView();
				else {
					hideEmptyView();
					createAdapter();
				}
				break;
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// A copy of the filters is saved alongside the comments, so restoreData can reapply them
		// after recreation.
		outState.putParcelableArrayList(MATCH_FILTERS_KEY, ListsUtils.newArrayList(matchFilters));
	}
}
