/*
 * Shows each comment's text in a recycler row and reports taps to a callback the fragment
 * supplies. A tap fires both callback overloads in order: first with the holder's current adapter
 * position, then with the comment object bound to it.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Comment;

public class CommentViewType extends AbstractRecyclerViewType<Comment,
        CommentViewType.CommentViewHolder> {

    /**
     * Hosts implement both overloads, and each tap reaches both, so acting in both would react
     * twice.
     */
    public interface CommentViewTypeInterface {

        void onCommentClick(int position);
        void onCommentClick(Comment comment);

    }

    private CommentViewTypeInterface commentViewTypeInterface;

    public CommentViewType(Fragment fragment,
                               CommentViewTypeInterface commentViewTypeInterface) {
        super(fragment);
        this.commentViewTypeInterface = commentViewTypeInterface;
    }

    @Override
    protected Class<Comment> getItemClass() {
        return Comment.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new CommentViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final Comment comment, final CommentViewHolder holder) {
        holder.comment.setText(comment.getComment());
        // A new listener on each bind keeps the captured comment matched to whichever item the
        // recycled holder now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it follows the row after
                // inserts or moves; it can be NO_POSITION (-1) while the adapter is mid-update.
                commentViewTypeInterface.onCommentClick(holder.getAdapterPosition());
                commentViewTypeInterface.onCommentClick(comment);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_comment;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.container)
        View container;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
