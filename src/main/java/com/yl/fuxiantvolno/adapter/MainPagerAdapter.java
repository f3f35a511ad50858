/*
 * Serves ViewPager pages from the list of MainFragment instances given at construction: the page
 * at a position is the list element at that position, and the page count is the list's size.
 */
package com.yl.fuxiantvolno.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yl.fuxiantvolno.mvp.fragment.MainFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<MainFragment> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<MainFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
