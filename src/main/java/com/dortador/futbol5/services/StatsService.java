/*
 * Offers statistics queries, database backup and restore, and stats export as RxJava Observables.
 * Each public method wraps a private helper in Observable.defer, so nothing runs when the
 * Observable is built. The work runs on each subscription, on whatever scheduler the caller
 * chooses, and a second subscription repeats it. Query helpers pass the category filter and target
 * straight to the StatsDatabaseService built in the constructor. Backup and restore copy the
 * database file between the app's databases folder and StatsFilesUtils.APP_FOLDER_PATH, while
 * export reads team stats and has FileService write them to a CSV file. An exception thrown in a
 * helper reaches subscribers as onError.
 */
package com.dortador.futbol5.services;

import com.dortador.androidrz.utils.FileUtils;
import com.dortador.futbol5.adapters.data.holders.ExportStatsDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.PerformanceByPlayerContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerContainerDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.BackupErrors;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.services.database.StatsDatabaseService;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public class StatsService {

    /**
     * One database service per StatsService, created in the constructor and shared by every query
     * helper below.
     */
    private StatsDatabaseService statsDatabaseService;

    public StatsService() {
        this.statsDatabaseService = new StatsDatabaseService();
    }

    /**
     * Observable.just rejects null in RxJava 2. If a database call returns null, the subscriber
     * receives a NullPointerException as onError instead of a value, and this holds for every
     * wrapper in this class.
     */
    public Observable<StatsContainerDataHolder> getTeamStats(final List<Category> statsFilter) {
        return Observable.defer(new Callable<ObservableSource<? extends StatsContainerDataHolder>>() {
            @Override
            public ObservableSource<? extends StatsContainerDataHolder> call() {
                return Observable.just(getTeamStatsFromDB(statsFilter));
            }
        });
    }

    private StatsContainerDataHolder getTeamStatsFromDB(List<Category> statsFilter) {
        return statsDatabaseService.getTeamStats(statsFilter);
    }

    /**
     * Returns players for the given TopType under the filter; the ranking itself comes from the
     * database service.
     */
    public Observable<List<PlayerDTO>> getPlayersTop(final List<Category> statsFilter, final TopType topType) {
        return Observable.defer(new Callable<ObservableSource<List<PlayerDTO>>>() {
            @Override
            public ObservableSource<List<PlayerDTO>> call() {
                return Observable.just(getPlayersTopFromDB(statsFilter, topType));
            }
        });
    }

    private List<PlayerDTO> getPlayersTopFromDB(List<Category> statsFilter, TopType topType) {
        return statsDatabaseService.getPlayersTop(statsFilter,topType);
    }

    /**
     * Team-level overload returning a TeamDTO. The overload that also takes a Player narrows the
     * same record to that player and returns a PlayerDTO.
     */
    public Observable<TeamDTO> getRecordsByAwayTeam(final List<Category> statsFilter, final Team awayTeam) {
        return Observable.defer(new Callable<ObservableSource<? extends TeamDTO>>() {
            @Override
            public ObservableSource<? extends TeamDTO> call() {
                return Observable.just(getRecordsByAwayTeamFromDB(statsFilter, awayTeam));
            }
        });
    }

    private TeamDTO getRecordsByAwayTeamFromDB(List<Category> statsFilter, Team awayTeam) {
        return statsDatabaseService.getRecordsByAwayTeam(statsFilter,awayTeam);
    }

    /**
     * Same pattern keyed by Field instead of by opponent; it pairs with the player-level overload
     * further down.
     */
    public Observable<TeamDTO> getRecordsByField(final List<Category> statsFilter, final Field field) {
        return Observable.defer(new Callable<ObservableSource<? extends TeamDTO>>() {
            @Override
            public ObservableSource<? extends TeamDTO> call() {
                return Observable.just(getRecordsByFieldFromDB(statsFilter,field));
            }
        });
    }

    private TeamDTO getRecordsByFieldFromDB(List<Category> statsFilter, Field field) {
        return statsDatabaseService.getRecordsByField(statsFilter,field);
    }

    /**
     * The user's own player is passed unchanged to the database service, which decides how it is
     * used.
     */
    public Observable<PlayerDTO> getSubstituteStats(final List<Category> statsFilter, final Player myPlayer) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getSubstituteStatsFromDB(statsFilter,myPlayer));
            }
        });
    }

    private PlayerDTO getSubstituteStatsFromDB(List<Category> statsFilter, Player myPlayer) {
        return statsDatabaseService.getSubstituteStats(statsFilter,myPlayer);
    }

    /** Obtiene las estadisticas del equipo de cada jugador
     * @param statsFilter Filtros que se efectuaran.
     * @param teamDTO Instancia del equipo.
     * @return Instancia del contenedor.
     */
    public Observable<PerformanceByPlayerContainerDataHolder> getPerformanceByPlayerData(final List<Category> statsFilter, final TeamDTO teamDTO) {
        return Observable.defer(new Callable<ObservableSource<? extends PerformanceByPlayerContainerDataHolder>>() {
            @Override
            public ObservableSource<? extends PerformanceByPlayerContainerDataHolder> call() {
                return Observable.just(getPerformanceByPlayerDataFromDB(statsFilter,teamDTO));
            }
        });
    }

    private PerformanceByPlayerContainerDataHolder getPerformanceByPlayerDataFromDB(List<Category> statsFilter, TeamDTO teamDTO) {
        return statsDatabaseService.getPerformanceByPlayerData(statsFilter,teamDTO);
    }

    /**
     * Groups per-player performance by Field instead of by a TeamDTO. Java picks between the
     * overloads from the static type of the second argument, so passing null needs a cast.
     */
    public Observable<PerformanceByPlayerContainerDataHolder> getPerformanceByPlayerData(final List<Category> statsFilter, final Field field) {
        return Observable.defer(new Callable<ObservableSource<? extends PerformanceByPlayerContainerDataHolder>>() {
            @Override
            public ObservableSource<? extends PerformanceByPlayerContainerDataHolder> call() {
                return Observable.just(getPerformanceByPlayerDataFromDB(statsFilter,field));
            }
        });
    }

    private PerformanceByPlayerContainerDataHolder getPerformanceByPlayerDataFromDB(List<Category> statsFilter, Field field) {
        return statsDatabaseService.getPerformanceByPlayerData(statsFilter,field);
    }

    /** Obtiene el rendimiento del jugador con el equipo.
     * @param player Instancia del jugador.
     * @param statsFilter Filtros que se efectuaran.
     * @param teamDTO Data holder del equipo filtrado.
     * */
    public Observable<PlayerDTO> getPerformanceByPlayer(final Player player, final List<Category> statsFilter, final TeamDTO teamDTO) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getPerformanceByPlayerFromDB(player,statsFilter,teamDTO));
            }
        });
    }

    private PlayerDTO getPerformanceByPlayerFromDB(Player player, List<Category> statsFilter,TeamDTO teamDTO) {
        return statsDatabaseService.getPerformanceByPlayer(player,statsFilter,teamDTO);
    }

    /**
     * Field-keyed twin of the TeamDTO overload above; both reach the database through a private
     * helper of the same name.
     */
    public Observable<PlayerDTO> getPerformanceByPlayer(final Player player, final List<Category> statsFilter, final Field field) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getPerformanceByPlayerFromDB(player,statsFilter,field));
            }
        });
    }

    private PlayerDTO getPerformanceByPlayerFromDB(Player player, List<Category> statsFilter, Field field) {
        return statsDatabaseService.getPerformanceByPlayer(player,statsFilter,field);
    }

    /** Obtiene las estadisticas del jugador.
     * @param statsFilter Filtros que se efectuaran.
     * @param player Instancia del jugador.
     * @return Instancia del contenedor.
     */
    public Observable<StatsPlayerContainerDataHolder> getPlayerStats(final List<Category> statsFilter, final Player player) {
        return Observable.defer(new Callable<ObservableSource<? extends StatsPlayerContainerDataHolder>>() {
            @Override
            public ObservableSource<? extends StatsPlayerContainerDataHolder> call() {
                return Observable.just(getPlayerStatsFromDB(statsFilter,player));
            }
        });
    }

    private StatsPlayerContainerDataHolder getPlayerStatsFromDB(List<Category> statsFilter, Player player) {
        return statsDatabaseService.getPlayerStats(statsFilter,player);
    }

    /**
     * Player-level counterpart of the team-level getRecordsByAwayTeam. The extra Player argument
     * selects this overload and changes the result type to PlayerDTO.
     */
    public Observable<PlayerDTO> getRecordsByAwayTeam(final List<Category> statsFilter, final Team awayTeam, final Player player) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getRecordsByAwayTeamFromDB(statsFilter, awayTeam,player));
            }
        });
    }

    private PlayerDTO getRecordsByAwayTeamFromDB(List<Category> statsFilter, Team awayTeam, Player player) {
        return statsDatabaseService.getRecordsByAwayTeam(statsFilter,awayTeam,player);
    }

    /**
     * Player-level counterpart of getRecordsByField; the trailing Player argument selects it.
     */
    public Observable<PlayerDTO> getRecordsByField(final List<Category> statsFilter, final Field field, final Player player) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getRecordsByFieldFromDB(statsFilter,field,player));
            }
        });
    }

    private PlayerDTO getRecordsByFieldFromDB(List<Category> statsFilter, Field field, Player player) {
        return statsDatabaseService.getRecordsByField(statsFilter,field,player);
    }

    /** Permite hacer un backup de la base de datos de momento */
    public Observable<TaskResult> makeBackup() {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                return Observable.just(makeBackupDB());
            }
        });
    }

    /**
     * File access is checked first, so without it no copy is attempted and the error is
     * ERROR_NO_SD. The copy goes from the app's databases folder to the app folder path under the
     * backup name. Only a result of 1 counts as success; any other code becomes ERROR_BACKUP.
     */
    private TaskResult makeBackupDB() {
        if (FileUtils.canSaveFiles()) {
            int backupProcess = FileUtils.copyFile("/data/data/com.dortador.futbol5/databases", "DBFutbol5", StatsFilesUtils.APP_FOLDER_PATH, "FutbolBackup");
            if(backupProcess == 1) {
                // Analytics is recorded only after a successful copy, just before the empty
                // TaskResult is returned.
                AnalyticsService.getAnalyticsService().makeBackup();
                return new TaskResult();
            } else throw ErrorCodeUtils.getErrorCodeException(BackupErrors.ERROR_BACKUP);
        } else throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);
    }

    public Observable<TaskResult> restoreBackup() {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                return Observable.just(restoreBackupDB());
            }
        });
    }

    private TaskResult restoreBackupDB() {
        if (FileUtils.canSaveFiles()) {
            // The same copy with source and destination swapped, so the backup file is copied back
            // under the database name.
            int backupProcess = FileUtils.copyFile(StatsFilesUtils.APP_FOLDER_PATH, "FutbolBackup", "/data/data/com.dortador.futbol5/databases", "DBFutbol5");
            // Unlike makeBackupDB, restore tells the codes apart: 0 gives ERROR_RESTORE, 1 is
            // success, 2 gives NO_FILE_TO_RESTORE, and any other value gives ERROR_NO_SD.
            switch (backupProcess) {
                case 0:
                    // These exceptions are thrown with no throws clause on the method, so they are
                    // unchecked; defer delivers them to the subscriber as onError.
                    throw ErrorCodeUtils.getErrorCodeException(BackupErrors.ERROR_RESTORE);
                case 1:
                    AnalyticsService.getAnalyticsService().restoreBackup();
                    return new TaskResult();
                case 2:
                    throw ErrorCodeUtils.getErrorCodeException(BackupErrors.NO_FILE_TO_RESTORE);
                default:
                    throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);
            }
        } else throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);
    }

    /**
     * Guarda el archivo y lo escribe con las estadisticas.
     */
    public Observable<ExportStatsDataHolder> exportStats(final List<Category> statsFilter) {
        return Observable.defer(new Callable<ObservableSource<? extends ExportStatsDataHolder>>() {
            @Override
            public ObservableSource<ExportStatsDataHolder> call() throws IOException {
                // call may throw the IOException from writing the CSV; defer passes it to the
                // subscriber as onError rather than throwing it to the caller.
                return Observable.just(makeCSVFile(statsFilter));
            }
        });
    }

    private ExportStatsDataHolder makeCSVFile(List<Category> statsFilter) throws IOException {
        // The boolean argument is always true here; its meaning is decided by
        // StatsDatabaseService.
        TeamDTO teamDTO = statsDatabaseService.getTeamDtoStats(statsFilter, true);

        FileService fileService = new FileService();
        // A new FileService is made for each export, and the path it returns is what the holder
        // carries back to the subscriber.
        String filePath = fileService.makeStatsCSVFile(teamDTO, statsFilter);

        return new ExportStatsDataHolder(filePath);
    }
}
