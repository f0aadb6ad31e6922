/*
 * Adds a comment to a field in the background. execute stores the text and field id in a task
 * instance, and CommentsService.addCommentToField supplies the Observable when the task runs. The
 * task is started through BackgroundObservableHelper with the caller's listener, and getComment
 * reads the resulting Comment from an Intent through the same held instance.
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

public class AddCommentToFieldObservable extends AbstractObservableDataTask<Comment> {

    private CommentsService commentsService;
    private String comment;
    private int fieldID;

    /**
     * A new task is built only when isInvoked reports true for the held instance; otherwise that
     * instance is passed to executeObservable with the arguments it was built with.
     */
    public static void execute(CompositeDisposable compositeDisposable, int ACTION_ID, ObservableTaskListener listener, String comment, int fieldID) {
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new AddCommentToFieldObservable(compositeDisposable, ACTION_ID, comment, fieldID));
        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static Comment getComment(Intent data) {
        return (Comment) getInstance().getData(data);
    }

    private AddCommentToFieldObservable(CompositeDisposable compositeDisposable, int ACTION_ID, String comment, int fieldID) {
        super(compositeDisposable, ACTION_ID);
        this.comment = comment;
        this.fieldID = fieldID;
        commentsService = new CommentsService();
    }

    @Override
    protected Observable<Comment> execute() {
        return commentsService.addCommentToField(comment, fieldID);
    }
}
