/*
 * Home screen for business users, with four tabs driven by a RadioGroup. Each tab shows one
 * fragment through toogleFragment, which adds a fragment the first time, tagged by its class name,
 * and afterwards only hides and shows fragments. On startup titleBarSet creates the presenter and
 * shows the index fragment, setListener registers the push alias and tags, and
 * comeFromPushIntentJump opens the user tab plus a follow-up screen when the launch came from a
 * push message. fromNetGetData asks the presenter for the company's auth state, and
 * excuteSuccessCallBackAuthType stores it and may show a dialog. Back must be pressed twice within
 * two seconds to leave.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BIndexActivityPresenter;
import com.ralrovo.service.fristjob.business.view.fragment.BFragemntWebview;
import com.ralrovo.service.fristjob.business.view.fragment.BIndexFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BUserFragment;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBIndexActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserNotifySetActivity;
import com.ralrovo.service.fristjob.student.view.fragment.ChatListFragment;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.PermissionUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TipRadioButton;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BIndexActivity extends BaseCompatActivity implements IBIndexActivityView {
    private BIndexActivityPresenter mIndexActivityPresenter;
    private static final int LOCATION_CODE = 1;
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;
    private Bundle bundle;
    private TipRadioButton radioButton1;
    private TipRadioButton radioButton2;
    private TipRadioButton radioButton3;
    private TipRadioButton radioButton5;
    private RadioGroup radioGroup;
    private boolean mIsExit;
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

        }
    };

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here because fromNetGetData uses it, so this must run before
        // that call.
        mIndexActivityPresenter = new BIndexActivityPresenter(this);
        titleBar.setVisibility(View.GONE);
        // Shows the first tab's fragment; its radio button is checked in onCreateViewContent.
        toogleFragment(BIndexFragment.class);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_index_business;
    }

    @Override
    protected void onCreateViewContent(View mViewContent) {
        radioGroup = (RadioGroup) mViewContent.findViewById(R.id.radiogroup);
        radioButton1 = (TipRadioButton) mViewContent.findViewById(R.id.radiobutton0);
        radioButton2 = (TipRadioButton) mViewContent.findViewById(R.id.radiobutton1);
        radioButton3 = (TipRadioButton) mViewContent.findViewById(R.id.radiobutton2);
        radioButton5 = (TipRadioButton) mViewContent.findViewById(R.id.radiobutton4);
        // If OnTabListener is attached later in setListener, this check fires no tab switch, and
        // the first fragment comes from titleBarSet instead.
        radioButton1.setChecked(true);

    }

    @Override
    protected void getExras() {
        // May be null; comeFromPushIntentJump treats a null bundle as a normal launch.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void setListener() {
        //设置极光推送别名和标签
        JPushInterface.setAlias(this, 1, AppMethod.setAlias(this));
        // The alias and tag values come from AppMethod helpers, so this device can receive pushes
        // addressed to this user and to company accounts.
        JPushInterface.setTags(this, 1, AppMethod.setCompanyTags());
        radioGroup.setOnCheckedChangeListener(new OnTabListener());
        // Runs after the tab listener is attached, so the radioButton5.setChecked calls in the
        // jump also trigger OnTabListener.
        comeFromPushIntentJump();
    }

    @Override
    protected void fromNetGetData() {
        // The result comes back through excuteSuccessCallBackAuthType.
        mIndexActivityPresenter.getUserAuthType("company/authen");
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Every request made by the presenter takes its parameters from AppMethod.getHttpMap.
        Map<String, String> mMap = AppMethod.getHttpMap(this);
        return mMap;
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!this.isFinishing()) {
            }
        } else {
            if (!this.isDestroyed()) {
            }
        }
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAuthType(final CallBackVo<AuthenBean> mCallBackVo) {

        // Reads getResult without a null check, so the presenter must deliver a filled AuthenBean.
        int authen_status = mCallBackVo.getResult().getAuthen_status();
        int authen_type = mCallBackVo.getResult().getAuthen_type();
        // Saved under "authen_status" and "company_authen_type" so other screens can read the auth
        // state without another request.
        SharePreferenceUtil.setValue(this, "authen_status", authen_status);
        SharePreferenceUtil.setValue(this, "company_authen_type", authen_type);
        // Status 1 and status 0 each show their own dialog, and any other status shows none. The
        // finishing or destroyed check stops a dialog from being opened on an activity that is
        // going away.
        if (authen_status == 1) {
            if(!this.isFinishing()){
                AppMethod.authStutasTowShowDialog(this);
            }
        } else if (authen_status == 0) {
            // isDestroyed exists only from API 17, so JELLY_BEAN and earlier fall back to
            // isFinishing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                if(!this.isFinishing()){
                    AppMethod.authStutasOneShowDialog(this);
                }
            }else {
                if(!this.isDestroyed()){
                    AppMethod.authStutasOneShowDialog(BIndexActivity.this);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Adds the fragment of class c on first use and shows it while hiding every other fragment in
     * the manager. Later calls find it by tag and only hide and show, so each tab keeps its state.
     * For example, selecting tab 2 and then tab 1 adds BFragemntWebview once and then just shows
     * BIndexFragment again.
     */
    public void toogleFragment(Class<? extends  Fragment> c) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = c.getName();
        // Pending commits are run first so a fragment added by the previous call can be found by
        // tag. Without this, two quick calls with the same class could each add a new instance.
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        // 查找是否已添加
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor. If it throws, the exception
                // is swallowed and fragment stays null.
                fragment = (Fragment) c.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {

            }
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null)
            for (Fragment fm2 : fragments) {
                // Compares against the target fragment so that only the other fragments are
                // hidden.
                if (!fm2.equals(fragment))
                    transaction.hide(fm2);
            }
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing instance forward and finishes the activities above it.
     */
    public static Intent createIntent(Context mContext, Bundle bundle) {
        Intent i = new Intent(mContext, BIndexActivity.class);
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and sets mIsExit, and a posted task clears it 2000 ms
        // later. A second press inside that window opens the home screen and kills this process.
        // The key is always consumed, so the activity is never finished in the usual way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // The Handler is created on the main thread, so the reset runs on the UI thread
                // where mIsExit is read.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CODE:
                // Only the first entry of grantResults is checked, and an empty result counts as
                // not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }


    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each radio id maps to one fragment class. An id with no case leaves the current
            // fragment showing.
            switch (checkedId) {
                case R.id.radiobutton0:
                    toogleFragment(BIndexFragment.class);
                    break;
                case R.id.radiobutton1:
                    toogleFragment(BFragemntWebview.class);
                    break;
                case R.id.radiobutton2:
                    toogleFragment(ChatListFragment.class);
                    break;
                case R.id.radiobutton4:
                    toogleFragment(BUserFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    private void comeFromPushIntentJump() {
        if (bundle != null) {
            // A pushFrom of 101 marks a launch from a push message, and any other value, including
            // the default 0, skips the jump.
            int pushFrom = bundle.getInt("comeFromPushIntent", 0);
            String pushJson = bundle.getString("comeFromPushIntentJSON");
            LogUtil.i("comeFromPushIntentJSON", pushFrom + "");
            LogUtil.i("comeFromPushIntentJSON", pushJson);
            if (pushFrom == 101) {
                //表示来自jpush消息
                JSONObject mJsonObject;
                try {
                    mJsonObject = new JSONObject(pushJson);
                    // optInt gives 0 when "message" is missing, which falls to default and opens
                    // nothing. Every handled type first selects the user tab. Then 13 opens notify
                    // settings, 4 opens offer management on page 1, 5 and 7 open the resume
                    // collection on pages 0 and 2, and 6 and 10 both open SeenedMeActivity.
                    int messageType = mJsonObject.optInt("message");
                    switch (messageType) {
                        case 13:
                            radioButton5.setChecked(true);
                            // Because of executePendingTransactions, the fragment just added by
                            // the listener is found by tag here, so this call only hides and
                            // shows.
                            toogleFragment(BUserFragment.class);
                            ActivityAnim.intentActivity(this, StudentUserNotifySetActivity.class, null);
                            break;
                        case 4:
                            radioButton5.setChecked(true);
                            toogleFragment(BUserFragment.class);
                            Intent iOfferManager = new Intent(mContext, BOfferManagerActivity.class);
                            iOfferManager.putExtra("pageIndex", 1);
                            ActivityAnim.intentActivity(BIndexActivity.this, iOfferManager);
                            break;
                        case 5:
                            radioButton5.setChecked(true);
                            toogleFragment(BUserFragment.class);
                            Intent iResumecollect = new Intent(mContext, BResumeCollectActivity.class);
                            iResumecollect.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(BIndexActivity.this, iResumecollect);
                            break;
                        case 6:
                            radioButton5.setChecked(true);
                            toogleFragment(BUserFragment.class);
                            Intent iOfferManager6 = new Intent(mContext, SeenedMeActivity.class);
                            ActivityAnim.intentActivity(BIndexActivity.this, iOfferManager6);
                            break;
                        case 10:
                            radioButton5.setChecked(true);
                            toogleFragment(BUserFragment.class);
                            Intent iOfferManager10 = new Intent(mContext, SeenedMeActivity.class);
                            ActivityAnim.intentActivity(BIndexActivity.this, iOfferManager10);

                            break;
                        case 7:
                            radioButton5.setChecked(true);
                            toogleFragment(BUserFragment.class);
                            Intent iResumecollect7 = new Intent(mContext, BResumeCollectActivity.class);
                            iResumecollect7.putExtra("pageIndex", 2);
                            ActivityAnim.intentActivity(BIndexActivity.this, iResumecollect7);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached only when bundle is null, so this logs null.
            LogUtil.i("comeFromPushIntentJSON", bundle);
        }
    }



    private void toLoginHY(){
        Log.d("EMClient", "EMClient.getInstance().login");
        // The chat user name joins "First_Job_", user_id, "_" and user_type; user_id "42" with
        // user_type "2" gives "First_Job_42_2". Its MD5 is sent as the password, and missing
        // preferences fall back to empty strings.
        final  String HYusername="First_Job_"+ SharePreferenceUtil.getString(this, "user_id", "") + "_" +SharePreferenceUtil.getString(this,"user_type","");
        EMClient.getInstance().login(HYusername,MD5Utils.Md5(HYusername),new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("EMClient", "login: onSuccess");
                MDialog.getInstance(BIndexActivity.this).closeProgressDialog();
            }

            @Override
            public void onProgress(int progress, String status) {
                // The progress dialog is shown on every progress callback and closed only in
                // onSuccess.
                MDialog.getInstance(BIndexActivity.this).showProgressDialog();
                Log.d("EMClient", "login: onProgress");
            }

            @Override
            public void onError(int code, final String message) {
                Log.d("EMClient", "login: onError: " + code);
                // The toast is posted through runOnUiThread so it is shown on the UI thread
                // whatever thread delivers onError.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed)+message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


}
