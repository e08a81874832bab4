/*
 * Shows one discussion post with its paged list of comments, and lets the user post a reply and
 * like or unlike the post. The presenter is created in titleBarSet, and every later hook or
 * listener that loads data calls it. Each load pulls its parameters from getParamenters and
 * returns through excuteSuccessCallBack. The shared fields intNumberPage and intHandler decide
 * which page is asked for and whether the result replaces or extends the list. Like taps update
 * the count and icon at once; a failed request restores the last loaded values.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Implements the view interface so the presenter can read request parameters and deliver results.
 * It also handles clicks for the like counter and the send button.
 */
public class SQuestionInfoActvity extends BaseCompatActivity implements ISEventInfoActivityView, View.OnClickListener {

        /**
         * 讨论拨热id 传过来的id
         */
    private String be_user_id;
    /**
     * 帖子编号
    */
    private String discuss_id;
    /**
     * 评论内容
    */
    private String discuss_info;
    /**
     * 讨论类型
    */
    private String discuss_type;
    /**
     * 点赞id
    */
    private String fabulous_id;
    /**
     * 楼层id
    */
    private String floor_id;

    /**
     * 列表
     */
    private YRecycleview yrecycle_view;
    /**
     * 适配器
     */
    private SEventListAdapter mAdapter;

    /**
     * 页码
     */
    private int intNumberPage = 1;
    /**
     * 刷新加载更多判断, 101 是 刷新  ，102 是加载
     */
    private int intHandler = 101;

    /**
     * 评论
     */
    private EditText edt_content;

    /**
     * 图
     */
    private ImageView image_user_logo;
    /**
     * 评论人
     */
    private TextView tv_user_name;
    /**
     * 标题
     */
    private TextView tv_question_title;
    /**
     * 时间
     */
    private TextView tv_add_time;
    /**
     * 内容
     */
    private TextView tv_status;
    /**
     * 赞
     */
    private TextView tv_zan;
    /**
     * 标题
     */
    private TextView tv_title_info;

    /**
     * mvp
    */
    private SEventActivityInfoPresenter sEventActivityInfoPresenter;

