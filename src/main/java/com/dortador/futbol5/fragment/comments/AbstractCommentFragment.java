/*
 * Shows a list of comments in a recycler view with an empty-state placeholder, leaving the actual
 * fetching to subclasses through loadComments and any extra saved state to restoreData. When the
 * view is created it restores the saved comments, shows the placeholder, and then either asks the
 * subclass to load or hides the placeholder, before building the adapter from the current list.
 * The comments list is the shared state: drag moves swap entries in it, saving writes a copy of
 * it, and subclasses replace it through setComments and then call createAdapter again.
 */
package com.dortador.futbol5.fragment.comments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.CommentViewType;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;

import java.util.Collections;
import java.util.List;

public abstract class AbstractCommentFragment extends BaseStatsRecyclerFragment implements CommentViewType.CommentViewTypeInterface {

	private static final String COMMENT_POSITION = "commentPosition";
	public static final String COMMENTS_KEY = "comments";

	@BindView(R.id.emptyView)
	EmptyView emptyView;

	private List<Comment> comments = ListsUtils.newArrayList();

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		if (savedInstanceState != null) {
			// The restored list replaces the initial empty one, and restoreData runs afterwards so
			// a subclass can read its own keys before any reload starts.
			comments = savedInstanceState.getParcelableArrayList(COMMENTS_KEY);
			restoreData(savedInstanceState);
		}
		showEmptyView();
		// A restored, non-empty list skips loading entirely, so rotation does not refetch
		// comments.
		if (ListsUtils.isNullOrEmpty(comments))
			loadComments();
		else
			hideEmptyView();
		// The adapter is built even when no comments exist yet, giving the recycler an empty
		// adapter until a subclass rebuilds it.
		createAdapter();
	}

	protected void restoreData(Bundle data) {
	}

	protected abstract void loadComments();

	@Override
	protected List<RecyclerView.ItemDecoration> getItemDecorations() {
		final List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
		itemDecorations.add(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
		return itemDecorations;
	}

	protected void showEmptyView() {
		EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_comments), getDrawable(R.drawable.ic_comment));
	}

	protected void hideEmptyView() {
		emptyView.hide();
		getRecyclerView().setVisibility(View.VISIBLE);
	}

	protected void createAdapter() {
		final List<Object> items = ListsUtils.newArrayList();
		final List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
		viewTypes.add(new CommentViewType(this, this));
		// The adapter gets its own list holding the same Comment objects, so reordering has to be
		// mirrored in both lists.
		items.addAll(comments);
		setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(COMMENTS_KEY, ListsUtils.newArrayList(comments));
	}

	/**
	 * Packs a comment position under COMMENT_POSITION; getCommentPosition reads it back and yields
	 * 0 when the key is absent, as Bundle.getInt does.
	 */
	protected Bundle getBundle(int commentPosition) {
		final Bundle bundle = new Bundle();
		bundle.putInt(COMMENT_POSITION, commentPosition);
		return bundle;
	}

	protected Comment getComment(int position) {
		return comments.get(position);
	}

	protected List<Comment> getComments() {
		return comments;
	}

	protected int getCommentPosition(Bundle bundle) {
		return bundle.getInt(COMMENT_POSITION);
	}

	/**
	 * Only the list is replaced; the adapter keeps showing the old items until createAdapter is
	 * called.
	 */
	protected void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		super.onItemMove(fromPosition, toPosition);
		// The same move is mirrored in the backing list so getComment(position) and the saved
		// state follow the order shown on screen.
		Collections.swap(comments, fromPosition, toPosition);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_comments;
	}
}
