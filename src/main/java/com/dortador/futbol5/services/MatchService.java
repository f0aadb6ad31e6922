/*
 * Exposes match storage and match calculations to callers as RxJava Observables. Each one is built
 * with Observable.defer, so the wrapped call runs only when a subscriber subscribes, and runs
 * again on every subscription. Most public methods pair with a private helper that forwards to the
 * single MatchDatabaseService held in a field. The others work in memory: sorting, removing
 * penalty goals for editing, and deriving match statistics; file-based methods turn match files
 * into DTOs and back through FileService. getMatch by ID, getMatchToEdit and shareMatch all load
 * through getMatchFromDB, so each sees a DTO with its MatchFacts already filled in.
 */
package com.dortador.futbol5.services;

import android.os.Bundle;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.RestoreBackupDataHolder;
import com.dortador.futbol5.adapters.data.holders.SaveMatchDataHolder;
import com.dortador.futbol5.adapters.data.holders.ShareMatchDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchFacts;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.database.MatchDatabaseService;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class MatchService {

    /**
     * Created once in the constructor and shared by every method; calls from separate
     * subscriptions, possibly on different threads, are not serialized here.
     */
    private MatchDatabaseService matchDatabaseService;

    public MatchService() {
        matchDatabaseService = new MatchDatabaseService();
    }

    /**
     * Stores the in-progress match together with the chronometer state Bundle; nothing is written
     * until subscription, and each further subscription writes again.
     */
    public Observable<TaskResult> saveBackup(final Match match, final Bundle chronometerBundle) {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                // Observable.just rejects a null item, so a null result from the database layer
                // reaches the subscriber as an error rather than as a value.
                return Observable.just(saveBackupOnDB(match, chronometerBundle));
            }
        });
    }

    private TaskResult saveBackupOnDB(Match match, Bundle chronometerBundle) {
        return matchDatabaseService.saveBackup(match, chronometerBundle);
    }

    public Observable<TaskResult> removeBackup() {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                return Observable.just(removeBackupOnDB());
            }
        });
    }

    private TaskResult removeBackupOnDB() {
        return matchDatabaseService.removeBackup();
    }

    /**
     * Counterpart of saveBackup; emits whatever holder the database layer builds from the stored
     * backup.
     */
    public Observable<RestoreBackupDataHolder> restoreBackup() {
        return Observable.defer(new Callable<ObservableSource<? extends RestoreBackupDataHolder>>() {
            @Override
            public ObservableSource<? extends RestoreBackupDataHolder> call() {
                return Observable.just(restoreBackupFromDB());
            }
        });
    }

    private RestoreBackupDataHolder restoreBackupFromDB() {
        return matchDatabaseService.restoreBackup();
    }

    public Observable<SaveMatchDataHolder> saveMatch(final Match match) {
        return Observable.defer(new Callable<ObservableSource<? extends SaveMatchDataHolder>>() {
            @Override
            public ObservableSource<? extends SaveMatchDataHolder> call() {
                return Observable.just(saveMatchOnDB(match));
            }
        });
    }

    private SaveMatchDataHolder saveMatchOnDB(Match match) {
        return matchDatabaseService.saveMatch(match);
    }

    /**
     * The getMatches overloads differ only in the extra filter forwarded (team DTO, field, player
     * DTO, player, player with field, player with away team). Java picks the overload at compile
     * time from the argument's static type, so a bare null argument must be cast to choose one.
     */
    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch);
    }

    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final TeamDTO teamDTO) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, teamDTO));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, TeamDTO teamDTO) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, teamDTO);
    }

    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final Field field) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, field));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, Field field) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, field);
    }

    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final PlayerDTO playerDTO) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, playerDTO));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, PlayerDTO playerDTO) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, playerDTO);
    }

    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final Player player) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, player));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, Player player) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, player);
    }

    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final Player player, final Field field) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, player, field));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, Player player, Field field) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, player, field);
    }

    /**
     * Player plus an opposing team; the TeamDTO is forwarded unchanged as the away side.
     */
    public Observable<List<Match>> getMatches(final List<Category> filterMatches, final SortMatch sortMatch, final Player player, final TeamDTO awayTeam) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(getMatchesFromDB(filterMatches, sortMatch, player, awayTeam));
            }
        });
    }

    private List<Match> getMatchesFromDB(List<Category> filterMatches, SortMatch sortMatch, Player player, TeamDTO awayTeam) {
        return matchDatabaseService.getMatches(filterMatches, sortMatch, player, awayTeam);
    }

    /**
     * Sorts the caller's own list in place when subscribed and emits that same list instance, so
     * anyone else holding the list sees the new order too.
     */
    public Observable<List<Match>> sortMatches(final List<Match> matches, final SortMatch sortMatch) {
        return Observable.defer(new Callable<ObservableSource<List<Match>>>() {
            @Override
            public ObservableSource<List<Match>> call() {
                return Observable.just(sortMatchesTask(matches, sortMatch));
            }
        });
    }

    /**
     * Collections.sort is stable, so matches that compare equal keep their earlier relative order;
     * for a SortMatch value not handled below the comparator returns 0 for every pair and the list
     * keeps its order.
     */
    private List<Match> sortMatchesTask(List<Match> matches, final SortMatch sortMatch) {
        Collections.sort(matches, new Comparator<Match>() {
            @Override
            public int compare(Match match1, Match match2) {
                switch (sortMatch) {
                    // DATE_FIRST sorts ascending by the dates' own ordering; DATE_LAST swaps the
                    // operands to reverse it.
                    case DATE_FIRST:
                        return match1.getDate().compareTo(match2.getDate());
                    case DATE_LAST:
                        return match2.getDate().compareTo(match1.getDate());
                    // LOST_FIRST uses Match's natural ordering as is, and WIN_FIRST reverses it by
                    // swapping the operands.
                    case LOST_FIRST:
                        return match1.compareTo(match2);
                    case WIN_FIRST:
                        return match2.compareTo(match1);
                    default:
                        return 0;
                }

            }
        });
        return matches;
    }

    public Observable<MatchDTO> getMatch(final int matchID) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(getMatchFromDB(matchID));
            }
        });
    }

    /**
     * Shared loader for getMatch, modifyMatchToEdit and makeMatchFile. Facts are derived here,
     * right after loading, so all three callers get the same MatchFacts. generateMatchFacts
     * dereferences the DTO at once, so a null from the database raises NullPointerException.
     */
    private MatchDTO getMatchFromDB(int matchID) {
        MatchDTO matchDTO = matchDatabaseService.getMatch(matchID);
        generateMatchFacts(matchDTO);
        return matchDTO;
    }

    public Observable<MatchDTO> getMatchToEdit(final int matchID) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(modifyMatchToEdit(matchID));
            }
        });
    }

    /**
     * Builds the edit view by subtracting each player's penalty goals from their goal count. For
     * example, a player stored with 3 goals and 1 penalty scored is shown with 2. The MatchFacts
     * on this DTO were computed in getMatchFromDB before this adjustment.
     */
    private MatchDTO modifyMatchToEdit(int matchID) {
        MatchDTO matchDTO = getMatchFromDB(matchID);
        for (PlayerDTO player : matchDTO.getHome().getPlayerDTOs())
            player.setGoals(player.getGoals() - player.getPenaltyScored());
        // The away team's player list may be null or empty, and the away adjustment is then
        // skipped.
        if (!ListsUtils.isNullOrEmpty(matchDTO.getAway().getPlayerDTOs()))
            for (PlayerDTO player : matchDTO.getAway().getPlayerDTOs())
                player.setGoals(player.getGoals() - player.getPenaltyScored());
        return matchDTO;
    }

    /**
     * Counts each event type per team with MatchUtils.calculateEvents over the match's full event
     * list, using the separate *_AWAY event types for the away side. The counts and the derived
     * ratios go into a new MatchFacts that replaces the DTO's facts.
     */
    private void generateMatchFacts(MatchDTO matchDTO) {
        MatchFacts matchFacts = new MatchFacts(matchDTO.getHome().getName(), matchDTO.getAway().getName(), matchDTO.getResult());
        matchFacts.setCornersHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.CORNER));
        matchFacts.setCornersAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.CORNER_AWAY));
        matchFacts.setFoulsHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.FOUL));
        matchFacts.setFoulsAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.FOUL_AWAY));
        matchFacts.setRedCardsHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.RED));
        matchFacts.setRedCardsAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.RED_AWAY));
        matchFacts.setYellowCardsHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.YELLOW));
        matchFacts.setYellowCardsAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.YELLOW_AWAY));
        matchFacts.setShootsHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.SHOOT));
        matchFacts.setShootsAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.SHOOT_AWAY));
        matchFacts.setShootsOnTargetHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.SHOOT_ON_TARGET));
        matchFacts.setShootsOnTargetAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.SHOOT_ON_TARGET_AWAY));
        matchFacts.setStealsHome(MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.STEAL));
        matchFacts.setStealsAway(MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.STEAL_AWAY));
        // Shot precision is on-target shots divided by total shots; the float cast makes the
        // division floating point, so 4 on target from 10 shots gives 0.4. With zero shots the
        // result is NaN or Infinity instead of an exception.
        matchFacts.setPrecisionShootsHome((float) MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.SHOOT_ON_TARGET) / MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.SHOOT));
        matchFacts.setPrecisionShootsAway((float) MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.SHOOT_ON_TARGET_AWAY) / MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.SHOOT_AWAY));
        // Pass precision is complete passes over total passes, computed the same way for each
        // team.
        matchFacts.setPrecisionPassesHome((float) MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.COMPLETE_PASS) / MatchUtils.calculateEvents(matchDTO.getHome(), matchDTO.getEvents(), EventType.TOTAL_PASSES));
        matchFacts.setPrecisionPassesAway((float) MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.COMPLETE_PASS) / MatchUtils.calculateEvents(matchDTO.getAway(), matchDTO.getEvents(), EventType.TOTAL_PASSES));
        matchDTO.setMatchFacts(matchFacts);
    }

    /**
     * Builds a match from a file rather than the database. The Callable may throw parser or IO
     * exceptions, and defer delivers these to the subscriber's onError.
     */
    public Observable<MatchDTO> getMatch(final String filePath) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() throws ParserConfigurationException, SAXException, IOException {
                return Observable.just(getMatchFromFile(filePath));
            }
        });
    }

    /**
     * FileService parses the file into a DTO, then combineWithDatabase is applied to that same DTO
     * before it is emitted; no MatchFacts are generated on this path.
     */
    private MatchDTO getMatchFromFile(String filePath) throws IOException, SAXException, ParserConfigurationException {
        FileService matchService = new FileService();
        MatchDTO matchDTO = matchService.makeMatch(filePath);
        matchDatabaseService.combineWithDatabase(matchDTO);
        return matchDTO;
    }

    /**
     * Forwards the player ID, match ID and side flag unchanged to the database layer's
     * getFullPlayerInMatch.
     */
    public Observable<PlayerDTO> getFullPlayerMatch(final int playerID, final int matchID, final boolean isHomeTeam) {
        return Observable.defer(new Callable<ObservableSource<? extends PlayerDTO>>() {
            @Override
            public ObservableSource<? extends PlayerDTO> call() {
                return Observable.just(getFullPlayerMatchFromDB(playerID, matchID, isHomeTeam));
            }
        });
    }

    private PlayerDTO getFullPlayerMatchFromDB(int playerID, int matchID, boolean isHomeTeam) {
        return matchDatabaseService.getFullPlayerInMatch(playerID, matchID, isHomeTeam);
    }

    public Observable<ShareMatchDataHolder> shareMatch(final int matchID, final MatchShareType matchShareType) {
        return Observable.defer(new Callable<ObservableSource<? extends ShareMatchDataHolder>>() {
            @Override
            public ObservableSource<? extends ShareMatchDataHolder> call() throws IOException {
                return Observable.just(makeMatchFile(matchID, matchShareType));
            }
        });
    }

    /**
     * The analytics event is sent before the match is loaded or any file is written, so it is
     * recorded even when writing fails with an IOException. The returned holder carries only the
     * file name, which StatsFilesUtils derives from the same DTO and share type.
     */
    private ShareMatchDataHolder makeMatchFile(int matchID, MatchShareType matchShareType) throws IOException {
        AnalyticsService.getAnalyticsService().sendMatch(matchShareType);
        FileService matchFileService = new FileService();
        MatchDTO matchDTO = getMatchFromDB(matchID);
        // Picks the FileService writer that matches the requested format.
        switch (matchShareType) {
            case XML:
                matchFileService.makeXMLFile(matchDTO);
                break;
            case HTML:
                matchFileService.makeHTMLFile(matchDTO);
                break;
            case CSV:
                matchFileService.makeCSVFile(matchDTO);
                break;
        }
        return new ShareMatchDataHolder(StatsFilesUtils.getNameOfMatchFile(matchDTO, matchShareType));
    }

    public Observable<TaskResult> deleteMatch(final int matchID) {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                return Observable.just(deleteMatchOnDB(matchID));
            }
        });
    }

    private TaskResult deleteMatchOnDB(int matchID) {
        return matchDatabaseService.deleteMatch(matchID);
    }

    /**
     * Emits whatever DTO the database layer returns after applying the edit.
     */
    public Observable<MatchDTO> editMatch(final MatchDTO match) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(editMatchOnDB(match));
            }
        });
    }

    private MatchDTO editMatchOnDB(MatchDTO match) {
        return matchDatabaseService.editMatch(match);
    }

    /**
     * The change*OfFileMatch methods update a file-loaded DTO in place through the database layer
     * and emit the same instance that was passed in, so the caller's reference already holds the
     * change.
     */
    public Observable<MatchDTO> changeHomeTeamOfFileMatch(final MatchDTO matchDTO, final Team team) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(changeHomeTeamOfFileMatchTask(matchDTO, team));
            }
        });
    }

    private MatchDTO changeHomeTeamOfFileMatchTask(MatchDTO matchDTO, Team homeTeam) {
        // Only the team's ID and name are forwarded, not the Team object itself.
        matchDatabaseService.changeHomeTeam(matchDTO, homeTeam.getID(), homeTeam.getName());
        return matchDTO;
    }

    public Observable<MatchDTO> changeAwayTeamOfFileMatch(final MatchDTO matchDTO, final Team team) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(changeAwayTeamOfFileMatchTask(matchDTO, team));
            }
        });
    }

    private MatchDTO changeAwayTeamOfFileMatchTask(MatchDTO matchDTO, Team awayTeam) {
        matchDatabaseService.changeAwayTeam(matchDTO, awayTeam.getID(), awayTeam.getName());
        return matchDTO;
    }

    /**
     * teamID selects the team and oldPlayerID the player within the DTO that player replaces; the
     * DTO is changed in place and re-emitted.
     */
    public Observable<MatchDTO> changePlayerOfFileMatch(final MatchDTO matchDTO, final int teamID, final int oldPlayerID, final Player player) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(changePlayerFileMatchTask(matchDTO, teamID, oldPlayerID, player));
            }
        });
    }

    private MatchDTO changePlayerFileMatchTask(MatchDTO matchDTO, int teamID, int oldPlayerID, Player player) {
        matchDatabaseService.changePlayers(matchDTO, teamID, oldPlayerID, player);
        return matchDTO;
    }

    /**
     * Persists a file-loaded DTO and emits whatever DTO the database layer's saveMatchFromFile
     * returns.
     */
    public Observable<MatchDTO> saveMatchFromFile(final MatchDTO match) {
        return Observable.defer(new Callable<ObservableSource<? extends MatchDTO>>() {
            @Override
            public ObservableSource<? extends MatchDTO> call() {
                return Observable.just(saveMatchFromFileOnDB(match));
            }
        });
    }

    private MatchDTO saveMatchFromFileOnDB(MatchDTO match) {
        return matchDatabaseService.saveMatchFromFile(match);
    }
}
