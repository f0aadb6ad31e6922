/*
 * Produces a ranked list of players for one TopType under category filters as a background list
 * task. Unlike the single-value tasks, it builds its own completion Intent, so the list travels
 * with the name of the TopType it was computed for. getPlayers reads the list back, and getTopType
 * rebuilds the enum from that name.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetPlayersTopObservable extends AbstractObservableListTask<List<PlayerDTO>, PlayerDTO> {
    /**
     * Extra key under which the player list is stored in the completion Intent.
     */
    private static final String DATA = "data";
    private static final String TOP_TYPE_KEY = "topType";

    private StatsService statsService;
    private List<Category> statsFilter;
    private TopType topType;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, TopType topType) {
        // Filters and topType come from this call only if isInvoked is true and a new instance is
        // built. Otherwise the previous instance, and its topType, is reused.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPlayersTopObservable(compositeDisposable, requestCode,
                    statsFilter, topType));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static List<PlayerDTO> getPlayers(Intent data) {
        // No cast is needed here, because the list task's data is already typed as
        // List<PlayerDTO>.
        return getInstance().getData(data);
    }

    public static TopType getTopType(Intent data) {
        // Inverse of the name() written in getIntentOnComplete. valueOf throws if the extra is
        // missing or is not a TopType name.
        return TopType.valueOf(data.getStringExtra(TOP_TYPE_KEY));
    }

    // Result intent carries the player list and the top type it was computed for
    @Override
    protected Intent getIntentOnComplete() {
        Intent intent = new Intent();
        // putParcelableArrayListExtra takes an ArrayList, so the List from getData is passed
        // through ListsUtils.newArrayList first.
        intent.putParcelableArrayListExtra(DATA, ListsUtils.newArrayList(getData()));
        // Storing the enum as its name lets getTopType restore it with valueOf.
        intent.putExtra(TOP_TYPE_KEY, topType.name());
        return intent;
    }

    private GetPlayersTopObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final TopType topType) {
        super(compositeDisposable, requestCode);
        this.topType = topType;
        this.statsFilter = statsFilter;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<List<PlayerDTO>> execute() {
        return statsService.getPlayersTop(statsFilter, topType);
    }
}
