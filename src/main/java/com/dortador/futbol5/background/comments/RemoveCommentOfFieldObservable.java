/*
 * Removes a field comment in the background. The Comment object passed to execute is kept by the
 * task and handed to CommentsService.removeCommentOfField, and that call's Observable is what the
 * task runs. getComment returns, as a Comment, what the held instance reads from the result
 * Intent.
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

public class RemoveCommentOfFieldObservable extends AbstractObservableDataTask<Comment> {

    private CommentsService commentsService;
    private Comment comment;

    /**
     * A new task holding this comment is built only if isInvoked is true for the current one;
     * either way, the held instance is then started with the listener.
     */
    public static void execute(CompositeDisposable compositeDisposable, int ACTION_ID, ObservableTaskListener listener, Comment comment) {
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new RemoveCommentOfFieldObservable(compositeDisposable, ACTION_ID, comment));
        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static Comment getComment(Intent data) {
        return (Comment) getInstance().getData(data);
    }

    private RemoveCommentOfFieldObservable(CompositeDisposable compositeDisposable, int ACTION_ID, Comment comment) {
        super(compositeDisposable, ACTION_ID);
        this.comment = comment;
        commentsService = new CommentsService();
    }

    @Override
    protected Observable<Comment> execute() {
        return commentsService.removeCommentOfField(comment);
    }
}