    /**
     * 赞的数量
    */
    private int zan_number;
    /**
     * 最近一次加载得到的赞数量
    */
    private int zan_number_loaded;
    /**
     * 赞请求进行中
    */
    private boolean zanRequesting;
    /**
     * 加载更多进行中
    */
    private boolean loadingMore;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Built first, before any other setup, because fromNetGetData, the editor listener and the
        // refresh listeners all dereference this presenter.
        sEventActivityInfoPresenter = new SEventActivityInfoPresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(R.mipmap.icon_110, "");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only title type 1 is handled, and it closes this screen with the exit animation;
                // any other title click does nothing.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SQuestionInfoActvity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_question_event_info;
    }

    @Override
    protected void onCreateViewContent(View contentView) {
        yrecycle_view = (YRecycleview) contentView.findViewById(R.id.yrecycle_view);
        edt_content = (EditText) contentView.findViewById(R.id.edt_content);
        image_user_logo = (ImageView) contentView.findViewById(R.id.image_user_logo);
        tv_user_name = (TextView) contentView.findViewById(R.id.tv_user_name);
        tv_question_title = (TextView) contentView.findViewById(R.id.tv_question_title);
        tv_add_time = (TextView) contentView.findViewById(R.id.tv_add_time);
        tv_status = (TextView) contentView.findViewById(R.id.tv_status);
        tv_zan = (TextView) contentView.findViewById(R.id.tv_zan);
        tv_title_info = (TextView) contentView.findViewById(R.id.tv_title_info);

    }

    @Override
    protected void getExras() {
        // A missing extra leaves the field null, and that null is later put into the request maps
        // as it is.
        discuss_id = getIntent().getStringExtra("discuss_id");
        be_user_id = getIntent().getStringExtra("be_user_id");
        discuss_type = getIntent().getStringExtra("discuss_type");

    }

    @Override
    protected void setListener() {
        tv_zan.setOnClickListener(this);
        edt_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed; it returns true even when the input
                // was empty and only a toast was shown. Any other action returns false so the
                // editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    discuss_info = edt_content.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // sends nothing.
                    if (TextUtils.isEmpty(discuss_info)) {
                        MDialog.getInstance(SQuestionInfoActvity.this).showToast("请填写评论");
                    } else {
                        // The reply request starts from the common HTTP map and adds the post
                        // fields; on success it comes back through excuteSuccessCallBackAddEvent.
                        Map<String, String> map = AppMethod.getHttpMap(SQuestionInfoActvity.this);
                        map.put("be_user_id", be_user_id);
                        map.put("discuss_info", discuss_info);
                        map.put("discuss_type", discuss_type);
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
        // Draws a divider one dp high, converted to pixels, in the content background colour
        // between rows.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, 0, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SEventListAdapter(SQuestionInfoActvity.this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String id) {
                // Builds the extras for the floor reply screen from the tapped row. The row is
                // looked up by position in the adapter's list, and the listener's id is sent as
                // floor_id.
                Map<String, String> map = new HashMap<>();
                map.put("floor_id", id);
                map.put("discuss_id", discuss_id);
                map.put("user_name", mAdapter.getList().get(position).getUser_name());
                map.put("content", mAdapter.getList().get(position).getDiscuss_info());
                map.put("time", mAdapter.getList().get(position).getAdd_time());
                // The like count is an int, so it is appended to an empty string to fit the string
                // map.
                map.put("zan", mAdapter.getList().get(position).getDiscuss_fabulous() + "");
                map.put("image_user", mAdapter.getList().get(position).getUser_img());
                map.put("be_user_id", mAdapter.getList().get(position).getUser_id());
                map.put("fabulous_id",mAdapter.getList().get(position).getFabulous_id());
                map.put("discuss_type",discuss_type);
                //跳转楼层回复
                ActivityAnim.intentActivity(SQuestionInfoActvity.this, SFloorEventInfoActvity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh goes back to page 1 with mode 101, so the success callback replaces the
                // list instead of appending to it.
                intNumberPage = 1;
                intHandler = 101;
                loadingMore = false;
                sEventActivityInfoPresenter.getQuestionInfoData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is raised before the request because getParamenters reads intNumberPage
                // when the request is built. If the request fails, excuteFailedCallBack lowers it
                // again, so a failed load of page 4 leaves the counter at 3.
                intNumberPage++;
                intHandler = 102;
                loadingMore = true;
                sEventActivityInfoPresenter.getQuestionInfoData();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // The first load uses the field defaults, page 1 and mode 101, so it behaves like a
        // refresh.
        sEventActivityInfoPresenter.getQuestionInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * The presenter calls this for every list request, so it always carries the current post id
     * and page number, with the page as a string.
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        params.put("discuss_id", discuss_id);
        params.put("page", intNumberPage + "");
        return params;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so on API 16 and lower the code falls back to
        // isFinishing. Either check keeps the dialog from being shown on a screen that is going
        // away.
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
        // The post header is rebuilt from the response on every success, including load-more
        // pages.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mCallBackVo.getResult().getDiscuss().getUser_img(), image_user_logo, R.mipmap.default_img_03);
        tv_question_title.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_title());
        tv_user_name.setText(mCallBackVo.getResult().getDiscuss().getUser_name());
        tv_add_time.setText(mCallBackVo.getResult().getDiscuss().getAdd_time());
        tv_status.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_info());
        zan_number = mCallBackVo.getResult().getDiscuss().getDiscuss_fabulous();
        // The snapshot is the value a failed request rolls back to. Clearing zanRequesting here
        // lets the like counter take taps again after each reload.
        zan_number_loaded = zan_number;
        zanRequesting = false;
        tv_zan.setText(zan_number+"");
        edt_content.setHint("回复" + mCallBackVo.getResult().getDiscuss().getUser_name() + ":");
        //判断是否有赞
        fabulous_id = mCallBackVo.getResult().getDiscuss().getFabulous_id();
        // A fabulous_id that is neither empty nor "0" means the user already likes the post, so
        // the blue icon is shown.
        if (!TextUtils.isEmpty(fabulous_id)&&!TextUtils.equals("0", fabulous_id)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_good_blue);
            // setCompoundDrawables draws with the bounds the drawable already has, so the bounds
            // are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
        }
        // Mode 101 replaces the adapter data and mode 102 appends to it; any other value updates
        // only the header.
        switch (intHandler) {
            case 101:
                // A null or empty list leaves the adapter and the comment title unchanged, but the
                // refresh indicator is still stopped.
                if (mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult().getDiscuss_list());
                    // The number in the title is the count of rows loaded so far, so it grows as
                    // pages are appended.
                    tv_title_info.setText("评论(" + mAdapter.getList().size() + ")");
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult().getDiscuss_list());
                    tv_title_info.setText("评论(" + mAdapter.getList().size() + ")");
                }
                // Cleared before the next request so that a later failure is treated as a failed
                // refresh, not a failed page load.
                loadingMore = false;
                yrecycle_view.setloadMoreComplete();
                break;

        }
    }

    @Override
    public void excuteSuccessCallBackFloor(CallBackVo<NewFloorBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddEvent(CallBackVo mCallBackVo) {
        // After a reply is posted, the input is cleared, the server message is shown, and the list
        // is reloaded from page 1 so the new comment appears.
        edt_content.setText("");
        MDialog.getInstance(SQuestionInfoActvity.this).showToast(mCallBackVo.getRtnMsg());
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getQuestionInfoData();
    }

    @Override
    public void excuteSuccessCallBackAddZan(CallBackVo mCallBackVo) {
        // The reload brings the server's like count and fabulous_id, and its success callback
        // clears zanRequesting.
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getQuestionInfoData();
    }

    @Override
    public void excuteSuccessCallBackAddZanCancle(CallBackVo mCallBackVo) {
        // fabulous_id is emptied at once, so until the reload returns, and also if the reload
        // fails, the post is treated as not liked.
        fabulous_id = "";
        intNumberPage = 1;
        intHandler = 101;
        sEventActivityInfoPresenter.getQuestionInfoData();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // All requests share this failure handler, so it always resets both the paging state and
        // the like state, whichever request failed.
        MDialog.getInstance(SQuestionInfoActvity.this).showToast(mCallBackVo.getRtnMsg());
        if (loadingMore) {
            loadingMore = false;
            // This undoes the increment from onLoadMore so the same page is asked for again on the
            // next load-more.
            intNumberPage--;
            yrecycle_view.setloadMoreComplete();
        } else {
            yrecycle_view.setReFreshComplete();
        }
        zanRequesting = false;
        // Undoes the change made on tap: with 5 loaded likes, a tap shows 6, and a failure puts it
        // back to 5.
        zan_number = zan_number_loaded;
        tv_zan.setText(zan_number + "");
        // The icon is worked out from fabulous_id, which still holds the value from before the tap
        // because only a successful cancel changes it.
        Drawable drawable = getResources().getDrawable(!TextUtils.isEmpty(fabulous_id) && !TextUtils.equals("0", fabulous_id) ? R.mipmap.icon_good_blue : R.mipmap.icon_good);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_zan.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Same checks and request as the keyboard send action; an empty or blank comment
                // only shows a toast.
                discuss_info = edt_content.getText().toString().trim();
                if (TextUtils.isEmpty(discuss_info)) {
                    MDialog.getInstance(SQuestionInfoActvity.this).showToast("亲填写评论");
                    break;
                }
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("be_user_id", be_user_id);
                map.put("discuss_id", discuss_id);
                map.put("discuss_info", discuss_info);
                map.put("discuss_type", discuss_type);
                map.put("discuss_id", discuss_id);
                sEventActivityInfoPresenter.getAddEvent(map);
                break;
            case R.id.tv_zan:
                // While a like or unlike request is pending, further taps are ignored, so one
                // pending request cannot be followed by another. The flag is cleared by the
                // reload's success callback or by the failure handler.
                if (zanRequesting) {
                    break;
                }
                zanRequesting = true;
                // Not liked yet: the icon turns blue and the count goes up by one before the add
                // request is sent with the post and author ids.
                if (TextUtils.isEmpty(fabulous_id)||TextUtils.equals("0", fabulous_id)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_zan.setCompoundDrawables(drawable, null, null, null);
                    zan_number++;
                    tv_zan.setText(zan_number+"");
                    Map<String, String> mapZan = AppMethod.getHttpMap(this);
                    mapZan.put("be_user_id", be_user_id);
                    mapZan.put("discuss_id", discuss_id);
                    sEventActivityInfoPresenter.getAddZan(mapZan);
                } else {
                    // Already liked: the grey icon is shown and the count goes down by one, then a
                    // delete request is sent that names the like through fabulous_id.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_good);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_zan.setCompoundDrawables(drawable, null, null, null);
                    zan_number--;
                    tv_zan.setText(zan_number+"");
                    Map<String, String> mapZan = AppMethod.getHttpMap(this);
                    mapZan.put("fabulous_id", fabulous_id);
                    mapZan.put("discuss_id", discuss_id);
                    sEventActivityInfoPresenter.getDeleteZan(mapZan);
                }

                break;
        }
    }
}
