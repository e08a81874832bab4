/*
 * Shows one company discussion entry (author, status, text, three rating bars and a like count)
 * above a paged list of reply floors, and lets the user post a reply or toggle a like. Views are
 * bound and discuss_id is read from the intent, then the presenter fetches data using
 * getParamenters, and results come back through excuteSuccessCallBack or excuteFailedCallBack.
 * intNumberPage and intHandler are shared state: refresh sets them to 1 and 101, load-more
 * increments the page and sets 102, and the callbacks read intHandler to decide whether to replace
 * or append rows and which spinner to stop. Each successful post, like or unlike resets to page 1
 * and refetches.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.EventInfoBean;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SEventListAdapter;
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

import java.util.HashMap;
import java.util.Map;

/**
 * S端事件页面
 */

public class SCompanyEventInfoActvity extends BaseCompatActivity implements ISEventInfoActivityView, View.OnClickListener {

    private YRecycleview yrecycle_view;

    private EditText edt_content;
    // 事件id
    private String discuss_id;
    // 记录页码
    private int intNumberPage = 1;
    // 记录刷新时的开关
    private int intHandler = 101;
    private ImageView image_user_logo;
    private TextView tv_user_name, tv_add_time, tv_status, tv_send, tv_content_event, tv_zan_number, tv_title_info;
    // 记录回复楼的人的id
    private String be_user_id;
    // 记录点赞的ID
    private String fabulous_id;
    // 记录点赞的数量
    private int zan_number;
    private RatingBar rating_bar_xinzi, rating_bar_huanjing, rating_bar_fazhan;
    private ImageView image_zan;
    private SEventListAdapter mAdapter;
    // 记录输入框的内容
    private String discuss_info;

