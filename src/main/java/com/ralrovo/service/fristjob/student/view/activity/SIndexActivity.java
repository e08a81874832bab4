/*
 * Student home screen. A bottom RadioGroup switches among four fragments that share one container
 * and are shown or hidden, not replaced. Setup registers the JPush alias and student tags, wires
 * the tab listener, and then, if the launching extras carry push data, opens the screen that push
 * type points to. Back must be pressed twice within two seconds to finish. createIntent builds a
 * launch intent that clears the existing task.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.fragment.SchoolRecruitfragment;
import com.ralrovo.service.fristjob.student.view.fragment.ChatListFragment;
import com.ralrovo.service.fristjob.student.view.fragment.FragemntWebview;
import com.ralrovo.service.fristjob.student.view.fragment.HomeNewFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SUserFragment;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生主页面
 */
public class SIndexActivity extends BaseCompatActivity {

    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;

    /**
     * Filled from the intent extras in getExras and read by comeFromPushIntentJump. It is null
     * when the intent has no extras, and then no push jump happens.
     */
    private Bundle bundle;
    private int comeFromPushIntent;
    private boolean mIsExit;


    public static boolean isForeground = false;

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static final String MESSAGE_RECEIVED_ACTION = "com.ralrovo.service.fristjob.MESSAGE_RECEIVED_ACTION";

