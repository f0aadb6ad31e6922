package com.dortador.futbol5.services;

import com.dortador.futbol5.adapters.data.holders.CombinePlayersDataHolder;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortPlayers;
import com.dortador.futbol5.services.database.PlayerDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Wraps PlayerDatabaseService calls in Observable.defer, so each database call runs only when the
 * Observable is subscribed, on the subscribing thread, and runs again on every new subscription.
 */
public class PlayerService {

    private PlayerDatabaseService playerDatabaseService;

    public PlayerService() {
        this.playerDatabaseService = new PlayerDatabaseService();
    }

    /** Agrega el jugador en la base de datos de forma diferida. */
    public Observable<Player> addPlayer(final String playerName) {
        // Because the call happens inside defer, the subscriber receives these as onError instead
        // of having them thrown here: an exception from the database layer, or a null result,
        // which just rejects.
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public Observable<Player> call() {
                return Observable.just(addPlayerOnDB(playerName));
            }
        });
    }

    /** Agrega el jugador en la base de datos. */
    private Player addPlayerOnDB(String playerName) {
        return playerDatabaseService.addPlayer(playerName);
    }

    /** Busca el jugador en la base de datos de forma diferida. */
    public Observable<List<Player>> searchPlayer(final String text) {
        return Observable.defer(new Callable<ObservableSource<List<Player>>>() {
            @Override
            public Observable<List<Player>> call() {
                return Observable.just(searchPlayerOnDB(text));
            }
        });
    }

    /** Busca el jugador en la base de datos. */
    private List<Player> searchPlayerOnDB(String text) {
        return playerDatabaseService.searchPlayer(text);
    }

    /** Obtiene todos los jugadores de la base de datos de forma diferida. */
    public Observable<List<Player>> getAllPlayers() {
        return Observable.defer(new Callable<ObservableSource<List<Player>>>() {
            @Override
            public Observable<List<Player>> call() {
                return Observable.just(getAllPlayersOnDB());
            }
        });
    }

    /** Obtiene todos los jugadores de la base de datos. */
    private List<Player> getAllPlayersOnDB() {
        return playerDatabaseService.getAllPlayers();
    }

    /**
     * Ordena los jugadores de forma diferida.
     * Los ordena por orden alfabetico.
     */
    public Observable<List<Player>> sortPlayers(final List<Player> players, final SortPlayers sortPlayers) {
        return Observable.defer(new Callable<ObservableSource<List<Player>>>() {
            @Override
            public Observable<List<Player>> call() {
                return Observable.just(sortPlayersTask(players, sortPlayers));
            }
        });
    }

    /**
     * Sorts the caller's list in place and emits that same instance. The list passed to
     * sortPlayers is reordered once the Observable is subscribed, whether or not the emitted value
     * is used.
     */
    private List<Player> sortPlayersTask(List<Player> players, final SortPlayers sortPlayers) {
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player playerA, Player playerB) {
                // A null sortPlayers makes this switch throw NullPointerException. Any other enum
                // value compares as equal, and Collections.sort is stable, so the list keeps its
                // input order.
                switch (sortPlayers) {
                    case SORT_ALPHABETICALLY:
                        // String.compareTo is case-sensitive. For example, "Zoe" sorts before
                        // "ana" because uppercase letters have lower char values.
                        return playerA.getName().compareTo(playerB.getName());
                    case SORT_ALPHABETICALLY_DESC:
                        return playerB.getName().compareTo(playerA.getName());
                }
                return 0;
            }
        });

        return players;
    }

    /** Edita el nombre del jugador que se envia por parametro con el jugador de la base de datos .*/
    public Observable<Player> editPlayer(final int playerID, final String playerName) {
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public Observable<Player> call() {
                return Observable.just(editPlayerOnDB(playerID, playerName));
            }
        });
    }

    /** Edita el nombre del jugador que se envia por parametro con el jugador de la base de datos .*/
    private Player editPlayerOnDB(int playerId, String playerName) {
        return playerDatabaseService.editPlayer(playerId, playerName);
    }

    /** Borra el jugador de la base de datos en base al id del jugador. */
    public Observable<Player> deletePlayer(final int playerID) {
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public Observable<Player> call() {
                return Observable.just(deletePlayerOnDB(playerID));
            }
        });
    }

    /** Borra el jugador de la base de datos en base al id del jugador. */
    private Player deletePlayerOnDB(int playerId) {
        return playerDatabaseService.deletePlayer(playerId);
    }

    public Observable<CombinePlayersDataHolder> combinePlayers(final int fromPlayerID, final String toPlayerName) {
        return Observable.defer(new Callable<ObservableSource<? extends CombinePlayersDataHolder>>() {
            @Override
            public Observable<CombinePlayersDataHolder> call() {
                return Observable.just(combinePlayersOnDB(fromPlayerID, toPlayerName));
            }
        });
    }

    private CombinePlayersDataHolder combinePlayersOnDB(int fromPlayerId, String toPlayerName) {
        return playerDatabaseService.combinePlayers(fromPlayerId, toPlayerName);
    }
}
