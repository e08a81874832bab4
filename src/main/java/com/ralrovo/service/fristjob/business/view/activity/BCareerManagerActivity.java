/*
 * Manages a company's job postings with two tabs, showing a BDirectFragment or a BEntrustFragment
 * in R.id.content_frame. titleBarSet shows the direct tab first through toogleFragment, and
 * OnTabListener swaps fragments when the radio group changes. Swapping hides the other fragments
 * rather than removing them, so each tab keeps its state. The commit button asks
 * BWorkInfoActivityPresenter for the company's authentication type. The answer comes back in
 * excuteSuccessCallBackAuthType, which saves it to shared preferences and then opens an add-job
 * screen or a dialog.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BWorkInfoActivityPresenter;
import com.ralrovo.service.fristjob.business.view.fragment.BDirectFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BEntrustFragment;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 招聘工作管理（直招||委托招聘）
 */
public class BCareerManagerActivity extends BaseCompatActivity implements View.OnClickListener, IBWorkInfoActivityView {
    private RadioGroup radioGroup;
    private RadioButton radiobutton0;
    private RadioButton radiobutton1;
    private TextView title_bar_back;
    private Button btn_commit;
    /**
     * Created in titleBarSet with this activity as its view, so replies arrive in the
     * excuteSuccessCallBack methods below; the commit button needs it set before it is tapped.
     */
    private BWorkInfoActivityPresenter mBWorkInfoActivityPresenter;
    private TextView title_bar_edt;


    @Override
    protected void titleBarSet(final TitleBar titleBar) {
        titleBar.setTitleName("职位管理");
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEditBlue(0,"已撤销",true);
        mBWorkInfoActivityPresenter = new BWorkInfoActivityPresenter(BCareerManagerActivity.this);
        // Shows the direct-hire list first, matching radiobutton0 being checked in
        // onCreateViewContent.
        toogleFragment(BDirectFragment.class);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 closes the screen and type 2 opens BCareerDirectActivity with no extras;
                // any other type is ignored.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(BCareerManagerActivity.this);
                        break;
                    case 2:
                    ActivityAnim.intentActivity(BCareerManagerActivity.this, BCareerDirectActivity.class, null);
                    break;

                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {

        return R.layout.activity_career_manager;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        title_bar_edt = (TextView) view.findViewById(R.id.title_bar_edt_company);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        title_bar_back.setOnClickListener(this);
        title_bar_edt.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new BCareerManagerActivity.OnTabListener());
    }


    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        // Declared outside the switch so a case branch can assign it; only the web view branch
        // uses it.
        Map<String, String> map;
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;
            case R.id.title_bar_edt_company:
                Class c = WebviewActivity.class;
                map = new HashMap();
                // Opens WebviewActivity with an empty parameter map.
                ActivityAnim.intentActivity(this, c, map);
                break;
            case R.id.btn_commit:
                Map<String, String> mapAuth = AppMethod.getHttpMap(this);
                // Sends the shared request parameters from AppMethod.getHttpMap to the
                // company/authen endpoint; the reply is handled in excuteSuccessCallBackAuthType.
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
        // isDestroyed exists only from API 17, so on API 16 and below the isFinishing check is
        // used instead to avoid showing a dialog on a window that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if(!isFinishing()){
                MDialog.getInstance(BCareerManagerActivity.this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(BCareerManagerActivity.this).showProgressDialog();
            }
        }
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
        // Both values are saved before branching so the latest status and type stay in
        // preferences; the branch below then reads authen_status back from preferences, with 0 as
        // the default.
        SharePreferenceUtil.setValue(BCareerManagerActivity.this, "authen_status", mCallBackVo.getResult().getAuthen_status());
        SharePreferenceUtil.setValue(BCareerManagerActivity.this, "company_authen_type", mCallBackVo.getResult().getAuthen_type());
        // Status 2 opens an add-job screen chosen by type: type 2 opens BusiAddCareerActivity and
        // any other type opens BusiAddPartCareerActivity. Status 1 shows authStutasTowShowDialog,
        // and every other value, including a missing one read as 0, shows authStutasOneShowDialog.
        if(SharePreferenceUtil.getInt(BCareerManagerActivity.this,"authen_status",0)==2){
            if (mCallBackVo.getResult().getAuthen_type() == 2) {
                ActivityAnim.intentActivity(BCareerManagerActivity.this, BusiAddCareerActivity.class, null);
                LogUtil.i("OK","111111111111111111111");
            } else {
                ActivityAnim.intentActivity(BCareerManagerActivity.this, BusiAddPartCareerActivity.class, null);
                LogUtil.i("OK","222222222222222222222");
            }
        }else if(SharePreferenceUtil.getInt(BCareerManagerActivity.this,"authen_status",0)==1){
            AppMethod.authStutasTowShowDialog(BCareerManagerActivity.this);
        }else{
            AppMethod.authStutasOneShowDialog(BCareerManagerActivity.this);
        }
    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

    }

    /**
     * 添加布局
     *
     * @param c
     */
    public void toogleFragment(Class<? extends Fragment> c) {
        FragmentManager manager = getSupportFragmentManager();
        // The class name is the fragment tag, so each fragment class is added at most once and
        // later calls find and reuse it. For example, switching back to the direct tab reuses the
        // BDirectFragment that titleBarSet added.
        String tag = c.getName();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // Reflection needs a public no-argument constructor on the fragment class; if
                // creation throws, the exception is caught and nothing is added.
                fragment = c.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {

            }
        }
        // Every fragment the manager holds other than the target is hidden in the same
        // transaction, so only one tab's fragment is visible after commit; a null list is skipped.
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fm : fragments) {
                if (!fm.equals(fragment)) {
                    transaction.hide(fm);
                }
            }
        }
        // The show and the earlier add and hide steps all take effect together when the
        // transaction commits.
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * 点击事件设置
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the two tab ids are handled; each goes through toogleFragment, which hides the
            // other tab's fragment.
            switch (checkedId) {
                case R.id.radiobutton0://直招
                    toogleFragment(BDirectFragment.class);
                    break;

                case R.id.radiobutton1://委托
                    toogleFragment(BEntrustFragment.class);
                    break;
            }
        }
    }
}
