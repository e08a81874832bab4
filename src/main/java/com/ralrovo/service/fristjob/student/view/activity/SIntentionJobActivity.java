/*
 * Screen where a student sets a job intention (career, expected salary range and city) and submits
 * it. On the first data load the presenter fetches stored info, and excuteStudentInfoCallBack
 * fills the text views and the career and city IDs. Tapping a row either opens the career activity
 * for a result or shows a two-column salary picker popup or a city picker popup. The pickers'
 * listeners write into fields, and the confirm buttons in onClick copy those fields to the views.
 * Submit sends the city ID, career ID and salary text through the presenter; on success the screen
 * logs in to chat, sets the push alias and tags, opens the index screen and finishes.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.address.CityPicker;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.appsdk.chatsdk.db.DemoDBManager;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoBean;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.student.presenter.SChiefInfoPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IStudentChiefView;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SIntentionJobActivity extends BaseCompatActivity implements View.OnClickListener, IStudentChiefView {
    private static final String TAG = "SIntentionJobActivity";
    private PopupWindow popupWindowMoney;
    private SChiefInfoPresenter presenter;
    @Bind(R.id.chief_dream_career_name)
    TextView dreamCareerName;
    @Bind(R.id.chief_dream_money_name)
    TextView dreamSalary;
    @Bind(R.id.chief_dream_city)
    TextView dreamCity;
    @Bind(R.id.iv_icon_intention)
    ImageView intentionIcon;
    /**
     * Career category ID sent on submit. It is set either from the loaded info or from the career
     * activity's result.
     */
    private String career_id;
    private String savePath;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        mTitleBar.setTitleName("求职意向");
        // The presenter is created here, so the presenter calls in fromNetGetData and in submit
        // depend on this method having run before them.
        presenter = new SChiefInfoPresenter(this);
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only title type 1 is handled; it closes the screen through ActivityAnim.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SIntentionJobActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.s_job_intention_fragment;
    }

    @Override
    protected void onCreateViewContent(View view) {
        ButterKnife.bind(this);
        // Both popup content views are inflated once here and reused by every popup built later.
        // setListener attaches its listeners to the pickers and buttons looked up in this method.
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double, null);
        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);
        minute_pv_title = (TextView) doublePickView.findViewById(R.id.tv_title);
        minute_pv_title.setText("期望薪水（单位：千元）");
        tv_guanbi_double = (TextView) doublePickView.findViewById(R.id.tv_guanbi_double);
        tv_cancle_double = (TextView) doublePickView.findViewById(R.id.tv_cancle_double);

        //    进入城市选择
        cityPopView = LayoutInflater.from(this).inflate(R.layout.select_city_pop_main_layout, null);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
    }

    @OnClick({R.id.ll_chief_dream_job, R.id.ll_chief_line_money, R.id.ll_chief_dream_address, R.id.bt_submit})
    void intentionJob(View view) {
        switch (view.getId()) {
            case R.id.ll_chief_dream_job:
                Intent intent = new Intent(this, BCareerTypeChangeActivity.class);
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;
            case R.id.ll_chief_line_money:
                // Each time the salary row is tapped, the lower list is rebuilt and both pickers
                // go back to their first entry. The upper list is built for the negotiable choice,
                // so the upper column starts with its single blank entry.
                initMonay();
                minute_pv_double_1.setSelected(0);
                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);
                initPopMoney();
                break;
            case R.id.ll_chief_dream_address:
                initPop();
                break;
            case R.id.bt_submit:
                // The salary is sent as the visible text of dreamSalary (for example 面议 or 5-6k),
                // not as separate numbers. The city is sent as mShiID converted to a string.
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("type", "2");
                map.put("city", String.valueOf(mShiID));
                map.put("career_category", String.valueOf(career_id));
                map.put("salary_range", String.valueOf(dreamSalary.getText()));
                presenter.submitStudentInfo(map);
                break;
        }
    }

    private List<Pickers> picDataListMoney = new ArrayList<>();
    private List<Pickers> picDataListDoubleMoney = new ArrayList<>();

    /**
     * Builds the lower-bound list: the negotiable entry first, then every value from 1 to 49, then
     * the multiples of ten from 50 to 250, for 71 entries in all. Each numeric entry uses the same
     * number as both its text and its value.
     */
    private void initMonay() {
        picDataListMoney.clear();
        Pickers p = new Pickers("面议", "1222200");
        picDataListMoney.add(p);
        for (int i = 1; i < 251; i++) {
            if (i < 50) {
                p = new Pickers(i + "", i + "");
                picDataListMoney.add(p);
            } else if (i % 10 == 0) {
                p = new Pickers(i + "", i + "");
                picDataListMoney.add(p);
            }
        }
        minute_pv_double_1.setData(picDataListMoney);
    }

    /**
     * Builds the upper-bound choices for a chosen lower bound. For 面议 the list is one blank entry.
     * Any other input must parse as an int; the loop then runs from the lower bound up to just
     * below twice its value, capped at 260. Values under 50 are offered as value+1 and multiples
     * of ten from 50 up as value+10. For example, 49 gives 50, 60, 70, 80, 90 and 100; 5 gives 6
     * to 10; 250 gives only 260.
     */
    private void initDoubleMoney(String money) {
        picDataListDoubleMoney.clear();
        if(TextUtils.equals("面议",money)){
            Pickers p = new Pickers("", "1222201");
            picDataListDoubleMoney.add(p);
        }else {

            int moneyStr = Integer.parseInt(money);
            int doubleMoney = 2 * moneyStr;
            if (doubleMoney > 260) {
                doubleMoney = 260;
            }
            for (int i = moneyStr; i < doubleMoney; i++) {
                if (i < 50) {
                    Pickers p = new Pickers((i + 1) + "", i + "");
                    picDataListDoubleMoney.add(p);
                } else if (i % 10 == 0) {
                    Pickers p = new Pickers((i + 10) + "", i + "");
                    picDataListDoubleMoney.add(p);
                }
            }
        }

        minute_pv_double_2.setData(picDataListDoubleMoney);
    }

    private void initPopMoney() {

        // Each call creates a new PopupWindow around the same doublePickView; the true argument
        // makes it focusable.
        popupWindowMoney = new PopupWindow(doublePickView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindowMoney.setTouchable(true);

        popupWindowMoney.setFocusable(true);

        popupWindowMoney.setOutsideTouchable(true);

        popupWindowMoney.setOnDismissListener(new poponDismissListener());

        // A background drawable is set so that touches outside the popup dismiss it; on older
        // platform versions PopupWindow only handles outside touches when it has a background.
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());

        // Dims the activity while the popup is shown; poponDismissListener sets the alpha back to
        // 1 on every dismissal.
        backgroundAlpha(0.5f);
        popupWindowMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public Map<String, String> getParamenters() {

        // Parameters for presenter requests: the common HTTP map from AppMethod plus type 2, the
        // same type that submit sends.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("type", "2");
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so on API 16 and below isFinishing is the check
        // that keeps the dialog from showing over a closing activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {
    }

    @Override
    public void excuteStudentInfoCallBack(CallBackVo<SChiefInfoBean> mCallBackVo) {
        // The career, city and salary views change only when the server returns a non-empty name.
        // mShiID always takes the returned city ID, so a submit made without picking a city sends
        // that ID.
        SChiefInfoBean infoBean = mCallBackVo.getResult();
        String student_career = infoBean.getCareer_name();
        String student_city = infoBean.getCity_name();
        String student_salary = infoBean.getSalary_range();

        if (student_career != null && !student_career.equals("")) {
            dreamCareerName.setText(student_career);
            career_id = "" + infoBean.getCareer_category();
        }
        if (!(student_city == null) && !student_city.equals("")) {
            dreamCity.setText(infoBean.getCity_name());
        }

        mShiID = "" + infoBean.getCity();

        if (student_salary != null && !student_salary.equals("")) {
            dreamSalary.setText(student_salary);
        }

        Log.e(TAG, "1212121-----" + infoBean.getUser_img());
        // Loads the avatar into intentionIcon as a circle, passing default_img_03 to GlideUtils as
        // the fallback image.
        GlideUtils.getInstance()
                .LoadContextCircleBitmap(this,
                        infoBean.getUser_img(),
                        intentionIcon, R.mipmap.default_img_03);
    }

    @Override
    public void excuteSubmitSuccessCallBack() {
        // The chat login callback runs later, so the navigation and finish below do not wait for
        // it to succeed.
        toLoginHYS();

        JPushInterface.setAlias(this, 1, AppMethod.setAlias(SIntentionJobActivity.this));
        JPushInterface.setTags(this, 1, AppMethod.setStudentTags());
        Navigation.getInstance().startSIndexActivityNothing(this);
        // mShi is set only by the city picker callback or by the OK defaults, so change_city is
        // saved only after a city was chosen or confirmed on this screen.
        if (mShi != null) {
            SharePreferenceUtil.setValue(mContext, "change_city", mShi);
        }
        finish();
    }

    @Override
    public void excuteIconCallBack(UserHeadBean.ResultBean resultBean) {

    }


    private void toLoginHYS() {
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient", "EMClient.getInstance().login");
        // The chat username is first_job_ followed by the stored user_id and _1, so user 42
        // becomes first_job_42_1. The password is the MD5Utils hash of that same name.
        final String username = "first_job_" + SharePreferenceUtil.
                getString(this, "user_id", "") + "_1";
        DemoHelper.getInstance().setCurrentUserName(username);
        Log.d("EMClient", "EMClient.getInstance().login" + username);
        EMClient.getInstance().login(username, MD5Utils.Md5(username), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");
                // Stores true under a key equal to the user id, then sends the stored nickname and
                // avatar to the chat profile manager.
                SharePreferenceUtil.setValue(SIntentionJobActivity.this, SharePreferenceUtil.getString(SIntentionJobActivity.this, "user_id", ""), true);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(SIntentionJobActivity.this, "user_nick_name", ""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(SIntentionJobActivity.this, "user_avatar", ""));
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("EMClient", "login: onProgress");
            }

            @Override
            public void onError(final int code, String message) {
                // A failed login is only logged; nothing is retried or shown.
                Log.i("EMClient", "login: onError: " + code);
            }
        });
    }

    private PopupWindow mCityPop;
    private TextView Select_Ok;
    private TextView Select_Cancel;
    private CityPicker cityPicker;
    /**
     * City picker state: the names and IDs written by the CityPicker callback in setListener. The
     * OK button reads them, and submit reads mShiID.
     */
    private String mShengID;
    private String mShiID;
    private String mSheng;
    private String mShi;
    private View cityPopView;

    public void initPop() {

        // As with the salary popup, a new window wraps the cityPopView inflated once in
        // onCreateViewContent, and it is dimmed and restored the same way.
        mCityPop = new PopupWindow(cityPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
        mCityPop.setOutsideTouchable(true);
        mCityPop.setOnDismissListener(new poponDismissListener());
        mCityPop.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        mCityPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.5 while a popup is shown and 1 after
        // it is dismissed.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Whenever CityPicker calls cityAll, all four values are stored at once, so cancelling the
        // popup afterwards does not undo them.
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String Province, String ProvinceId, String City, String CityId) {
                mSheng = Province;
                mShi = City;
                mShengID = ProvinceId;
                mShiID = CityId;
                String setCity = "mSheng:" + mSheng + "\n" + "mShi:" + mShi + "\n" + "mShengID" + mShengID + "\n"
                        + "mShiID" + mShiID;
                LogUtil.i("setCity", setCity);
            }
        });
        minute_pv_double_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {

                // Choosing a lower bound rebuilds the upper list and takes its first entry as the
                // default upper bound. Confirming with a lower bound of 5 and no change to the
                // upper column therefore gives 5-6k; choosing 面议 sets the upper bound to blank.
                xinzifwUP = pickers.getShowConetnt();
                initDoubleMoney(pickers.getShowConetnt());
                xinzifwDWON = picDataListDoubleMoney.get(0).getShowConetnt();
                minute_pv_double_2.setSelected(0);
            }
        });
        minute_pv_double_2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwDWON = pickers.getShowConetnt();
            }
        });

        tv_guanbi_double.setOnClickListener(this);
        tv_cancle_double.setOnClickListener(this);
        Select_Ok.setOnClickListener(this);
        Select_Cancel.setOnClickListener(this);
    }

    private TextView tv_guanbi_double;
    private TextView tv_cancle_double;
    private TextView minute_pv_title;
    private PickerView minute_pv_double_1;
    private PickerView minute_pv_double_2;
    private View doublePickView;
    /**
     * The salary picks start as 面议 and blank, which match the first entries of the two lists.
     */
    private String xinzifwUP = "面议";
    private String xinzifwDWON = "";
    public String city_all = "";

    @Override
    protected void fromNetGetData() {
        // The flag makes the initial info request run only once per activity instance, however
        // often this method is called.
        if (state) {
            presenter.getChiefInfoInit();
            state = false;
        }
    }

    private boolean state = true;

    @Override
    protected void fromNotMsgReference() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Select_City_Cancel:
                // Cancel clears only the joined text; the province and city fields keep whatever
                // the picker last reported.
                city_all = "";
                if (mCityPop != null) {
                    mCityPop.dismiss();
                }
                break;
            case R.id.Select_City_Ok:
                if (mCityPop != null) {
                    mCityPop.dismiss();
                }
                // If the picker never reported a province or a city, a fixed default province and
                // district with their IDs are used, so confirming always shows some text.
                if (TextUtils.isEmpty(mSheng)) {
                    mSheng = "北京市";
                    mShengID = "110000";
                }
                if (TextUtils.isEmpty(mShi)) {
                    mShi = "东城区";
                    mShiID = "110101";
                }
                // The province and city names are joined with two spaces between them.
                city_all = mSheng + "  " + mShi;

                dreamCity.setText("" + city_all);

                break;
            case R.id.tv_cancle_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                break;
            case R.id.tv_guanbi_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                // 面议 is shown on its own. Otherwise the range is shown as lower-upper with a k
                // suffix, so 5 and 6 become 5-6k, matching the picker title's unit of thousands.
                if (TextUtils.equals(xinzifwUP, "面议")) {
                    dreamSalary.setText(xinzifwUP);
                } else {
                    dreamSalary.setText(xinzifwUP + "-" + xinzifwDWON + "k");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, used when the career activity is started, is handled. Its resume_id
        // extra becomes career_id and its resume_name extra becomes the displayed career.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    career_id = data.getStringExtra("resume_id");
                    dreamCareerName.setText(data.getStringExtra("resume_name"));
                    break;
            }
        }
    }
}
