/*
 * Shows a company's detail page: a header with logo, name, industry, type, size, website and
 * rating, above a two-tab pager with the company introduction and its hot jobs. The company id and
 * address come from the host activity's intent, and one presenter request fetches the rest. On
 * success the header is filled, the collect id is passed up to the host activity through
 * FragmentCallBackListener, and the two child fragments are built and given to the pager adapter.
 * The radio buttons and the ViewPager each listen to the other, so tapping a tab or swiping a page
 * keeps both in step.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.FragmentCallBackListener;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.student.presenter.SCompanyInfoFragmentPersenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCompanyInfoFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

public class SCompanyInfoFragment extends BaseFragment implements ISCompanyInfoFragmentView {

    private RadioButton radiobutton0, radiobutton1;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private SCompanyInfoFragmentPersenter mSCompanyInfoFragmentPersenter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private String c_user_id;
    /**
     * The host activity acts as the listener; it receives the collect id once company data
     * arrives.
     */
    private FragmentCallBackListener callBackValue;
    private ImageView image_business_logo;
    private TextView tv_business_name, tv_business_location, tv_hangye, tv_lun, tv_renshu, tv_net;
    private RatingBar rating_bar;
    private String address;
    /**
     * The collect id from the last successful response, forwarded to the host activity.
     */
    private String mCollectId;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentCallBackListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackValue = (FragmentCallBackListener) getActivity();
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        c_user_id = getActivity().getIntent().getStringExtra("c_user_id");
        // The location line shows this intent extra, not any address from the server response.
        address = getActivity().getIntent().getStringExtra("address");
        titleBar.setVisibility(View.GONE);
        mSCompanyInfoFragmentPersenter = new SCompanyInfoFragmentPersenter(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_company_info;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        image_business_logo = (ImageView) view.findViewById(R.id.image_business_logo);
        tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
        tv_business_location = (TextView) view.findViewById(R.id.tv_business_location);
        tv_hangye = (TextView) view.findViewById(R.id.tv_hangye);
        tv_lun = (TextView) view.findViewById(R.id.tv_lun);
        tv_renshu = (TextView) view.findViewById(R.id.tv_renshu);
        tv_net = (TextView) view.findViewById(R.id.tv_net);
        rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
        // The first tab starts selected, matching the pager's initial page 0.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void fromNetGetData() {
        mSCompanyInfoFragmentPersenter.getCompanyInfo();
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(new OnTabListener());
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // the activity's.
        myFragmentAdapter = new MyFragmentAdapter(this.getChildFragmentManager());
        // The adapter has no pages until excuteSuccessCallBack hands it fragmentList.
        viewPager.setAdapter(myFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动一个页面，选中指定的单选按钮
                switch (position) {
                    case 0:
                        radiobutton0.setChecked(true);
                        break;
                    case 1:
                        radiobutton1.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("c_user_id", c_user_id);
        return map;
    }

    @Override
    public void showProgress() {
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
    public void excuteSuccessCallBack(CallBackVo<CompanyInfoBean> mCallBackVo) {
        if (mCallBackVo.getResult() != null) {
            // The second tab label embeds the hot-job count. A null or empty total shows "0", so
            // the label reads 热招职位（0）.
            radiobutton1.setText("热招职位（" + (TextUtils.isEmpty(mCallBackVo.getResult().getHot_career_total()) ? "0" : mCallBackVo.getResult().getHot_career_total()) + "）");
            mCollectId = mCallBackVo.getResult().getCollect_id();
            // The host is notified as soon as a result exists, before the company check below,
            // with the collect id, an empty string, the company id and 1.
            callBackValue.clickItem(mCollectId, "", c_user_id, 1);
            // Without a company object the header stays blank and the pager stays empty.
            if (mCallBackVo.getResult().getCompany() != null) {
                CompanyInfoBean.CompanyBean info = mCallBackVo.getResult().getCompany();
                GlideUtils.getInstance().LoadContextBitmap(mContext, info.getCompany_img(), image_business_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
                tv_business_name.setText(info.getCompany_name());
                tv_business_location.setText(address);
                tv_hangye.setText(info.getCompany_industry());
                tv_lun.setText(info.getCompany_type());
                tv_renshu.setText(info.getCompany_scale());
                tv_net.setText(info.getCompany_url());
                rating_bar.setRating(info.getCompany_discuss_score());
                // Clearing first means a repeated success rebuilds exactly two pages. Their order,
                // intro then jobs, must match radiobutton0 and radiobutton1.
                fragmentList.clear();
                fragmentList.add(SCompanyInfoChildFragment.newInstance(mCallBackVo.getResult().getCompany().getCompany_ambient(), mCallBackVo.getResult().getCompany().getCompany_info(), mCallBackVo.getResult().getCompany().getCompany_address(), mCallBackVo.getResult().getCompany().getCompany_names(), mCallBackVo.getResult().getCompany().getTeam_highlights()));
                // A null hot-job list is passed through unchanged, and SCompanyInfoWroksFragment
                // then shows its empty view.
                fragmentList.add(SCompanyInfoWroksFragment.newInstance(mCallBackVo.getResult().getHot_career() == null ? null : mCallBackVo.getResult().getHot_career()));
                myFragmentAdapter.setList(fragmentList);
            }
        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Maps each radio button to a pager index. Checking an already-checked button or selecting the
     * current page does not fire again, so this listener and onPageSelected do not call each other
     * endlessly.
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radiobutton0: //选中第一个R值触发跳转到第一页
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radiobutton1://选中第二个R值触发跳转到第二页
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }
}
