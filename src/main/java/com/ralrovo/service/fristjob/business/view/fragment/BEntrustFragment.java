/*
 * Shows two tabs of BEntrustChildFragment lists in a ViewPager, kept in step with a two-button
 * RadioGroup, plus a commit button that checks the account's authentication status before opening
 * the add screen. Tapping a radio button moves the pager through OnTabListener, and swiping the
 * pager checks the matching button through the page-change listener, so each side drives the
 * other. The commit button sends a request through BWorkInfoActivityPresenter. The reply lands in
 * excuteSuccessCallBackAuthType, which stores the status in shared preferences and then either
 * opens BusiAddEntruCareerActivity or shows a toast.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.presenter.BWorkInfoActivityPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddEntruCareerActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

public class BEntrustFragment extends BaseFragment implements View.OnClickListener, IBWorkInfoActivityView{

    private RadioButton radiobutton0,radiobutton1;
    private Button btn_commit;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Holds the pager's pages in order: index 0 pairs with radiobutton0 and index 1 with
     * radiobutton1, the pairing both sync listeners rely on.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private BWorkInfoActivityPresenter mBWorkInfoActivityPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so onClick depends on titleBarSet having run before the
        // commit button can be tapped.
        mBWorkInfoActivityPresenter = new BWorkInfoActivityPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_entrust_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        // Starts with the first button checked so the group agrees with the pager, which shows
        // page 0 first.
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
                // Only positions 0 and 1 are handled, matching the two fragments added below; any
                // other page would leave the buttons unchanged.
                switch (position){
                    case  0:
                        radiobutton0.setChecked(true);
                        break;
                    case  1:
                        radiobutton1.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Clearing first keeps the list at exactly two pages if setListener runs again, rather
        // than appending a second pair.
        fragmentList.clear();
        // Both tabs load the same endpoint and differ only in the second argument, "1" for the
        // first tab and "3" for the second.
        fragmentList.add(BEntrustChildFragment.newInstance("company/career/list", "1"));
        fragmentList.add(BEntrustChildFragment.newInstance("company/career/list", "3"));
        myFragmentAdapter.setList(fragmentList);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // The request map comes straight from AppMethod.getHttpMap with no extra keys
                // added for this lookup.
                Map<String,String> mapAuth = AppMethod.getHttpMap(getActivity());
                mBWorkInfoActivityPresenter.getUserAuthType("company/authen", mapAuth);
                break;
        }
    }

    /**
     * Moves the pager to the page whose index matches the checked button; ids other than the two
     * buttons are ignored.
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radiobutton0:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radiobutton1:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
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
        // Activity.isDestroyed exists only from API 17, so at API 16 and below isFinishing is the
        // check; either way the dialog is not shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (!getActivity().isDestroyed()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(final CallBackVo<BCareerDetailsBean> mCallBackVo) {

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
        // The status from the reply is written to preferences first and then read back, so the
        // branch below and any later reader of "authen_status" see the same value.
        SharePreferenceUtil.setValue(getActivity(),"authen_status",
                mCallBackVo.getResult().getAuthen_status());

        // Status 2 opens the add screen, 1 shows a not-yet-approved toast, and any other value
        // such as 0 shows a not-authenticated toast; for example a reply with status 1 is stored
        // as 1 and lands in the middle branch.
        if (SharePreferenceUtil.getInt(getActivity(),"authen_status",0) == 2) {
            ActivityAnim.intentActivity(getActivity(), BusiAddEntruCareerActivity.class, null);//委托职位添加
        } else if (SharePreferenceUtil.getInt(getActivity(),"authen_status",0)==1) {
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
}
