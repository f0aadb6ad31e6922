/*
 * Loads comments of matches in the background, narrowed by a list of Category filters. The task
 * keeps the filters until its execute override passes them to CommentsService.getComments. The
 * static execute starts the held task with the listener through BackgroundObservableHelper, and
 * getComments reads the resulting List<Comment> from an Intent through the same instance.
 */
package com.dortador.futbol5.background.comments;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.services.CommentsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetCommentsOfMatchesObservable extends AbstractObservableListTask<List<Comment>,Comment> {

    private CommentsService commentsService;
    private List<Category> matchFilters;

    /**
     * matchFilters take effect only when a new task is built, which happens when isInvoked is true
     * for the held one; a reused task keeps its earlier filters.
     */
    public static void execute(CompositeDisposable compositeDisposable, int ACTION_ID, ObservableTaskListener listener, List<Category> matchFilters) {
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetCommentsOfMatchesObservable(compositeDisposable, ACTION_ID, matchFilters));
        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static List<Comment> getComments(Intent data) {
        return getInstance().getData(data);
    }

    private GetCommentsOfMatchesObservable(CompositeDisposable compositeDisposable, int ACTION_ID, List<Category> matchFilters) {
        super(compositeDisposable, ACTION_ID);
        this.matchFilters = matchFilters;
        commentsService = new CommentsService();
    }

    @Override
    protected Observable<List<Comment>> execute() {
        return commentsService.getComments(matchFilters);
    }
}
