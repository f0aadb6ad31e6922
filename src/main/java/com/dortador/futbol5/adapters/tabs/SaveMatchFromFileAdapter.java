/*
 * Pages through a match for saving: a team tab per side that has players, events, and comments
 * when there are any. hasAwayTeam is worked out again on every call and picks the position layout
 * shared by getItem, getCount and getPageTitle. Team and events tabs use the save-from-file
 * fragments, while comments reuse MatchCommentsFragment.
 */
package com.dortador.futbol5.adapters.tabs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.matches.MatchCommentsFragment;
import com.dortador.futbol5.fragment.save.SaveMatchFromFileEventsFragment;
import com.dortador.futbol5.fragment.save.SaveMatchFromFileTeamFragment;

public class SaveMatchFromFileAdapter extends FragmentStatePagerAdapter {

  /**
   * Positions without an away team: 0 team, 1 events, 2 comments. With one: 0 home, 1 away, 2
   * events, 3 comments.
   */
  private static final int TEAM = 0;
  private static final int EVENTS = 1;

  private static final int HOME_TEAM = 0;
  private static final int AWAY_TEAM = 1;

  private static final int EVENTS_WITH_AWAY = 2;

  private static final int COMMENTS_WITH_AWAY = 3;

  private static final int COMMENTS = 2;

  private MatchDTO match;
  private Context context;

  public SaveMatchFromFileAdapter(FragmentManager fm, Context context, MatchDTO match) {
    super(fm);
    this.context = context;
    this.match = match;
  }

  @Override
  public Fragment getItem(int position) {
    // With an away team, positions 0 to 3 all return here. The second switch handles the no-away
    // layout, and a position outside both layouts gives null.
    if (hasAwayTeam()) {
      switch (position) {
        case HOME_TEAM:
          return SaveMatchFromFileTeamFragment.newInstance(match, match.getHome());
        case AWAY_TEAM:
          return SaveMatchFromFileTeamFragment.newInstance(match, match.getAway());
        case EVENTS_WITH_AWAY:
          return SaveMatchFromFileEventsFragment.newInstance(match.getEvents());
        case COMMENTS_WITH_AWAY:
          return MatchCommentsFragment.newInstance(match.getComments());
      }
    }
    switch (position) {
      case TEAM:
        return SaveMatchFromFileTeamFragment.newInstance(match, match.getHome());
      case EVENTS:
        return SaveMatchFromFileEventsFragment.newInstance(match.getEvents());
      case COMMENTS:
        return MatchCommentsFragment.newInstance(match.getComments());
    }
    return null;
  }

  private boolean hasAwayTeam() {
    // match.getAway() must be non-null. A null or empty player list counts as having no away team.
    return !ListsUtils.isNullOrEmpty(match.getAway().getPlayerDTOs());
  }

  @Override
  public int getCount() {
    // The comments position equals the tab count before it, so the extra tab appears only when
    // comments exist. Away team and comments give 4, away team alone 3, comments alone 3, neither
    // 2.
    return hasAwayTeam() ?
        (!ListsUtils.isNullOrEmpty(match.getComments()) ? (COMMENTS_WITH_AWAY + 1) : COMMENTS_WITH_AWAY)
        :
        (!ListsUtils.isNullOrEmpty(match.getComments()) ? (COMMENTS + 1) : COMMENTS);
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    if (hasAwayTeam()) {
      switch (position) {
        case HOME_TEAM:
          return match.getHome().getName();
        case AWAY_TEAM:
          return match.getAway().getName();
        case EVENTS_WITH_AWAY:
          return context.getString(R.string.events);
        case COMMENTS_WITH_AWAY:
          return context.getString(R.string.comments);
      }
    }
    switch (position) {
      case TEAM:
        // Without an away team, the only team tab is titled with the match string instead of a
        // team name.
        return context.getString(R.string.match);
      case EVENTS:
        return context.getString(R.string.events);
      case COMMENTS:
        return context.getString(R.string.comments);
    }
    // Positions outside the current layout get an empty title.
    return "";
  }
}
