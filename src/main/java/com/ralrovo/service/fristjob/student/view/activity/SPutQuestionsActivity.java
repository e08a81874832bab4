/*
 * Lists the questions for the c_user_id passed in the Intent, with pull-to-refresh, page-by-page
 * loading, a button to add a question and a help dialog. That id and the current page number are
 * sent on every list request through getParamenters. intHandler records whether the pending
 * request is a refresh (101) or a load-more (102), and both callbacks branch on it to replace or
 * append rows and to stop the matching spinner. Tapping a row opens the question detail with that
 * question's id and author.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.mode.bean.QuestionBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SPutQuestionsAdapter;
import com.ralrovo.service.fristjob.student.presenter.ISPutQuestionPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISPutQuestionActivityView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomSingoButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SPutQuestionsActivity extends BaseCompatActivity implements ISPutQuestionActivityView {
    private YRecycleview yrecycle_view;
    private ISPutQuestionPresenter mISPutQuestionPresenter;
    private String c_user_id;
    private SPutQuestionsAdapter mAdapter;
    /**
     * Page sent with the next request; it starts at 1, is advanced before a load-more and is
     * rolled back if that request fails.
     */
    private int intNumberPage = 1;
    /**
     * 101 means refresh and 102 means load-more; this default lets the first fetch from
     * fromNetGetData be handled as a refresh. With a single flag, a response is handled in the
     * mode of whichever request was started last.
     */
    private int intHandler = 101;
    private String discuss_type;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mISPutQuestionPresenter = new ISPutQuestionPresenter(this);
         titleBar.setShowIcon(true, true, false, true);
         titleBar.setNotDate("什么是提问？提问可以赚积分？");
         titleBar.setRightEdit(R.mipmap.icon_ask_add, "");
        titleBar.setTitleName("提问");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Click types: 1 closes the screen, 2 opens AddQuestionActivity for the same
                // c_user_id, 8 shows the help dialog explaining that each question costs 5 points.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SPutQuestionsActivity.this);
                        break;
                    case 2://添加提问
                        Map<String, String> map = new HashMap<>();
                        map.put("c_user_id", c_user_id);
                        ActivityAnim.intentActivity(SPutQuestionsActivity.this, AddQuestionActivity.class, map);
                        break;
                    case 8:
                        final CustomSingoButtonDialog dialog = new CustomSingoButtonDialog(SPutQuestionsActivity.this);
                        dialog.setText("什么是提问？");
                        dialog.setTextContext("“提问”即用户根据自身情况在企业模块下提出关于该企业或职位的问题，系统会将该问题向该模块下所有用户开放，其他用户可视情况对该问题进行回答。用户每发布一个提问会消耗5个积分，如果用户积分不够的话可以通过评论、回复、点赞等获取更多积分。");
                        dialog.setLeftButtonText("我知道了");
                        dialog.setLeftButtonTextColor(R.color.colorAccent);
                        // Both buttons only close the dialog.
                        dialog.setButtonListener(new CustomSingoButtonDialog.OnButtonListener() {
                            @Override
                            public void onLeftButtonClick(CustomSingoButtonDialog customDialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void onRightButtonClick(CustomSingoButtonDialog customDialog) {
                                dialog.cancel();
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_question_put_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void getExras() {
        c_user_id = getIntent().getStringExtra("c_user_id");
    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(this, 1), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SPutQuestionsAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String cq_id) {
                Map<String, String> map = new HashMap<>();
                map.put("discuss_id", cq_id);
                // be_user_id is read from the adapter's list at the tapped position, while
                // discuss_id is the cq_id the adapter passes in; discuss_type is fixed at 2.
                map.put("be_user_id", mAdapter.getList().get(position).getUser_id() + "");
                map.put("discuss_type", "2");
                ActivityAnim.intentActivity(SPutQuestionsActivity.this, SQuestionInfoActvity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A refresh always goes back to page 1 and replace mode.
                intNumberPage = 1;
                intHandler = 101;
                mISPutQuestionPresenter.geQuestionList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Example: with pages 1 to 3 shown, this asks for page 4; if it fails,
                // excuteFailedCallBack sets the page back to 3 so the next load-more asks for 4
                // again.
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                mISPutQuestionPresenter.geQuestionList();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        mISPutQuestionPresenter.geQuestionList();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("c_user_id", c_user_id);
        map.put("page", intNumberPage + "");
        return map;
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<QuestionBean>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A refresh with rows replaces the adapter's list; a null or empty result shows
                // the empty view instead and leaves the adapter's old rows untouched.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                // The refresh spinner is stopped whatever the result.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // An empty page appends nothing, and the page counter stays advanced.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackAddQuestion(CallBackVo<CareerInfoBean> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Stops the spinner that matches the pending request; only a failed load-more changes the
        // page, since a refresh has already reset it to 1.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                intNumberPage = intNumberPage - 1;
                yrecycle_view.setloadMoreComplete();
                break;
        }
        // The toast is skipped once the activity is finishing.
        if (!isFinishing()) {
            MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        }
    }
}
