/*
 * Loads the list of comments in the background from CommentsService.getComments, with no filter.
 * execute builds or reuses the held task and starts it with the listener via
 * BackgroundObservableHelper. getComments later reads the List<Comment> back from an Intent
 * through that same held instance, so it depends on execute having set one.
 */
package com.dortador.futbol5.background.comments;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.services.CommentsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetCommentsOfFieldsObservable extends AbstractObservableListTask<List<Comment>,Comment> {

    private CommentsService commentsService;

    /**
     * Replaces the held task only when isInvoked reports true for it; otherwise the existing task
     * is passed on unchanged.
     */
    public static void execute(CompositeDisposable compositeDisposable, int ACTION_ID, ObservableTaskListener listener) {
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetCommentsOfFieldsObservable(compositeDisposable, ACTION_ID));
        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static List<Comment> getComments(Intent data) {
        return getInstance().getData(data);
    }

    private GetCommentsOfFieldsObservable(CompositeDisposable compositeDisposable, int ACTION_ID) {
        super(compositeDisposable, ACTION_ID);
        commentsService = new CommentsService();
    }

    @Override
    protected Observable<List<Comment>> execute() {
        return commentsService.getComments();
    }
}
