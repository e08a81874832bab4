/*
 * Shows two swipeable fragment pages under a two-button radio group, kept on the same index in
 * both directions. onCreateViewContent finds the views and checks the first button. setListener
 * wires the button-to-page and page-to-button listeners, attaches the adapter and then fills it.
 * The screen loads nothing itself, and title click type 1 closes it.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.student.view.fragment.SMessageCollectmeFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SMessageFormeFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 对我感兴趣：谁看过我、对我心动两个标签页。每页打开时把对应的已读状态地址交给 fragment。
 */
public class SWannerActivity extends BaseCompatActivity {

    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1;
    private ViewPager viewPager;
    /**
     * Page fragments in tab order. The list is owned here and handed to the adapter, so its order
     * decides which fragment each button shows.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("对我感兴趣");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SWannerActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_wanner_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // This button is checked before the group listener exists, so no page change is triggered;
        // the pager is already on item 0.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Maps a checked button to a page: radiobutton0 selects item 0 and radiobutton1 item 1,
        // and other ids are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton0:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radiobutton1:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Maps a selected page back to its button. Checking an already checked button fires no
        // change, and moving to the current page fires no selection, so the two listeners do not
        // call each other forever.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radiobutton0.setChecked(true);
                        break;
                    case 1:
                        radiobutton1.setChecked(true);
                        break;
                }
            }
        });
        // 0 谁看过我 (user/message/lookatme), 1 对我心动 (user/message/collectme). The url is the
        // mark-as-read request each page sends when it loads.
        fragmentList.clear();
        fragmentList.add(SMessageFormeFragment.newInstance("https://app.jobportal.example/update/lookme/status"));
        fragmentList.add(SMessageCollectmeFragment.newInstance("https://app.jobportal.example/update/collectme/status"));
        // The list is cleared before filling, so a repeated setListener run gives two pages rather
        // than four. The adapter already on the pager receives the finished list.
        myFragmentAdapter.setList(fragmentList);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
