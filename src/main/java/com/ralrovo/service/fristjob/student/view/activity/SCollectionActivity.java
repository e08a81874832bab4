/*
 * Shows the student's saved items as three swipeable fragment pages under a three-button radio
 * group. onCreateViewContent finds the views and checks the first button. setListener then wires
 * the sync in both directions, attaches the adapter and fills it with the page fragments. A
 * checked button moves the pager and a selected page checks its button, so both controls show the
 * same index. The screen loads nothing itself, and title click type 1 closes it.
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
import com.ralrovo.service.fristjob.student.view.fragment.SCollectionCompanyFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCollectionSchoolFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCollectionWorkFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 我的收藏：职位、公司、宣讲会三个标签页，单选按钮和 ViewPager 互相联动。
 */
public class SCollectionActivity extends BaseCompatActivity {

    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1, radiobutton2;
    private ViewPager viewPager;
    /**
     * Page fragments in tab order. The list is owned here and handed to the adapter, and its order
     * fixes each page's index.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("我的收藏");
        // Title click type 1 is the back action and ends the activity with the ActivityAnim
        // transition; every other type is ignored.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SCollectionActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_collection_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        radiobutton2 = (RadioButton) view.findViewById(R.id.radiobutton2);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // This button is checked before setListener adds the group listener, so the check moves no
        // page; the pager is already on item 0.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Maps a checked button to a page: checkedId of button 0, 1 or 2 selects item 0, 1 or 2,
        // and any other id is ignored.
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
                    case R.id.radiobutton2:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Maps a selected page back to its button. The two listeners do not call each other
        // forever: checking an already checked button fires no change, and setCurrentItem on the
        // current item fires no onPageSelected.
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
                    case 2:
                        radiobutton2.setChecked(true);
                        break;
                }
            }
        });
        // Page order matches the radio buttons: 0 jobs, 1 companies, 2 campus talks.
        fragmentList.clear();
        fragmentList.add(SCollectionWorkFragment.newInstance());
        fragmentList.add(SCollectionCompanyFragment.newInstance());
        fragmentList.add(SCollectionSchoolFragment.newInstance());
        // The list is cleared before filling, so a repeated setListener run gives three pages
        // rather than six. The adapter, already attached to the pager, receives the finished list
        // here.
        myFragmentAdapter.setList(fragmentList);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
