/*
 * Talent tab of the company home page, showing a full-time list and a part-time list as two
 * ViewPager pages. Swiping and the two-button RadioGroup are kept in step in both directions.
 * setListener builds the page list and adapter, wires both listeners, and registers a local
 * receiver for "sendLocationBusi" that rewrites the city in the title bar. onDestroyView
 * unregisters that receiver. The receiver writes through mTitleBar, which titleBarSet stores, so
 * titleBarSet must have run before a broadcast can be handled.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.MyViewPagerAdapter;
import com.ralrovo.service.fristjob.sector.view.activity.LocationActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端首页"人才"：全职人才（FullworkFragment）与兼职人才（PartworkFragment）两页
 */
public class BIndexFragment extends BaseFragment {

    /**
     * Kept so the location receiver can refresh the city label after the title bar was first set.
     */
    private TitleBar mTitleBar;
    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1;
    private ViewPager viewPager;
    /**
     * Index 0 is the full-time page and index 1 the part-time page. onPageSelected and the
     * setCurrentItem calls depend on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Stays null until setListener runs; onDestroyView checks it before unregistering.
     */
    private BroadcastReceiver locationReceiver;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setShowIcon(true, false, false);
        // The city label is read once here and only changes again when the location broadcast
        // arrives.
        titleBar.setLeftView(R.mipmap.icon_location, AppMethod.getCityNameTitle(getActivity()));
        titleBar.setTitleName("人才");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1://定位：选好城市后 LocationActivity 发出 sendLocationBusi
                        ActivityAnim.intentActivity(getActivity(), LocationActivity.class, null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_bindex;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_bindex);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton_bindex_full);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton_bindex_part);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_bindex);
        // The full-time button is checked before the checked-change listener exists, so no page
        // switch fires. Page 0 is the ViewPager's starting item anyway.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void setListener() {
        // Clearing first keeps the list at exactly two pages if setListener runs again for a
        // recreated view; without it the pages would be appended a second time.
        fragmentList.clear();
        fragmentList.add(new FullworkFragment());
        fragmentList.add(new PartworkFragment());
        // The child fragment manager ties both pages to this fragment's lifecycle, not to the
        // activity's.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With two pages, every position other than 0 is 1, the part-time page.
                if (position == 0) {
                    radiobutton0.setChecked(true);
                } else {
                    radiobutton1.setChecked(true);
                }
            }
        });
        // Together with onPageSelected, this makes a tap move the pager and a swipe move the
        // check.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_bindex_full:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radiobutton_bindex_part:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        // 两个子页面各自刷新列表，这里只更新标题栏的城市
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent's contents are ignored; the label is reread through
                // AppMethod.getCityNameTitle.
                mTitleBar.setLeftView(R.mipmap.icon_location, AppMethod.getCityNameTitle(getActivity()));
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, and only
        // those with the action sendLocationBusi.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, new IntentFilter("sendLocationBusi"));
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onDestroyView() {
        // Skips unregistering when setListener never created a receiver. Doing it before
        // super.onDestroyView stops a late broadcast from touching a torn-down title bar.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        }
        super.onDestroyView();
    }
}
