/*
 * Runs the employer-side home screen: five fragments in a ViewPager tied to a custom bottom tab
 * bar whose middle item is drawn as a round button. Setup registers the JPush alias and company
 * tags, then reads the launch extras; when they carry the flag 101, it parses the attached JSON
 * and, by its message code, selects the last tab and opens a detail screen. The presenter fetches
 * the company verification status, which is saved to shared preferences and may show a dialog.
 * Results of started activities are re-posted on the EventBus, and back must be pressed twice
 * within two seconds to finish.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.MyViewPagerAdapter;
import com.ralrovo.service.fristjob.business.presenter.BIndexActivityPresenter;
import com.ralrovo.service.fristjob.business.view.fragment.BFragemntWebview;
import com.ralrovo.service.fristjob.business.view.fragment.BIndexFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BReleaseJobFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BUserFragment;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBIndexActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BIndexReleaseJobBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.fragment.ChatListFragment;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.SpecialTab;
import com.ralrovo.service.fristjob.utils.widget.SpecialTabRound;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页tab - Activity
 */

public class BIndexNewActivity extends BaseCompatActivity implements
        IBIndexActivityView {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast instead of finishing.
     */
    private long exitTime = 0;
    private boolean mIsExit;

    private ViewPager viewPager;
    private NavigationController navigationController;
    /**
     * Fragments in tab order: index i here pairs with tab item i added in onCreateViewContent, so
     * index 4 is BUserFragment, the page every push jump selects.
     */
    private List<Fragment> list;

    private static final int LOCATION_CODE = 1;// 定位
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;// 选择地址

    /**
     * Built in titleBarSet and used in fromNetGetData, so titleBarSet must run before the network
     * fetch.
     */
    private BIndexActivityPresenter mIndexActivityPresenter;

    /**
     * Launch extras taken in getExras; they are null when the activity is started with no extras,
     * as with createNothingIntent, and then no push jump is made.
     */
    private Bundle bundle;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mIndexActivityPresenter = new BIndexActivityPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_bindex_new;
    }

    @Override
    protected void onCreateViewContent(View view) {

        list = new ArrayList<>();
        list.add(new BIndexFragment());
        list.add(new BFragemntWebview());
        list.add(new BReleaseJobFragment());
        list.add(new ChatListFragment());
        list.add(new BUserFragment());

        PageNavigationView tab = (PageNavigationView) findViewById(R.id.tab);
        // Items are added in the same order as the fragment list; the third is the round item with
        // an empty label, paired with BReleaseJobFragment.
        navigationController = tab.custom()
                .addItem(newItem(R.mipmap.icon_hat_nol, R.mipmap.icon_hat_sel, "人才"))
                .addItem(newItem(R.mipmap.tab_icon_lietou, R.mipmap.tab_icon_lietou_sel, "猎头"))
                .addItem(newRoundItem(R.mipmap.add_job, R.mipmap.add_job, ""))
                .addItem(newItem(R.mipmap.tab_icon_talk, R.mipmap.tab_icon_talk_sel, "聊天"))
                .addItem(newItem(R.mipmap.icon_me, R.mipmap.icon_me_sel, "我的"))
                .build();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), list));
        // Ties the tab bar to the pager; the push jumps below still set both the tab and the page
        // themselves.
        navigationController.setupWithViewPager(viewPager);
        // A limit of 5 covers every other page from any position in a five-page pager, so no
        // fragment is torn down on tab switches.
        viewPager.setOffscreenPageLimit(5);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    @Override
    protected void getExras() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void setListener() {
        // Both JPush calls use sequence 1; the alias and tag values come from AppMethod.
        JPushInterface.setAlias(this, 1, AppMethod.setAlias(this)); // 设置别名
        JPushInterface.setTags(this, 1, AppMethod.setCompanyTags()); // 商家设置标签
        // Needs bundle from getExras and navigationController and viewPager from
        // onCreateViewContent to be set already, or the jump reads null fields.
        comeFromPushIntentJump();
    }

    /**
     * 发布职位回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are forwarded, carrying the request code and the returned intent, so a
        // BIndexReleaseJobBean subscriber can tell which request finished; cancelled results are
        // dropped.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new BIndexReleaseJobBean(requestCode, data));
        }
    }

    /**
     * 推送来跳转
     */
    private void comeFromPushIntentJump() {
        if (null != bundle) {
            // A missing key gives 0, so only a launch that explicitly carries 101 takes the jump
            // path; any other value does nothing.
            int comeFromPushIntent = bundle.getInt("comeFromPushIntent", 0);
            String comeFromPushIntentJSON = bundle.getString("comeFromPushIntentJSON");
            LogUtil.i("comeFromPushIntentJSON", "" + comeFromPushIntent);
            LogUtil.i("comeFromPushIntentJSON", comeFromPushIntentJSON);
            if (comeFromPushIntent == 101) {
                try {
                    JSONObject respJSON = new JSONObject(comeFromPushIntentJSON);
                    // optInt yields 0 when message is absent or not numeric, which falls through
                    // to the default case and opens nothing.
                    int message = respJSON.optInt("message");
                    Intent intent;
                    switch (message) {
                        case 4:  // Offer管理
                            // Each case first shows the last tab without animation, so that tab is
                            // the one visible once the opened screen is closed.
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            intent = new Intent(mContext, BOfferManagerActivity.class);
                            // pageIndex is passed to the opened screen: 1 here, 0 in case 5 and 2
                            // in case 7.
                            intent.putExtra("pageIndex", 1);
                            ActivityAnim.intentActivity(this, intent);
                            break;
                        case 5:  // 投递简历
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            intent = new Intent(mContext, BResumeCollectActivity.class);
                            intent.putExtra("pageIndex", 0);
                            ActivityAnim.intentActivity(this, intent);
                            break;
                        case 6:
                        case 10:  // 谁看过我
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            intent = new Intent(mContext, SeenedMeActivity.class);
                            ActivityAnim.intentActivity(this, intent);
                            break;
                        case 13: // 系统设置
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            ActivityAnim.intentActivity(this, BUserNotifySetActivity.class, null);
                            break;
                        // Both screens are started back to back, so SeenedMeActivity lands on top
                        // and the collection screen shows when it is closed.
                        case 7: // 收藏，随后再打开谁看过我
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            intent = new Intent(mContext, BResumeCollectActivity.class);
                            intent.putExtra("pageIndex", 2);
                            ActivityAnim.intentActivity(this, intent);
                            navigationController.setSelect(4);
                            viewPager.setCurrentItem(4,false);
                            intent = new Intent(mContext, SeenedMeActivity.class);
                            ActivityAnim.intentActivity(this, intent);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.i("comeFromPushIntentJSON", bundle);
        }
    }

    @Override
    protected void fromNetGetData() {
        mIndexActivityPresenter.getUserAuthType("company/authen");
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // The base request parameters are returned as they come; this screen adds nothing to them.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void showProgress() {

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

    /**
     * 获取用户企业认证状态
     *
     * @param mCallBackVo
     */
    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        // Status and type are both saved before any dialog check, under "authen_status" and
        // "company_authen_type", so they are stored even when no dialog is shown.
        int authen_status = mCallBackVo.getResult().getAuthen_status();
        mCallBackVo.getResult().getAuthen_type();
        SharePreferenceUtil.setValue(this, "authen_status", authen_status);
        SharePreferenceUtil.setValue(this, "company_authen_type", mCallBackVo.getResult().getAuthen_type());
        // Statuses other than 1 or 0 are saved but show no dialog.
        if (1 == authen_status) {// 认证成功
            if (!isFinishing()){
                AppMethod.authStutasTowShowDialog(this);
            }
        } else if (0 == authen_status) {// 未认证
            // isDestroyed only exists from API 17, so API 16 and below fall back to isFinishing
            // before showing the dialog on this window.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                if (!isFinishing()) {
                    AppMethod.authStutasOneShowDialog(this);
                }
            } else {
                if (!isDestroyed()){
                    AppMethod.authStutasOneShowDialog(this);
                }
            }
        }
    }

    /**
     * 返回键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the key-down of back is consumed here; every other key and action goes to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast and sets exitTime to t; a press at t+1500
            // ms is within 2000 ms and finishes; a press at t+2500 ms instead shows the toast
            // again and resets the timer.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * The given extras are the ones comeFromPushIntentJump reads; NEW_TASK lets a non-activity
     * context start this screen and CLEAR_TOP removes activities stacked above an existing
     * instance.
     */
    public static Intent createIntent(Context mContext, Bundle bundle) {
        Intent i = new Intent(mContext, BIndexNewActivity.class);
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task so this becomes its only activity; no extras are
     * attached, so bundle is null and no push jump runs.
     */
    public static Intent createNothingIntent(Activity activity) {
        Intent intent = new Intent(activity, BIndexNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Regular tab: gray label that switches to the ARGB colour 0xff009688 when checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(Color.GRAY);
        mainTab.setTextCheckedColor(0xff009688);
        return mainTab;
    }

    /**
     * Same label colours as newItem but built on the round tab widget, used for the centre item.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(Color.GRAY);
        mainTab.setTextCheckedColor(0xff009688);
        return mainTab;
    }
}
