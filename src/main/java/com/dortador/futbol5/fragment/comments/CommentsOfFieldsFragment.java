/*
 * Fetches comments about fields in the background, showing a loading indicator while the task
 * runs. When the task finishes, it replaces the comments list and either shows the empty
 * placeholder or rebuilds the adapter. Tapping a comment opens the field identified by its parent
 * ID.
 */
package com.dortador.futbol5.fragment.comments;

import android.content.Intent;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.background.comments.GetCommentsOfFieldsObservable;
import com.dortador.futbol5.background.comments.GetCommentsOfMatchesObservable;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.services.AnalyticsService;

public class CommentsOfFieldsFragment extends AbstractCommentFragment {

	private static final int LOAD_COMMENTS = 1;

	public static CommentsOfFieldsFragment newInstance() {
		return new CommentsOfFieldsFragment();
	}

	@Override
	protected void loadComments() {
		// LOAD_COMMENTS is the task ID by which onStartTask and onFinishTask recognise this load.
		GetCommentsOfFieldsObservable.execute(getDisposables(), LOAD_COMMENTS, this);
	}

	@Override
	public void onCommentClick(int position) {}

	@Override
	public void onCommentClick(Comment comment) {
		FieldActivity.start(requireContext(), comment.getParentID());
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
				// An analytics event is recorded each time a load finishes, whether or not it
				// returned comments.
				AnalyticsService.getAnalyticsService().openFieldComments();
				// With no comments the adapter is not rebuilt, so it stays as built in
				// onViewCreated.
				if (ListsUtils.isNullOrEmpty(getComments()))
					showEmptyView();
				else {
					hideEmptyView();
					createAdapter();
				}
				break;
		}
	}
}