    private static final int LOCATION_CODE = 1;
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The title bar is hidden and the home fragment is shown first, matching the first tab
        // checked in onCreateViewContent.
        titleBar.setVisibility(View.GONE);
        ButterKnife.bind(this);
        toogleFragment(HomeNewFragment.class);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_index_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        radioButton1 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radioButton2 = (RadioButton) view.findViewById(R.id.radiobutton1);
        radioButton3 = (RadioButton) view.findViewById(R.id.radiobutton2);
        radioButton4 = (RadioButton) view.findViewById(R.id.radiobutton3);
        radioButton1.setChecked(true);
    }

    @Override
    protected void getExras() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void setListener() {
        // 设置别名
        JPushInterface.setAlias(this, 1, AppMethod.setAlias(this));
        JPushInterface.setTags(this, 1, AppMethod.setStudentTags());

        radioGroup.setOnCheckedChangeListener(new OnTabListener());

        // Runs after the tab listener is attached, so checking a radio button in the push handler
        // also fires OnTabListener.
        comeFromPushIntentJump();

    }

    @Override
    protected void fromNetGetData() {

        // The unread chat count is only logged here.
        int msgCount = EMClient.getInstance().chatManager().getUnreadMessageCount(); //获取到未读消息记录数
        LogUtil.i("CHATMANAGER", msgCount + "");
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 切换Fragment
     */
    public void toogleFragment(Class<? extends Fragment> clazz) {
        FragmentManager fm = getSupportFragmentManager();
        // The tag is the fragment's class name, so the container holds at most one instance of
        // each fragment class, and later switches reuse it.
        String tag = clazz.getName();
        // Pending transactions are flushed first so that a fragment added by an earlier call is
        // found by tag. For example, a push jump checks the user tab (the listener adds
        // SUserFragment) and then calls this method again; without the flush, a second copy would
        // be added.
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // Uses the fragment's no-argument constructor. Any exception from it is swallowed.
                fragment = clazz.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {
            }
        }
        // 隐藏所有Fragmnet
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // Hides every fragment already attached except the target. A fragment created in this
            // same transaction is not yet in the list, so it is never hidden.
            for (Fragment fm2 : fragments) {
                if (!fm2.equals(fragment)) {
                    transaction.hide(fm2);
                }
            }
        }
        // 设置选中Fragment
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: first press at time t shows the toast and stores t. A second press at t+1500 is
        // within 2000 ms, so the activity finishes. A press at t+2500 shows the toast again and
        // restarts the window. exitTime starts at 0, so the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许获取地理位置
                } else {
                    //拒绝
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听底部导航栏
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Tab ids in order: home, web view, chat list, user page.
            switch (checkedId) {
                //招聘首页
                case R.id.radiobutton0:
                    toogleFragment(HomeNewFragment.class);
                    break;

                case R.id.radiobutton1:
                    toogleFragment(FragemntWebview.class);
                    break;

                case R.id.radiobutton2:
                    toogleFragment(ChatListFragment.class);
                    break;

                case R.id.radiobutton3:
                    toogleFragment(SUserFragment.class);
                    break;
            }
        }
    }


    /**
     * 极光推送的跳转，消息类型key为message
     */
    private void comeFromPushIntentJump() {

        if (bundle != null) {
            // Only extras with comeFromPushIntent equal to 101 are handled. The JSON's "message"
            // integer then selects the target, and unknown types do nothing.
            int comeFromPushIntent = bundle.getInt("comeFromPushIntent", 0);
            String comeFromPushIntentJSON = bundle.getString("comeFromPushIntentJSON");
            if (comeFromPushIntent == 101) {

                try {
                    JSONObject json = new JSONObject(comeFromPushIntentJSON);
                    int jPushType = json.optInt("message");  //推送的类型
                    String jPShoolid = null;
                    String jPMessage_title = null;

                    // Most types first select the user tab and then open an activity with a page
                    // index. Types 1 and 14 open SOfferActivity at page 0, and 3 opens it at page
                    // 2. Type 2 opens MyPartResumeActivity. Types 11, 8 and 9 open
                    // SMessageActivity at pages 0, 1 and 2. Type 13 opens the notification
                    // settings screen.
                    switch (jPushType) {
                        case 1:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intent2 = new Intent(mContext, SOfferActivity.class);
                            intent2.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(SIndexActivity.this, intent2);
                            break;
                        case 2:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intentResume = new Intent(mContext, MyPartResumeActivity.class);
                            intentResume.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(SIndexActivity.this, intentResume);
                            break;
                        case 3:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intent6 = new Intent(mContext, SOfferActivity.class);
                            intent6.putExtra("pageIndex", 2);
                            ActivityAnim.intentActivity(SIndexActivity.this, intent6);
                            break;
                        case 8:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intent9 = new Intent(mContext, SMessageActivity.class);
                            intent9.putExtra("pageIndex", 1);
                            ActivityAnim.intentActivity(SIndexActivity.this, intent9);
                            break;
                        case 9:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intent10 = new Intent(mContext, SMessageActivity.class);
                            intent10.putExtra("pageIndex", 2);
                            ActivityAnim.intentActivity(SIndexActivity.this, intent10);
                            break;
                        case 11:

                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent mIntent = new Intent(mContext, SMessageActivity.class);
                            mIntent.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(SIndexActivity.this, mIntent);
                            break;
                        case 12:
                            //12为跳转到院校的推送通知

                            //跳转到校招的详情页面
                            JSONObject jsonData = json.optJSONObject("messageArray");

                            jPShoolid = jsonData.optString("message_id");
                            jPMessage_title = jsonData.optString("message_title");


                            // Clears the tab selection, because the school recruit fragment is not
                            // one of the four tabs.
                            radioGroup.clearCheck();
                            toogleFragment(SchoolRecruitfragment.class);
                            Map<String, String> mapWeb = new HashMap<>();

                            // Falls back to the fixed title 校招详情 when the push carries no title.
                            mapWeb.put("title", TextUtils.isEmpty(jPMessage_title) ? "校招详情" : jPMessage_title);
                            mapWeb.put("collectID", "0");
                            mapWeb.put("putSchool_id", jPShoolid);

                            //学生端需要的参数 device_id key user_id school_id
                            mapWeb.put("loadUrl", "https://app.campus-portal.example/school/details?" +
                                    "device_id=" + AppMethod.getDeviceIMEI(SIndexActivity.this) +
                                    "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(this, "user_account", "")
                                    + SharePreferenceUtil.getString(this, "user_key", "")))
                                    + "&user_id=" + SharePreferenceUtil.getString(this, "user_id", "")
                                    + "&school_id=" + Uri.encode(jPShoolid) + "");

                            // The page URL carries the device IMEI, a key made by hashing the
                            // stored account and key strings together twice with MD5Utils, the
                            // stored user id, and the URI-encoded school id.
                            ActivityAnim.intentActivity(SIndexActivity.this, SchoolWebviewActivity.class, mapWeb);
                            break;
                        case 13:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);
                            //设置页面
                            ActivityAnim.intentActivity(SIndexActivity.this, StudentUserNotifySetActivity.class, null);

                            break;
                        case 14:
                            radioButton4.setChecked(true);
                            toogleFragment(SUserFragment.class);

                            Intent intent13 = new Intent(mContext, SOfferActivity.class);
                            intent13.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(SIndexActivity.this, intent13);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed JSON payload is printed and ignored, leaving the home fragment
                    // showing.
                    e.printStackTrace();
                }
            }
        }
    }

    public static Intent createIntent(Activity activity) {
        Intent in = new Intent(activity, SIndexActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the existing task, making
        // this screen the new root.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

}
