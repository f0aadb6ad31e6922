/*
 * Shares a stored match, identified by its id, in the form chosen by a MatchShareType, on a
 * background reactive task, and lets the receiver read the file name in the result. The static
 * execute stores or reuses the task and runs it with the listener; the overridden execute forwards
 * the id and share type to MatchService, and getFileName unpacks the ShareMatchDataHolder it
 * emits.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.ShareMatchDataHolder;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class ShareMatchObservable extends AbstractObservableDataTask<ShareMatchDataHolder> {
    private int matchID;
    private MatchShareType matchShareType;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               int matchID,
                               MatchShareType matchShareType) {
        // A new task with this id and share type is built only when isInvoked is true for the
        // stored one; otherwise the stored task's own values are used.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new ShareMatchObservable(compositeDisposable, id, matchID, matchShareType));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static String getFileName(Intent intent) {
        // Throws ClassCastException if the delivered data is not a ShareMatchDataHolder.
        ShareMatchDataHolder dataHolder = (ShareMatchDataHolder) getInstance().getData(intent);
        return dataHolder.getFileName();
    }

    private ShareMatchObservable(CompositeDisposable compositeDisposable, int id, int matchID, MatchShareType matchShareType) {
        super(compositeDisposable, id);
        this.matchShareType = matchShareType;
        this.matchID = matchID;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<ShareMatchDataHolder> execute() {
        return matchService.shareMatch(this.matchID, this.matchShareType);
    }
}
