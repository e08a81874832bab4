/*
 * Hosts two fragment tabs in a ViewPager and keeps a RadioGroup in step with it. Checking a radio
 * button moves the pager, and selecting a page checks the matching button. setListener builds the
 * adapter and both fragments, then opens the tab chosen by pageIndex, so it relies on getExras
 * having run first. The title bar back action ends the activity through ActivityAnim.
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
import com.ralrovo.service.fristjob.student.view.fragment.MyPartResumeCollectFragment;
import com.ralrovo.service.fristjob.student.view.fragment.MyPartResumeReceiveFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 我的兼职：收件箱（邀请过我或我联系过的雇主及其兼职）和收藏的兼职两个标签页。
 * Extra "pageIndex" (int, default 0) picks the starting tab; push type 2 opens the inbox.
 */
public class MyPartResumeActivity extends BaseCompatActivity {

    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1;
    private ViewPager viewPager;
    /**
     * The fragment list handed to the adapter is cleared before filling, so running setListener
     * again does not add duplicate pages.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private int pageIndex;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("我的兼职");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only type 1, the back action, is handled; other title bar clicks are ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(MyPartResumeActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_part_resume_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Checked before any listener is attached, so the pager does not move here; setListener
        // may choose the other tab later.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
    }

    @Override
    protected void setListener() {
        // The two listeners trigger each other: checking a button sets the pager item, and that
        // page's selection checks the same button again. Checking an already-checked button and
        // setting the current item again fire no callback, so the loop stops after one round.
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
        // The adapter is attached empty; setList below adds the pages and notifies the pager.
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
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
        // 0 收件箱, 1 收藏. The type is career_type 2 = 兼职 (sent by the inbox as part_career_type); the
        // collected part-time positions are the position collection list with that career_type.
        fragmentList.clear();
        fragmentList.add(MyPartResumeReceiveFragment.newInstance(2, "user/part/resume/receive"));
        fragmentList.add(MyPartResumeCollectFragment.newInstance(2, "user/collect/career?career_type=2"));
        myFragmentAdapter.setList(fragmentList);

        // Only 1 opens the second tab; 0, a missing extra or any other value opens the first.
        // Example: pageIndex 1 checks radiobutton1, whose listener moves the pager, and
        // setCurrentItem(1) makes sure even if the button was already checked.
        if (pageIndex == 1) {
            radiobutton1.setChecked(true);
            viewPager.setCurrentItem(1);
        } else {
            radiobutton0.setChecked(true);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
