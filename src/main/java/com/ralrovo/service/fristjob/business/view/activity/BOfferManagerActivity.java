/*
 * Shows the company's interview invitations on two swipeable pages. Each page is a BOfferFragment
 * built with a type number and a request path, and a two-button RadioGroup is kept in step with
 * the ViewPager. The opening page comes from the pageIndex extra; getExras reads it before
 * setListener uses it, because the base class calls them in that order. Title-bar type 1 closes
 * the screen with its exit animation, and the load and refresh hooks are empty.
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
import com.ralrovo.service.fristjob.business.view.fragment.BOfferFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试邀请管理：0 待接受（邀请已发出），1 待面试（对方已接受；推送 4 打开此页）。已面试见 YMianshiActivity
 */
public class BOfferManagerActivity extends BaseCompatActivity {
    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1;
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int pageIndex;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("面试管理");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BOfferManagerActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_offer_manager;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_offer);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton_offer_wait_accept);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton_offer_wait_interview);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_offer);
    }

    @Override
    protected void getExras() {
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
    }

    @Override
    protected void setListener() {
        // Clearing first keeps the list at exactly two pages, whatever it held before.
        fragmentList.clear();
        // Named as HttpService.getCompanyWaitAccept and the student's user/interview/userwaitaccept, and as
        // YMianshiActivity's companyinterviewcomplete for UserVo.interview_complete (here interview_wait).
        fragmentList.add(BOfferFragment.newInstance(1, "company/interview/companywaitaccept"));
        // Page order matters: index 0 is the first radio button and index 1 the second, and both
        // listeners below map them by that index.
        fragmentList.add(BOfferFragment.newInstance(2, "company/interview/companyinterviewwait"));
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Swiping checks the matching button. Any position other than 0 checks the second button,
        // which covers every case because there are only two pages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radiobutton0.setChecked(true);
                } else {
                    radiobutton1.setChecked(true);
                }
            }
        });
        // Tapping a button moves the pager. A button checked from the pager listener also lands
        // here, but asking for the page already shown changes nothing, so the two listeners do not
        // call each other without end.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_offer_wait_accept:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radiobutton_offer_wait_interview:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // Any pageIndex other than 1 opens the first page, including a missing extra (0) or an
        // out-of-range value such as 5. Checking a button that is already checked fires no
        // listener, so setCurrentItem is also called directly to make sure the pager shows the
        // right page.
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
