/*
 * Pages a ViewPager over lists of single choices, one page per inner list. Each page is a
 * SingleChoiceViewPagerFragment built with the request code at the same index.
 */
package com.dortador.androidrz.adapters.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.fragment.SingleChoiceViewPagerFragment;

import java.util.List;

@SuppressWarnings("unused")
public class SingleChoiceViewPagerAdapter extends FragmentPagerAdapter {

    private List<List<SingleChoice>> items;
    private List<Integer> requestCodes;

    public SingleChoiceViewPagerAdapter(FragmentManager fm, List<List<SingleChoice>> items, List<Integer> requestCodes) {
        super(fm);
        this.items = items;
        this.requestCodes = requestCodes;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes from items, so requestCodes needs at least as many entries.
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return SingleChoiceViewPagerFragment.newInstance(requestCodes.get(position), items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
