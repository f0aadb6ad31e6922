/*
 * Shows one MatchFragment page per match ID in the caller's list, passing true as the fragment's
 * second argument. The page count is read from the stored list on each call.
 */
package com.dortador.futbol5.adapters.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortador.futbol5.fragment.matches.MatchFragment;

import java.util.List;

public class MultipleMatchesAdapter extends FragmentStatePagerAdapter {

  private List<Integer> matchIDs;

  public MultipleMatchesAdapter(FragmentManager fm, List<Integer> matchIDs) {
    super(fm);
    this.matchIDs = matchIDs;
  }

  @Override
  public Fragment getItem(int position) {
    return MatchFragment.newInstance(matchIDs.get(position), true);
  }

  @Override
  public int getCount() {
    return matchIDs.size();
  }
}
