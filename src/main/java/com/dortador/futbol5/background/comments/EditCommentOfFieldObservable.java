/*
 * Edits an existing field comment in the background. execute keeps the comment id, the new text
 * and the field id in a task, and the task's execute override asks
 * CommentsService.editCommentOfField for the Observable. The task is started through
 * BackgroundObservableHelper with the caller's listener, and getComment casts what the held
 * instance reads from an Intent to Comment.
 */
package com.dortador.futbol5.background.comments;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.services.CommentsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class EditCommentOfFieldObservable extends AbstractObservableDataTask<Comment> {

    private CommentsService commentsService;
    private String comment;
    private int commentID;
    private int fieldID;

    /**
     * The commentID, comment and fieldID of this call reach the service only when a fresh task is
     * built, which happens when isInvoked is true for the held one.
     */
    public static void execute(CompositeDisposable compositeDisposable, int ACTION_ID, ObservableTaskListener listener, int commentID, String comment, int fieldID) {
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new EditCommentOfFieldObservable(compositeDisposable, ACTION_ID, commentID, comment, fieldID));
        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static Comment getComment(Intent data) {
        return (Comment) getInstance().getData(data);
    }

    private EditCommentOfFieldObservable(CompositeDisposable compositeDisposable, int ACTION_ID, int commentID, String comment, int fieldID) {
        super(compositeDisposable, ACTION_ID);
        this.comment = comment;
        this.commentID = commentID;
        this.fieldID = fieldID;
        commentsService = new CommentsService();
    }

    @Override
    protected Observable<Comment> execute() {
        return commentsService.editCommentOfField(commentID, comment, fieldID);
    }
}