    private SEventActivityInfoPresenter sEventActivityInfoPresenter;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        // The presenter is created here, so each later use in listeners and fetches relies on
        // titleBarSet running first.
        sEventActivityInfoPresenter = new SEventActivityInfoPresenter(this);
        mTitleBar.setShowIcon(true, true, false);
        mTitleBar.setRightEdit(R.mipmap.icon_110, "");
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only type 1 is handled and closes the screen with an animation; taps on the
                // right icon set above fall through with no action.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SCompanyEventInfoActvity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_event_info;
    }

    @Override
    protected void onCreateViewContent(View mView) {

        yrecycle_view = (YRecycleview) mView.findViewById(R.id.yrecycle_view);
        edt_content = (EditText) mView.findViewById(R.id.edt_content);
        image_user_logo = (ImageView) mView.findViewById(R.id.image_user_logo);
        tv_user_name = (TextView) mView.findViewById(R.id.tv_user_name);
        tv_add_time = (TextView) mView.findViewById(R.id.tv_add_time);
        tv_status = (TextView) mView.findViewById(R.id.tv_status);
        tv_send = (TextView) mView.findViewById(R.id.tv_send);
        tv_content_event = (TextView) mView.findViewById(R.id.tv_content_event);
        tv_zan_number = (TextView) mView.findViewById(R.id.tv_zan_number);
        rating_bar_xinzi = (RatingBar) mView.findViewById(R.id.rating_bar_xinzi);
        rating_bar_huanjing = (RatingBar) mView.findViewById(R.id.rating_bar_huanjing);
        rating_bar_fazhan = (RatingBar) mView.findViewById(R.id.rating_bar_fazhan);
        image_zan = (ImageView) mView.findViewById(R.id.image_zan);

        tv_title_info = (TextView) mView.findViewById(R.id.tv_title_info);
    }

    @Override
    protected void getExras() {
        // Can be null if the extra is missing; it is overwritten by the server's value on each
        // successful load.
        discuss_id = getIntent().getStringExtra("discuss_id");
    }

    @Override
    protected void setListener() {
        tv_send.setOnClickListener(this);
        image_zan.setOnClickListener(this);
        // 软件盘监听事件
        edt_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard send action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 获取输入框中的输入内容
                    discuss_info = edt_content.getText().toString().trim();
                    if (TextUtils.isEmpty(discuss_info)) {
                        MDialog.getInstance(SCompanyEventInfoActvity.this).showToast("请填写评论");
                    } else {
                        Map<String, String> map = AppMethod.getHttpMap(SCompanyEventInfoActvity.this);
                        // be_user_id is the entry author's id from the last successful load, so it
                        // is still null if the user sends before the first response.
                        map.put("be_user_id", be_user_id);
                        map.put("discuss_id", discuss_id);
                        map.put("discuss_info", discuss_info);
                        map.put("discuss_type", "1");
                        // 记得更换ID
                        map.put("discuss_id", discuss_id);
                        sEventActivityInfoPresenter.getAddEvent(map);
                    }
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // Adds a 1dp divider in the content_view_bg colour between rows.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.content_view_bg)));

        //适配器
        mAdapter = new SEventListAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String id) {
                // A plain map is used because it goes to ActivityAnim.intentActivity to open
                // SFloorEventInfoActvity, not to the presenter. The clicked row's fields are read
                // from the adapter list by position, and the callback's id becomes floor_id.
                Map<String, String> map = new HashMap<String, String>();
                map.put("floor_id", id);
                map.put("discuss_id", discuss_id);
                map.put("discuss_floor", mAdapter.getList().get(position).getDiscuss_floor());
                map.put("user_name", mAdapter.getList().get(position).getUser_name());
                map.put("content", mAdapter.getList().get(position).getDiscuss_info());
                map.put("time", mAdapter.getList().get(position).getAdd_time());
                // Appending "" turns the like count into the string the map needs.
                map.put("zan", mAdapter.getList().get(position).getDiscuss_fabulous() + "");
                map.put("image_user", mAdapter.getList().get(position).getUser_img());
                map.put("be_user_id", mAdapter.getList().get(position).getUser_id());
                map.put("fabulous_id", mAdapter.getList().get(position).getFabulous_id());
                map.put("discuss_type", "1");
                ActivityAnim.intentActivity(SCompanyEventInfoActvity.this, SFloorEventInfoActvity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A pull-down starts again from page 1 in replace mode, so stale rows are dropped
                // when data arrives.
                intNumberPage = 1;
                intHandler = 101;
                sEventActivityInfoPresenter.getEventInfoData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is raised before the request so getParamenters sends the next one. For
                // example, page 2 becomes 3, and if the request fails, excuteFailedCallBack sets
                // it back to 2.
                intNumberPage++;
                intHandler = 102;
                sEventActivityInfoPresenter.getEventInfoData();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // On the first load the fields still hold 1 and 101, so the result fills the list in
        // replace mode.
        sEventActivityInfoPresenter.getEventInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // The values are read at call time, so the request always carries the current
        // intNumberPage.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", intNumberPage + "");
        map.put("discuss_id", discuss_id);
        return map;

    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing. This avoids showing a dialog on a dead activity.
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
    public void excuteSuccessCallBack(CallBackVo<EventInfoBean> mCallBackVo) {
        // The header is redrawn from every response, including load-more pages.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mCallBackVo.getResult().getDiscuss().getUser_img(), image_user_logo, R.mipmap.default_img_03);
        tv_user_name.setText(mCallBackVo.getResult().getDiscuss().getUser_name());
        // be_user_id and discuss_id are replaced by the server's values, and later posts and likes
        // send these.
        be_user_id = mCallBackVo.getResult().getDiscuss().getUser_id();
        discuss_id = mCallBackVo.getResult().getDiscuss().getDiscuss_id();
        tv_add_time.setText(mCallBackVo.getResult().getDiscuss().getAdd_time());
        tv_status.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_user_type() + "：" + mCallBackVo.getResult().getDiscuss().getCareer_name());
        tv_content_event.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_info());
        fabulous_id = mCallBackVo.getResult().getDiscuss().getFabulous_id();
        // Grey icon for not liked (empty or "0"), blue otherwise; onClick uses the same test to
        // choose between like and unlike.
        if (TextUtils.isEmpty(fabulous_id) || TextUtils.equals("0", fabulous_id)) {
            image_zan.setImageResource(R.mipmap.icon_good_big);
        } else {
            image_zan.setImageResource(R.mipmap.icon_good_big_blue);
        }
        zan_number = mCallBackVo.getResult().getDiscuss().getDiscuss_fabulous();
        tv_zan_number.setText(zan_number + "人觉得有用");
        rating_bar_xinzi.setRating((float) mCallBackVo.getResult().getDiscuss().getSalary_evaluation());
        rating_bar_huanjing.setRating((float) mCallBackVo.getResult().getDiscuss().getCompany_ambient());
        rating_bar_fazhan.setRating((float) mCallBackVo.getResult().getDiscuss().getDevelopment());


        switch (intHandler) {
            case 101:
                // With a null or empty list, the adapter keeps its current rows and the title
                // count stays as it was; only the spinner is stopped.
                if (mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult().getDiscuss_list());
                    // The count is the number of rows loaded so far, not a server total. With two
                    // pages of 10 rows loaded, it reads 评论(20).
                    tv_title_info.setText("评论(" + mAdapter.getList().size() + ")");
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult().getDiscuss_list());
                    tv_title_info.setText("评论(" + mAdapter.getList().size() + ")");
                }
                yrecycle_view.setloadMoreComplete();
                // Returning to 101 makes the next request that is not a load-more replace the
                // list.
                intHandler = 101;
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackFloor(CallBackVo<NewFloorBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddEvent(CallBackVo mCallBackVo) {
        // The input is cleared and the list reloaded from page 1, so the new reply appears in
        // fresh data.
        edt_content.setText("");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getEventInfoData();
    }

    @Override
    public void excuteSuccessCallBackAddZan(CallBackVo mCallBackVo) {
        // A refetch brings back the server's fabulous_id and count, which replace the values
        // onClick changed locally.
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getEventInfoData();
    }

    @Override
    public void excuteSuccessCallBackAddZanCancle(CallBackVo mCallBackVo) {
        // fabulous_id is cleared before the refetch, so a tap before the response arrives is
        // treated as a new like.
        fabulous_id = "";
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getEventInfoData();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // A failed refresh only stops its spinner; a failed load-more also rolls back the page
        // raised in onLoadMore.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                yrecycle_view.setloadMoreComplete();
                intNumberPage--;
                intHandler = 101;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_zan:
                // The icon and count change at once, before the request; the refetch after success
                // then sets the server's values. Example: 5 becomes 6 on tap.
                if (TextUtils.isEmpty(fabulous_id) || TextUtils.equals("0", fabulous_id)) {
                    image_zan.setImageResource(R.mipmap.icon_good_big_blue);
                    zan_number++;
                    tv_zan_number.setText(zan_number + "人觉得有用");
                    Map<String, String> mapZan = AppMethod.getHttpMap(this);
                    mapZan.put("be_user_id", be_user_id);
                    mapZan.put("discuss_info", discuss_info);
                    mapZan.put("discuss_type", "1");
                    mapZan.put("discuss_id", discuss_id);
                    sEventActivityInfoPresenter.getAddZan(mapZan);
                } else {
                    image_zan.setImageResource(R.mipmap.icon_good_big);
                    // Unliking decreases the local count the same way, and the request sends the
                    // stored fabulous_id.
                    zan_number--;
                    tv_zan_number.setText(zan_number + "人觉得有用");
                    Map<String, String> mapZan = AppMethod.getHttpMap(this);
                    mapZan.put("fabulous_id", fabulous_id);
                    mapZan.put("discuss_type", "1");
                    mapZan.put("discuss_id", discuss_id);
                    sEventActivityInfoPresenter.getDeleteZan(mapZan);
                }
                break;
            case R.id.tv_send:
                // Same path as the keyboard send action: trimmed text, a toast if it is empty,
                // otherwise the same add request.
                discuss_info = edt_content.getText().toString().trim();
                if (TextUtils.isEmpty(discuss_info)) {
                    MDialog.getInstance(this).showToast("亲填写评论");
                    break;
                }
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("be_user_id", be_user_id);
                map.put("discuss_id", discuss_id);
                map.put("discuss_info", discuss_info);
                map.put("discuss_type", "1");
                // 记得更换ID
                map.put("discuss_id", discuss_id);
                sEventActivityInfoPresenter.getAddEvent(map);
                break;
        }
    }
}
