/*
 * Lets the user build, edit, reorder and delete a list of comments, then hands the list back to
 * the hosting activity on back press. Adding opens a text dialog, and tapping a row opens a choice
 * dialog that carries the row position in a Bundle. Its edit option reopens the text dialog
 * prefilled with that same Bundle, and its remove option deletes the row. Results come back
 * through the request codes below. Each change is applied to both the comments list and the
 * recycler adapter at the same index, so their positions stay aligned.
 */
package com.dortador.futbol5.fragment.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.comments.AddCommentsActivity;
import com.dortador.futbol5.adapters.drag.CommentsDragCallback;
import com.dortador.futbol5.adapters.view.types.CommentViewType;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.CommentsConstantsUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;

import java.util.Collections;
import java.util.List;

public class AddCommentsFragment extends BaseStatsRecyclerFragment implements CommentViewType.CommentViewTypeInterface,
        TextDialog.TextDialogInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    /**
     * Request codes that tell the dialog callbacks which dialog produced a result.
     */
    private static final int ADD_COMMENT = 1;
    private static final int COMMENT_OPTIONS = 2;
    private static final int EDIT_COMMENT = 3;
    private static final String COMMENT_POSITION = "commentPosition";
    /**
     * Set by newInstance or restored from saved state; the fragment edits this same list instance
     * in place.
     */
    private List<Comment> comments;

    public static final String COMMENTS_KEY = "comments";

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    public static AddCommentsFragment newInstance(List<Comment> comments) {
        final AddCommentsFragment addCommentsFragment = new AddCommentsFragment();
        addCommentsFragment.setComments(comments);
        return addCommentsFragment;
    }

    private void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // After recreation the saved copy replaces the list given to newInstance.
        if (savedInstanceState != null)
            comments = savedInstanceState.getParcelableArrayList(COMMENTS_KEY);
        if (ListsUtils.isNullOrEmpty(comments))
            showEmptyView();
        else
            hideEmptyView();

        createAdapter();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        final List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        return itemDecorations;
    }

    @OnClick(R.id.addComment)
    public void onAddCommentClick() {
        // The entered text comes back through onTextDialogResult with ADD_COMMENT.
        new TextDialog.Builder()
            .setTitle(getString(R.string.add_comment))
            .setHint(getString(R.string.comment))
            .show(getChildFragmentManager(), ADD_COMMENT);
    }

    private void showEmptyView() {
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.add_comments), getDrawable(R.drawable.ic_comment));
    }

    private void hideEmptyView() {
        emptyView.hide();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    private void createAdapter() {
        final List<Object> items = ListsUtils.newArrayList();
        final List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        viewTypes.add(new CommentViewType(this, this));
        items.addAll(comments);
        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(COMMENTS_KEY, ListsUtils.newArrayList(comments));
    }

    @Override
    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        return new CommentsDragCallback(getRecyclerAdapter());
    }

    /**
     * Rows are handled through the position variant below, which the dialogs need in order to
     * locate the comment.
     */
    @Override
    public void onCommentClick(Comment comment) {

    }

    @Override
    public void onCommentClick(int position) {
        // The position travels as data back, so onChoiceDialogResult knows which comment was
        // picked.
        new BottomChoiceDialog.Builder()
            .setOptions(CommentsConstantsUtils.getCommentsOptions(requireContext()))
            .setTitle(getString(R.string.comment))
            .setDataBack(getBundle(position))
            .show(getChildFragmentManager(), COMMENT_OPTIONS);
    }

    private Bundle getBundle(int commentPosition) {
        final Bundle bundle = new Bundle();
        bundle.putInt(COMMENT_POSITION, commentPosition);
        return bundle;
    }

    private int getCommentPosition(Bundle bundle) {
        return bundle.getInt(COMMENT_POSITION);
    }

    /**
     * Rejects null or empty text and tells the user with a snackbar; callers then leave the list
     * untouched.
     */
    private boolean validComment(String comment) {
        final boolean isValid = !StringUtils.isNullOrEmpty(comment);
        if (!isValid)
            NotificationsUtils.snackBar(getView(), getString(R.string.empty));
        return isValid;
    }

    @Override
    public void onTextDialogResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case ADD_COMMENT:
                // A result is applied only when the dialog was accepted and the text passes
                // validation; otherwise nothing changes.
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validComment(TextDialog.getText(data))) {
                    // Checked before adding, because once the comment is added the list is no
                    // longer empty.
                    if (ListsUtils.isNullOrEmpty(comments))
                        hideEmptyView();
                    final Comment comment = new Comment(0, TextDialog.getText(data));
                    comments.add(comment);
                    // The adapter receives the same Comment object, so a later setComment on the
                    // list entry shows up when that row is rebound.
                    getRecyclerAdapter().addItem(comment);
                }
                break;
            case EDIT_COMMENT:
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validComment(TextDialog.getText(data))) {
                    // The Bundle forwarded from the choice dialog through the edit dialog still
                    // holds the original row position.
                    final int commentPosition = getCommentPosition(TextDialog.getDataBack(data));
                    comments.get(commentPosition).setComment(TextDialog.getText(data));
                    // Rebinding is enough because the adapter holds the same Comment instance that
                    // was just edited.
                    getRecyclerAdapter().notifyItemChanged(commentPosition);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result carries ADDED_COMMENTS and a copy of the final list, including any reordering
        // done by dragging.
        setResultAndFinish(AddCommentsActivity.ADDED_COMMENTS, getResultData());
    }

    private Intent getResultData() {
        final Intent intent = new Intent();
        intent.putParcelableArrayListExtra(COMMENTS_KEY, ListsUtils.newArrayList(comments));
        return intent;
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, Intent data) {
        switch (requestCode) {
            case COMMENT_OPTIONS:
                switch (option.getOptionID()) {
                    case CommentsConstantsUtils.EDIT_COMMENT:
                        // The current text is prefilled, and the position Bundle is passed on so
                        // the EDIT_COMMENT result can find the row.
                        new TextDialog.Builder()
                                .setTitle(getString(R.string.add_comment))
                                .setHint(getString(R.string.comment))
                                .setText(getComment(getCommentPosition(BottomChoiceDialog.getDataBack(data))).getComment())
                                .setDataBack(BottomChoiceDialog.getDataBack(data))
                                .show(getChildFragmentManager(), EDIT_COMMENT);
                        break;
                    case CommentsConstantsUtils.REMOVE_COMMENT:
                        final int commentPosition = getCommentPosition(BottomChoiceDialog.getDataBack(data));
                        // Removing the same index from both lists keeps them aligned; for example,
                        // with three comments, removing position 1 leaves two, and the former
                        // third moves to position 1 in each.
                        comments.remove(commentPosition);
                        getRecyclerAdapter().removeItemByPosition(commentPosition);
                        // The placeholder comes back once the last comment is removed.
                        if (ListsUtils.isNullOrEmpty(comments))
                            showEmptyView();
                        break;
                }
                break;
        }
    }

    private Comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
        // Mirrors the adapter move in the comments list so the returned result keeps the order
        // shown on screen.
        Collections.swap(comments, fromPosition, toPosition);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_add_comments;
    }
}
