/*
 * Serves a discussion detail screen through one ISEventInfoActivityView. It fetches discussion
 * details, floor data as a NewFloorBean and question details, posts a reply, and adds or removes a
 * like. The three fetches read parameters from the view, while the reply and like calls take a map
 * from the caller. Each call runs on an io thread and delivers on the Android main thread. There,
 * rtnCode 200 picks a method-specific success callback, and anything else, or an error, goes to
 * excuteFailedCallBack. The two like calls never touch the progress indicator; the rest show it
 * first and close it on both outcomes.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.EventInfoBean;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISEventInfoActivityView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SEventActivityInfoPresenter implements IBasePresenter {

    /**
     * The single view shared by all six methods. It supplies parameters for the fetches and
     * receives every callback, and is set once in the constructor.
     */
    private ISEventInfoActivityView mISEventInfoActivityView;


    public SEventActivityInfoPresenter(ISEventInfoActivityView mISEventInfoActivityView) {
        this.mISEventInfoActivityView = mISEventInfoActivityView;
    }


    /**
     * 获得 讨论详情 信息
     */
    public void getEventInfoData() {
        // Progress shown here is closed in both onNext and onError below.
        mISEventInfoActivityView.showProgress();
        // Discussion details are fetched with the view's current parameters. The reply is typed as
        // an EventInfoBean.
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventInfoData(mISEventInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<EventInfoBean>>() {
                    @Override
                    public void onNext(CallBackVo<EventInfoBean> bean) {
                        mISEventInfoActivityView.closeProgress();

                        // Only 200 calls excuteSuccessCallBack. This is the same success method
                        // getQuestionInfoData uses, so the view receives both kinds of detail
                        // through one entry point.
                        if (bean.getRtnCode() == 200) {
                            mISEventInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call is reported as rtnCode 404 with a fixed message and a null
                        // result, through the same failure callback as a server rejection.
                        mISEventInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 获得 讨论楼层 信息
     */
    public void getFloorEventInfoData() {
        // Same progress, thread and rtnCode handling as the detail fetch, but the reply is a
        // NewFloorBean and goes to its own success callback.
        mISEventInfoActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventFloorInfo(mISEventInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<NewFloorBean>>() {

                    // onError is declared before onNext here; the order in the class has no effect
                    // on which one RxJava calls.
                    @Override
                    public void onError(Throwable e) {
                        mISEventInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }

                    @Override
                    public void onNext(CallBackVo<NewFloorBean> bean) {
                        mISEventInfoActivityView.closeProgress();

                        // rtnCode 200 routes to excuteSuccessCallBackFloor, so floor data never
                        // reaches the general excuteSuccessCallBack.
                        if (bean.getRtnCode() == 200){
                            mISEventInfoActivityView.excuteSuccessCallBackFloor(bean);
                        }else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }

                    }
                });
    }


    /**
     * 获得 问题详情 问题信息
     */
    public void getQuestionInfoData() {
        // Uses a separate quiz endpoint but the same EventInfoBean type and the same success
        // callback as getEventInfoData. The view cannot tell the two replies apart by callback
        // alone.
        mISEventInfoActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventInfoQuizData(mISEventInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<EventInfoBean>>() {
                    @Override
                    public void onNext(CallBackVo<EventInfoBean> bean) {
                        mISEventInfoActivityView.closeProgress();

                        // Success goes to excuteSuccessCallBack, the same method the discussion
                        // detail fetch uses.
                        if (bean.getRtnCode() == 200) {
                            mISEventInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISEventInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     * 获得 讨论详情 回复讨论 信息
     */
    public void getAddEvent(Map<String, String> prames) {
        // Posting a reply uses the caller's map rather than the view's parameters. It shows
        // progress like the fetches, and the raw CallBackVo reply carries no typed result.
        mISEventInfoActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventInfoDataReplydiscuss(prames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mISEventInfoActivityView.closeProgress();

                        // Only 200 reaches excuteSuccessCallBackAddEvent; every other code goes to
                        // the shared failure callback.
                        if (bean.getRtnCode() == 200) {
                            mISEventInfoActivityView.excuteSuccessCallBackAddEvent(bean);
                        } else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISEventInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     * 获得 讨论详情 添加点赞信息
     */
    public void getAddZan(Map<String, String> prames) {
        // Adding a like calls neither showProgress nor closeProgress, so the view's progress state
        // is left as it was. The parameters come from the caller.
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventInfoDataZan(prames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        // rtnCode 200 calls excuteSuccessCallBackAddZan; anything else goes to
                        // excuteFailedCallBack with the server's reply.
                        if (bean.getRtnCode() == 200) {
                            mISEventInfoActivityView.excuteSuccessCallBackAddZan(bean);
                        } else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    // There is no progress to close here, so the error path only logs and reports
                    // a CallBackVo with rtnCode 404 and a null result.
                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     * 获得 讨论详情 删除点赞信息
     */
    public void getDeleteZan(Map<String, String> prames) {
        // Removing a like mirrors getAddZan. It takes the caller's map, shows no progress, and
        // uses a different endpoint and success callback.
        HttpManager.getHttpManager().getHttpService()
                .getUserDiscussEventInfoDataZanCancle(prames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        // Success is rtnCode 200 and goes to excuteSuccessCallBackAddZanCancle;
                        // other codes take the shared failure path.
                        if (bean.getRtnCode() == 200) {
                            mISEventInfoActivityView.excuteSuccessCallBackAddZanCancle(bean);
                        } else {
                            mISEventInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    // As in getAddZan, the error path only builds the 404 CallBackVo with a null
                    // result and passes it to excuteFailedCallBack.
                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISEventInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
