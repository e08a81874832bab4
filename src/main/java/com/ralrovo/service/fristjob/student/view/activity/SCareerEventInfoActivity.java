/*
 * Shows one career discussion: a header with its author, text, like count and three ratings, above
 * a paged list of replies. A refresh or load-more gesture sets the page number and the mode flag,
 * then asks the presenter to fetch. The presenter reads the request through getParamenters and
 * answers through excuteSuccessCallBack or excuteFailedCallBack. Those callbacks read the same
 * page and mode fields to decide whether to replace the list, append to it, or roll the page back.
 * The presenter is created in titleBarSet, so every fetch depends on that method having run first.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.ralrovo.service.fristjob.utils.common.ImageLoaderUtils;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CircleImageView;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.HashMap;
import java.util.Map;

public class SCareerEventInfoActivity extends BaseCompatActivity implements ISEventInfoActivityView {

    /**
     * Created in titleBarSet; setListener and fromNetGetData call it without a null check.
     */
    private SEventActivityInfoPresenter sEventActivityInfoPresenter;

    private YRecycleview yrecycle_view;

    // 头部
    private CircleImageView image_user_logo;

    private TextView tv_user_name;

    private TextView tv_add_time;

    private TextView tv_status;

    private TextView tv_content_event;

    private TextView tv_zan_number;

    private RatingBar rating_bar_xinzi;

    private RatingBar rating_bar_huanjing;

    private RatingBar rating_bar_fazhan;

    private ImageView image_zan;


    private SEventListAdapter mAdapter;

    /**
     * Read from the launching intent in getExras and sent with every request. It stays null if the
     * extra is missing.
     */
    private String discuss_id;
    /**
     * Page sent as the "page" parameter. Refresh resets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int intNumberPage = 1;
    /**
     * Mode flag read by the callbacks: 101 replaces the list and 102 appends to it. The default of
     * 101 makes the first fetch from fromNetGetData behave as a refresh.
     */
    private int intHandler = 101;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        sEventActivityInfoPresenter = new SEventActivityInfoPresenter(this);
        titleBar.setShowIcon(true, true, true);
        titleBar.setRightEdit(R.mipmap.icon_share, "");
        titleBar.setRightSet(R.mipmap.icon_110, "");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only title type 1 is handled, and it closes the screen with the custom exit
                // animation. Other types are ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SCareerEventInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_career_event_info;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view  = (YRecycleview) view.findViewById(R.id.yrecycle_view);
        image_user_logo = (CircleImageView) view.findViewById(R.id.image_user_logo);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_content_event = (TextView) view.findViewById(R.id.tv_content_event);
        tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
        rating_bar_xinzi = (RatingBar) view.findViewById(R.id.rating_bar_xinzi);
        rating_bar_huanjing = (RatingBar) view.findViewById(R.id.rating_bar_huanjing);
        rating_bar_fazhan = (RatingBar) view.findViewById(R.id.rating_bar_fazhan);
        image_zan = (ImageView) view.findViewById(R.id.image_zan);

    }

    @Override
    protected void getExras() {
        discuss_id = getIntent().getStringExtra("discuss_id");
    }

    @Override
    protected void setListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);

        // Divider is 1dp converted to pixels, drawn in the page background color.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.content_view_bg)));
        mAdapter= new SEventListAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String floor_id) {
                Map<String,String> map = new HashMap<>();
                map.put("floor_id",floor_id);
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {

            // 下拉刷新
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy","下拉刷新");
                // Both fields must be set before the fetch, because getParamenters and the
                // callbacks read them when the response comes back.
                intNumberPage = 1;
                intHandler = 101;
                sEventActivityInfoPresenter.getEventInfoData();
            }

            // 加载更多
            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                // For example, page 1 becomes 2 here, so the next request asks for page 2 and its
                // rows are appended in mode 102.
                intNumberPage += 1;
                intHandler = 102;
                sEventActivityInfoPresenter.getEventInfoData();
            }
        });

    }


    @Override
    protected void fromNetGetData() {
        sEventActivityInfoPresenter.getEventInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Builds on the common request map from AppMethod and adds the discussion id and the page
        // as a decimal string.
        Map<String,String> map = AppMethod.getHttpMap(this);
        map.put("discuss_id",discuss_id);
        map.put("page",""+intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so older devices fall back to isFinishing.
        // This avoids showing a dialog on a dead window.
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
        // The header is rewritten on every success, including load-more pages, from the discussion
        // object in the result.
        ImageLoaderUtils.loadImage(image_user_logo,mCallBackVo.getResult().getDiscuss().getUser_img());
        tv_user_name.setText(mCallBackVo.getResult().getDiscuss().getCareer_name());
        // Status text joins the user type and the career name with a full-width colon.
        tv_status.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_user_type()+"："+mCallBackVo.getResult().getDiscuss().getCareer_name());
        tv_content_event.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_info());
        tv_zan_number.setText(mCallBackVo.getResult().getDiscuss().getDiscuss_fabulous()+"人觉得有用");
        // Ratings are cast to float for RatingBar. How they display depends on the bar's star
        // count and step set in the layout.
        rating_bar_xinzi.setRating((float)mCallBackVo.getResult().getDiscuss().getSalary_evaluation());
        rating_bar_huanjing.setRating((float)mCallBackVo.getResult().getDiscuss().getCompany_ambient());
        rating_bar_fazhan.setRating((float)mCallBackVo.getResult().getDiscuss().getDevelopment());

        switch (intHandler) {
            case 101:

                // A null or empty list on refresh leaves the previous rows in place rather than
                // clearing them.
                if(mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult().getDiscuss_list());
                }
                // Refresh completion is signalled whether or not rows arrived, so the pull
                // indicator always stops.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // An empty page appends nothing, but the page number stays advanced.
                if(mCallBackVo.getResult().getDiscuss_list() != null && mCallBackVo.getResult().getDiscuss_list().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult().getDiscuss_list());
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackFloor(CallBackVo<NewFloorBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddEvent(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddZan(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddZanCancle(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failure follows the same mode flag, so the indicator that started the request is the one
        // that gets stopped.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Undoes the increment made in onLoadMore. For example, a failed page 3 returns
                // the counter to 2, and the next load-more asks for page 3 again.
                intNumberPage -= 1;
                yrecycle_view.setloadMoreComplete();
                break;
        }
        // The server's message is shown after the list state is restored, in both modes.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
