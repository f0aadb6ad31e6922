/*
 * Shows a fixed list of match comments that newInstance passes to the base comment fragment.
 * Nothing is fetched and clicks do nothing, so the list is read-only.
 */
package com.dortador.futbol5.fragment.matches;

import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.fragment.comments.AbstractCommentFragment;

import java.util.List;

public class MatchCommentsFragment extends AbstractCommentFragment {

    public static MatchCommentsFragment newInstance(List<Comment> comments){
        MatchCommentsFragment fragment = new MatchCommentsFragment();
        fragment.setComments(comments);
        return fragment;
    }

    @Override
    public void onCommentClick(Comment comment) {
        // no action on click
    }

    @Override
    public void onCommentClick(int i) {
        // no action on click
    }

    @Override
    protected void loadComments() {
        // comments are passed in through newInstance
    }
}
