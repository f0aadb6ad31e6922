/*
 * Loads a filtered, sorted list of matches on a background observable task, narrowing it further
 * by a field, team, player or player DTO. Each execute overload sets up a new or reused shared
 * instance through the matching private constructor and then hands it to
 * BackgroundObservableHelper. The instance's execute switches on MatchesFragmentBehavior to choose
 * which MatchService.getMatches overload to call, reading only the filter fields that case needs.
 * getMatches returns the list read from the completion Intent through the same shared instance.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchesFragmentBehavior;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetMatchesObservable extends AbstractObservableListTask<List<Match>, Match>
{
  private MatchService matchService;
  /**
   * Category filter and sort order; every constructor sets these, and every switch case passes
   * them to the service.
   */
  private List<Category> filterMatches;
  private SortMatch sortMatch;
  /**
   * Optional narrowing values; each constructor sets only the ones its overload takes and leaves
   * the rest null, and execute reads only those the behavior case selects.
   */
  private Field field;
  private Player player;
  private PlayerDTO playerDTO;
  private TeamDTO teamDTO;
  /**
   * Chooses the service query in execute; it must agree with the overload used, since
   * STATS_FIELD_MATCHES reads field, which only the constructors taking a Field set, and a
   * mismatch sends null to the service.
   */
  private MatchesFragmentBehavior matchesFragmentBehavior;

  /**
   * Plain list with no extra filter, meant for the DEFAULT behavior.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    // Every overload follows the same rule: a new instance with the given filters is built only
    // when the helper reports the current one as invoked; otherwise the existing instance keeps
    // its earlier filters and behavior.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * The four overloads taking one TeamDTO, Field, PlayerDTO or Player share a shape, so a bare
   * null in that position is ambiguous at compile time and needs a cast to the intended type.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch, TeamDTO teamDTO,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, teamDTO, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * Pairs with STATS_FIELD_MATCHES.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch, Field field,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, field, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * Pairs with STATS_SUBSTITUTE_MATCHES, which reads playerDTO rather than player.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch, PlayerDTO playerDTO,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, playerDTO, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * Pairs with STATS_PLAYER_MATCHES.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch, Player player,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, player, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * Pairs with STATS_PLAYER_FIELD_MATCHES, which needs both player and field set.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch,
                              Player player, Field field,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, player, field, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  /**
   * Pairs with STATS_PLAYER_AWAY_TEAM_MATCHES, which needs both player and teamDTO set.
   */
  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener,
                              List<Category> filterMatches, SortMatch sortMatch,
                              Player player, TeamDTO teamDTO,
                              MatchesFragmentBehavior matchesFragmentBehavior)
  {
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchesObservable(compositeDisposable, observableID, filterMatches,
              sortMatch, player, teamDTO, matchesFragmentBehavior));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static List<Match> getMatches (Intent intent)
  {
    // Returns the shared instance's data without a cast.
    return getInstance().getData(intent);
  }

  /**
   * Leaves field, player, playerDTO and teamDTO null, so only DEFAULT gives a full query here.
   */
  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch,
                                MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  /**
   * Sets teamDTO only, as used by STATS_AWAY_TEAM_MATCHES.
   */
  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch, TeamDTO teamDTO,
                                MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.teamDTO = teamDTO;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch, Field field,
                                MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.field = field;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch,
                                PlayerDTO playerDTO, MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.playerDTO = playerDTO;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch,
                                Player player, MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.player = player;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  /**
   * Sets both player and field, the two values STATS_PLAYER_FIELD_MATCHES passes on.
   */
  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch,
                                Player player, Field field,
                                MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.player = player;
    this.field = field;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  private GetMatchesObservable (@NonNull CompositeDisposable compositeDisposable, int observableID,
                                List<Category> filterMatches, SortMatch sortMatch,
                                Player player, TeamDTO teamDTO,
                                MatchesFragmentBehavior matchesFragmentBehavior)
  {
    super(compositeDisposable, observableID);

    this.filterMatches = filterMatches;
    this.sortMatch = sortMatch;
    this.matchService = new MatchService();
    this.player = player;
    this.teamDTO = teamDTO;
    this.matchesFragmentBehavior = matchesFragmentBehavior;
  }

  @Override
  @NonNull
  protected Observable<List<Match>> execute ()
  {

    // A null behavior makes this switch on an enum throw a NullPointerException before any query
    // runs.
    switch (matchesFragmentBehavior)
    {
      // Listing default above DEFAULT lets any behavior without its own case fall through to the
      // unfiltered query.
      default:
      case DEFAULT:
        return this.matchService.getMatches(filterMatches, sortMatch);
      // Reads field; for example, a task built with the Player-only overload but given this
      // behavior passes a null field.
      case STATS_FIELD_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, field);
      // Reads teamDTO only, not player, so the player-only team case is the separate
      // STATS_PLAYER_AWAY_TEAM_MATCHES.
      case STATS_AWAY_TEAM_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, teamDTO);
      // Needs both player and field, which only the Player-and-Field constructor sets together.
      case STATS_PLAYER_FIELD_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, player, field);
      case STATS_PLAYER_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, player);
      case STATS_PLAYER_AWAY_TEAM_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, player, teamDTO);
      // Uses playerDTO rather than player, so this case pairs only with the PlayerDTO overload.
      case STATS_SUBSTITUTE_MATCHES:
        return this.matchService.getMatches(filterMatches, sortMatch, playerDTO);
    }
  }
}
