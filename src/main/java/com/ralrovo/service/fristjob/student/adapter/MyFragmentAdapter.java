/*
 * Supplies a ViewPager with fragments from an internal copy of the list given to setList, so page
 * i is the i-th fragment of that list.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面适配器，页面按 setList 给出的顺序排列。
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages. A null list is ignored.
     */
    public void setList(List<Fragment> list) {
        if (list != null) {
            mList.clear();
            // FragmentPagerAdapter finds positions it has already created by tag and does not call
            // getItem for them again. Replacing a fragment at a position already shown may
            // therefore leave the old page in place.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
