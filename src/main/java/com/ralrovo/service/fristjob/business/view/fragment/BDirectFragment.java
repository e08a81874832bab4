/*
 * Hosts two tabs of the career list and keeps a radio group and a ViewPager in step. Each tab is a
 * BDirectChildFragment on the same API path, with career_status "1" or "3". The commit button
 * posts nothing itself: it asks the presenter for the company's authentication state.
 * excuteSuccessCallBackAuthType then stores that state and either opens a full-time or part-time
 * career form or shows a toast. The presenter is built in titleBarSet, so that must run before any
 * click reaches onClick, and the interface's remaining callbacks are empty or return null.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.presenter.BWorkInfoActivityPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddPartCareerActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * 招聘管理
 */
public class BDirectFragment extends BaseFragment implements View.OnClickListener, IBWorkInfoActivityView {


    /**
     * Of this presenter, the screen calls only the authentication query.
     */
    private BWorkInfoActivityPresenter mBWorkInfoActivityPresenter;

    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1;
    private Button btn_commit;
    private ViewPager viewPager;
    /**
     * Holds the tab pages in pager order. Index 0 is status "1" and index 1 is status "3",
     * matching radiobutton0 and radiobutton1.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mBWorkInfoActivityPresenter = new BWorkInfoActivityPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_direct_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        // Marks the first tab as the default selection.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new OnTabListener());
        myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs from pager to radio group: a swipe checks the matching button. Positions
                // other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        radiobutton0.setChecked(true);
                        break;
                    case 1:
                        radiobutton1.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The list is cleared first, so a second call to setListener rebuilds the two tabs instead
        // of adding a duplicate pair.
        fragmentList.clear();
        fragmentList.add(BDirectChildFragment.newInstance("company/career/list", "1"));
        fragmentList.add(BDirectChildFragment.newInstance("company/career/list", "3"));
        myFragmentAdapter.setList(fragmentList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The authentication query carries only the shared base parameters.
                Map<String, String> mapAuth = AppMethod.getHttpMap(getActivity());
                mBWorkInfoActivityPresenter.getUserAuthType("company/authen", mapAuth);
                break;
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        return null;
    }

    @Override
    public Map<String, String> getParamentersToChat() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<BCareerDetailsBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackPut(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackCollectDel(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        // Status and type are written to preferences before the branch, so other screens can read
        // them. The branch then reads authen_status back from preferences, with 0 when it is
        // absent.
        SharePreferenceUtil.setValue(getActivity(), "authen_status", mCallBackVo.getResult().getAuthen_status());
        SharePreferenceUtil.setValue(getActivity(), "company_authen_type", mCallBackVo.getResult().getAuthen_type());
        // Status 2 means approved. Then authen_type 2 opens BusiAddCareerActivity, and any other
        // type opens BusiAddPartCareerActivity. Status 1 shows a pending-review toast, and every
        // other value, such as the default 0, shows a not-certified toast.
        if (SharePreferenceUtil.getInt(getActivity(), "authen_status", 0) == 2) { //认证已通过
            if (mCallBackVo.getResult().getAuthen_type() == 2) {
                ActivityAnim.intentActivity(getActivity(), BusiAddCareerActivity.class, null);// 全职
                LogUtil.i("OK", "111111111111111111111");
            } else {
                ActivityAnim.intentActivity(getActivity(), BusiAddPartCareerActivity.class, null);// 兼职
                LogUtil.i("OK", "222222222222222222222");
            }
        } else if (SharePreferenceUtil.getInt(getActivity(), "authen_status", 0) == 1) {
            MDialog.getInstance(getActivity()).showToast("认证尚未通过审核");
        } else {
            MDialog.getInstance(getActivity()).showToast("用户尚未认证");
        }
    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

    }

    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Syncs from radio group to pager; together with onPageSelected, this keeps both
            // controls on the same tab.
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
                default:
                    break;
            }

        }

    }
}
