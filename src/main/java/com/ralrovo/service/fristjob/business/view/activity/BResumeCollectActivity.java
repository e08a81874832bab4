/*
 * Hosts three pages in a ViewPager (submitted resumes, saved people and saved schools) with a
 * three-button RadioGroup that follows it. Pages and buttons are matched by array index in both
 * directions. The pageIndex extra chooses the opening page; getExras reads it before setListener
 * builds the pages, because the base class calls them in that order. The load and refresh hooks
 * are empty.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.MyViewPagerAdapter;
import com.ralrovo.service.fristjob.business.view.fragment.BCollectionPeopleFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BCollectionSchoolFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BResumeFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历与收藏：0 投递简历，1 收藏的人才，2 收藏的学校（推送 5 打开第0页，推送 7 打开第2页）
 */
public class BResumeCollectActivity extends BaseCompatActivity {
    private RadioGroup radioGroup;
    /**
     * Element i is the button for page i of the pager, and both listeners depend on this order
     * matching fragmentList.
     */
    private RadioButton[] radioButtons = new RadioButton[3];
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int pageIndex;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("简历管理");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BResumeCollectActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_resume_collect;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_resume_collect);
        radioButtons[0] = (RadioButton) view.findViewById(R.id.radiobutton_resume);
        radioButtons[1] = (RadioButton) view.findViewById(R.id.radiobutton_collect_people);
        radioButtons[2] = (RadioButton) view.findViewById(R.id.radiobutton_collect_school);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_resume_collect);
    }

    @Override
    protected void getExras() {
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
    }

    @Override
    protected void setListener() {
        fragmentList.clear();
        fragmentList.add(BResumeFragment.newInstance("", "company/companyresume", "1"));
        fragmentList.add(BCollectionPeopleFragment.newInstance());
        fragmentList.add(BCollectionSchoolFragment.newInstance());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count (3) keeps every page alive once it has been created, so
        // switching tabs does not rebuild the pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position runs from 0 to 2, which indexes the button array directly.
                radioButtons[position].setChecked(true);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks for the checked button's id in the array and shows that page. An id that
                // matches no button leaves the current page unchanged.
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
        // Clamps the extra, so a negative value or one that is too large, such as 3, falls back to
        // page 0 and radioButtons[pageIndex] cannot go out of bounds.
        if (pageIndex < 0 || pageIndex >= fragmentList.size()) {
            pageIndex = 0;
        }
        // Checking the button moves the pager through the RadioGroup listener only if the button
        // was not already checked, so the page is also set directly.
        radioButtons[pageIndex].setChecked(true);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
