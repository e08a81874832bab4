/*
 * Serves a fixed list of fragments to a ViewPager: page i is list element i, and a null list gives
 * zero pages. The list reference is kept, not copied.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的ViewPager适配器：页面顺序即列表顺序
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
