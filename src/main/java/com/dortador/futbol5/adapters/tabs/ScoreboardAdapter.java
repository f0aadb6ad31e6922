/*
 * Pages through the given teams, one scoreboard fragment per team, with each tab titled by the
 * team's name. The caller's list is kept by reference, so the page count follows its current size.
 */
package com.dortador.futbol5.adapters.tabs;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardTeamFragment;

import java.util.List;

public class ScoreboardAdapter extends FragmentStatePagerAdapter {

  private List<Team> teams;

  public ScoreboardAdapter(FragmentManager fm, List<Team> teams) {
    super(fm);
    this.teams = teams;
  }

  @Override
  public Fragment getItem(int position) {
    return ScoreboardTeamFragment.newInstance(teams.get(position));
  }

  @Override
  public int getCount() {
    return teams.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return teams.get(position).getName();
  }
}
