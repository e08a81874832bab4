/*
 * Shows one floor (a top-level comment) of a discussion with its paged replies, and lets the user
 * post a reply to it. Intent extras fill the floor and reply-target fields. Each load goes through
 * the presenter, which reads the page and floor id back through getParamenters. The intHandler
 * field records whether the pending load is a refresh (101) or a load-more (102), and
 * excuteSuccessCallBackFloor reads it to either replace or append the adapter list. Posting goes
 * through getAddEvent, and its success callback resets to page 1 and reloads.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.EventInfoBean;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SFloorAdapter;
import com.ralrovo.service.fristjob.student.presenter.SEventActivityInfoPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISEventInfoActivityView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.Map;

public class SFloorEventInfoActvity extends BaseCompatActivity implements ISEventInfoActivityView, View.OnClickListener {

    private SEventActivityInfoPresenter sEventActivityInfoPresenter;
    private SFloorAdapter mAdapter;

    private YRecycleview yrecycle_view;
    /**
     * Sent as the "page" parameter. It is set back to 1 on pull-to-refresh and after a successful
     * post, and is incremented before each load-more request.
     */
    private int intNumberPage = 1;  //初始化页数为1
    /**
     * Load mode shared by the refresh listener, the post-success callback and the floor callback:
     * 101 replaces the list and 102 appends to it. It starts at 101, so the first load replaces
     * the empty list.
     */
    private int intHandler = 101;
    private String mAinfloor_id; //楼层的ID
    /**
     * Keeps the floor author's name from the intent, so that a click on the header can restore
     * user_name after it has been changed.
     */
    private String muser_name;
    /**
     * 回复 人的ID
     */
    private String be_user_id;
    private String content;
    private String time;
    private String zan;
    private String image_user;
    /**
     * Intent copy of the reply target id; onClick restores be_user_id from this value.
     */
    private String mbe_user_id;
    private String discuss_info;
    private int zan_number;
    /**
     * Sent as-is with every reply. It stays null until the header is clicked, which sets it to an
     * empty string.
     */
    private String floor_upper;
    private String user_name;
    private String discuss_id;
    private String fabulous_id;
    private String discuss_type;


    //头部未评论人
    private ImageView image_user_logo;

    private TextView tv_user_name;
    private TextView tv_add_time;
    private TextView tv_status;
    private TextView tv_zan;

    private ImageView image_zan;

    private TextView tv_title_info;

    //当前的用户信息
    private RelativeLayout user_info_main;
    //发布评论
    private EditText edt_content;


    /**
     * Message what 101 clears the input and rebuilds the hint from the current user_name. This 101
     * is a message code, separate from the load mode stored in intHandler.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //重新设置参数
                case 101:
                    edt_content.setText("");
                    edt_content.setHint("回复" + user_name + ":");
                    break;
            }
        }
    };


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here. Every hook that loads or posts uses this field, so it
        // depends on this step having run first.
        sEventActivityInfoPresenter = new SEventActivityInfoPresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(R.mipmap.icon_110, "");
        // Title bar click type 1 closes the screen with the animation. Type 2, the right icon,
        // only shows a toast and sends no request.
        titleBar.setTitleBarClickImpl(mTitleType -> {
            switch (mTitleType) {
                case 1:
                    ActivityAnim.endActivity(this);
                    break;
                case 2:
                    MDialog.getInstance(this).showToast("举报成功");
                    break;
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_floor_event_info;
    }

    @Override
    protected void onCreateViewContent(View view) {

        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);

        view.findViewById(R.id.user_info_main).setOnClickListener(this);
        view.findViewById(R.id.line_zan).setOnClickListener(this);

        edt_content = (EditText) view.findViewById(R.id.edt_content);

        //点赞
        image_zan = (ImageView) view.findViewById(R.id.image_zan);
        image_user_logo = (ImageView) view.findViewById(R.id.image_user_logo);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_zan = (TextView) view.findViewById(R.id.tv_zan);

        tv_title_info = (TextView) view.findViewById(R.id.tv_title_info);
    }

    @Override
    protected void getExras() {
        discuss_id = getIntent().getStringExtra("discuss_id");
        mAinfloor_id = getIntent().getStringExtra("floor_id"); //当前楼层的ID
        muser_name = getIntent().getStringExtra("user_name");
        // The reply target starts as the floor author, so the first hint and post address that
        // user.
        user_name = muser_name;
        content = getIntent().getStringExtra("content");  //回复内容
        time = getIntent().getStringExtra("time");
        zan = getIntent().getStringExtra("zan");
        image_user = getIntent().getStringExtra("image_user");
        mbe_user_id = getIntent().getStringExtra("be_user_id");
        // be_user_id starts equal to the intent value. The two fields diverge only if be_user_id
        // is reassigned.
        be_user_id = mbe_user_id;
        fabulous_id = getIntent().getStringExtra("fabulous_id");
        discuss_type = getIntent().getStringExtra("discuss_type");     //回复类型
    }

    @Override
    protected void setListener() {

        //初始化时候的提示语
        edt_content.setHint("回复" + user_name + ":");

        // Only the IME send action posts. It returns true even when the text is empty, so the
        // keyboard action is consumed after the toast. Other actions return false and keep their
        // default handling.
        edt_content.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            discuss_info = edt_content.getText().toString().trim();
                            /**
                             * 点击评论
                             */
                            if (TextUtils.isEmpty(discuss_info)) {
                                MDialog.getInstance(SFloorEventInfoActvity.this).showToast("请填写评论");
                            } else {
                                // Builds the base request map from AppMethod.getHttpMap, then adds
                                // the reply fields. These are the same keys the tv_send branch in
                                // onClick sends.
                                Map<String, String> map = AppMethod.getHttpMap(SFloorEventInfoActvity.this);
                                map.put("be_user_id", be_user_id);
                                map.put("discuss_info", discuss_info);
                                map.put("floor_id", mAinfloor_id);
                                map.put("floor_upper", floor_upper);
                                map.put("discuss_id", discuss_id);
                                map.put("discuss_type", discuss_type);
                                sEventActivityInfoPresenter.getAddEvent(map);
                            }
                            return true;
                        }
                        return false;
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置 recyclerview 布局方式为纵向布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);

        //设置分隔线
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, 0, DensityUtil.dip2px(this, 1f), getResources().getColor(R.color.content_view_bg)));

        mAdapter = new SFloorAdapter(this);

        // Item clicks are accepted and ignored.
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String floor_id) {
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                LogUtil.i("MissCandy", "下拉刷新");
                // Page and mode are reset before the request, because the presenter reads the page
                // through getParamenters when it builds the call.
                intNumberPage = 1;
                intHandler = 101;
                sEventActivityInfoPresenter.getFloorEventInfoData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                //加载更多数据数据
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                sEventActivityInfoPresenter.getFloorEventInfoData();
            }
        });
    }

    @Override
    protected void fromNetGetData() {

        sEventActivityInfoPresenter.getFloorEventInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // The page number becomes a string by concatenation. The interface version is always "3".
        map.put("page", intNumberPage + "");
        map.put("floor_id", mAinfloor_id);

        //添加接口版本
        map.put("version", "3");
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and below fall back to isFinishing to
        // avoid showing a dialog on a dead activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing())
                MDialog.getInstance(this).showProgressDialog();
        } else {
            if (!isDestroyed())
                MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<EventInfoBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackFloor(CallBackVo<NewFloorBean> mCallBackVo) {

        // Header views are filled from result.getInfo whenever a result arrives, in either load
        // mode.
        NewFloorBean result = mCallBackVo.getResult();
        if (result != null) {
            NewFloorBean.InfoBean info = result.getInfo();

            GlideUtils.getInstance().LoadContextCircleBitmap(mContext, info.getUser_img(), image_user_logo, R.mipmap.default_img_03);
            tv_user_name.setText(info.getUser_name());
            tv_add_time.setText(info.getAdd_time());
            tv_status.setText(info.getDiscuss_info());
        }

        // Example: a refresh returning 10 replies sets the title to 全部回复(10), and a following
        // load-more with 5 more gives 全部回复(15). An empty load-more page or a null result leaves
        // the list and title unchanged. The matching complete call still runs, so the refresh or
        // load-more indicator always stops.
        switch (intHandler) {
            case 101:
                if (result != null) {
                    mAdapter.onReference(result.getList()); //刷新数据
                    tv_title_info.setText("全部回复(" + mAdapter.getList().size() + ")");
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (result != null && result.getList().size() > 0) {
                    mAdapter.addOnReference(result.getList());
                    tv_title_info.setText("全部回复(" + mAdapter.getList().size() + ")");
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackAddEvent(CallBackVo mCallBackVo) {
        // Clears the input, then reloads page 1 in replace mode so the new reply shows up in a
        // fresh list rather than being appended to the stale one.
        edt_content.setText("");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getFloorEventInfoData();

    }

    @Override
    public void excuteSuccessCallBackAddZan(CallBackVo mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBackAddZanCancle(CallBackVo mCallBackVo) {
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Same lifecycle check as showProgress, so a failure toast is skipped once the activity is
        // finishing or destroyed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !isFinishing() : !isDestroyed()) {
            MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //用户点击
            case R.id.user_info_main:
                // Clicking the header sets the reply target back to the floor author. It restores
                // the name and id from their intent copies, resets the hint and sets floor_upper
                // to an empty string.
                user_name = muser_name;
                edt_content.setText("");
                edt_content.setHint("回复" + user_name + ":");
                be_user_id = mbe_user_id;
                floor_upper = "";
                break;

            //发送
            case R.id.tv_send:
                // Same empty-text check as the IME send path. break leaves the switch without
                // sending anything.
                discuss_info = edt_content.getText().toString().trim();

                /**
                 * 点击评论
                 */
                if (TextUtils.isEmpty(discuss_info)) {
                    MDialog.getInstance(this).showToast("请填写评论");
                    break;
                }
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("be_user_id", be_user_id);
                map.put("discuss_id", discuss_id);
                map.put("discuss_info", discuss_info);
                map.put("floor_id", mAinfloor_id);
                map.put("floor_upper", floor_upper);
                map.put("discuss_type", discuss_type);

                map.put("discuss_id", discuss_id);
                sEventActivityInfoPresenter.getAddEvent(map);

                break;
        }
    }

}
