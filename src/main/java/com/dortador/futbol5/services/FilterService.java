/*
 * Serves filter options for matches and stats as Observables, each running its
 * FilterDatabaseService query only when subscribed and emitting the one result. Stats filters come
 * in four overloads (no scope, a team, a player, or both), and each forwards its arguments to the
 * database overload of the same shape. Match filters and custom date data each have a single
 * query. A throwing query or a null result reaches the subscriber as onError.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.database.FilterDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.Callable;

public class FilterService {

    /**
     * Created together with this service and shared by every query below.
     */
    private FilterDatabaseService filterDatabaseService = new FilterDatabaseService();

    // MATCH FILTER
    public Observable<List<Category>> getMatchFilters() {
        return Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return Observable.just(getMatchFiltersFromDB());
            }
        });
    }
    private List<Category> getMatchFiltersFromDB() {
        return filterDatabaseService.getMatchFilters();
    }

    /**
     * Emits a single CustomDatesDataHolder built by the database service rather than a list.
     */
    public Observable<CustomDatesDataHolder> getCustomDateData() {
        return Observable.defer(new Callable<ObservableSource<? extends CustomDatesDataHolder>>() {
            @Override
            public ObservableSource<? extends CustomDatesDataHolder> call() {
                return Observable.just(getCustomDatesDataFromDB());
            }
        });
    }
    private CustomDatesDataHolder getCustomDatesDataFromDB() {
        return filterDatabaseService.getCustomDatesData();
    }

    // STATS FILTER - BY ALL
    public Observable<List<Category>> getStatsFilters() {
        return Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return Observable.just(getStatsFiltersFromDB());
            }
        });
    }
    private List<Category> getStatsFiltersFromDB() {
        return filterDatabaseService.getStatsFilters();
    }

    // STATS FILTER - BY TEAM
    public Observable<List<Category>> getStatsFilters(final Team team) {
        return Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return Observable.just(getStatsFiltersFromDB(team));
            }
        });
    }
    private List<Category> getStatsFiltersFromDB(Team team) {
        return filterDatabaseService.getStatsFilters(team);
    }

    // STATS FILTER - BY PLAYER
    public Observable<List<Category>> getStatsFilters(final Player player) {
        return Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return Observable.just(getStatsFiltersFromDB(player));
            }
        });
    }
    private List<Category> getStatsFiltersFromDB(Player player) {
        return filterDatabaseService.getStatsFilters(player);
    }

    // STATS FILTER - BY PLAYER AND TEAM
    public Observable<List<Category>> getStatsFilters(final Team team, final Player player) {
        return Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return Observable.just(getStatsFiltersFromDB(team, player));
            }
        });
    }
    private List<Category> getStatsFiltersFromDB(Team team, Player player) {
        return filterDatabaseService.getStatsFilters(team, player);
    }

}
