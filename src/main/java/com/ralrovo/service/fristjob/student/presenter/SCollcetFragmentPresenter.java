/*
 * Loads the student's saved jobs, companies and schools, and removes saved items, for an
 * ISCollectFragmentView. Every method follows the same sequence. It shows progress, sends one
 * request through HttpManager's service on the RxJava IO scheduler, then on the main thread closes
 * progress and routes the reply by return code. The three list loads read their parameters from
 * the view, and each has its own typed success callback. The two deletes take a caller's map and
 * share excuteSuccessCallBackDelete. Any transport error becomes a hand-built failure bean with
 * code 404 and a fixed message.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCollectFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCollcetFragmentPresenter implements IBasePresenter {
    private static final int FRAGMENTCOMPANY = 1;
    private static final int FRAGMENTSCHOOL = 2;
    private static final int FRAGMENTWORK = 0;
    /**
     * This view supplies the load parameters and receives the results of all five requests. It is
     * package-private, so other classes in this package can reach it.
     */
    ISCollectFragmentView isCollectFragmentView;

    public SCollcetFragmentPresenter(ISCollectFragmentView isCollectFragmentView) {
        this.isCollectFragmentView = isCollectFragmentView;
    }

    /**
     * 获取职位收藏
     */
    public void  getCollectWorkList(){
        isCollectFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCollectCareer(isCollectFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<CareerListBean.CareerBean>>>() {

            @Override
            public void onNext(CallBackVo<ArrayList<CareerListBean.CareerBean>> bean) {
                isCollectFragmentView.closeProgress();
                // Only code 200 is success. Any other code passes the server's bean, with its
                // message, to excuteFailedCallBack.
                if (bean.getRtnCode()==200){
                    isCollectFragmentView.excuteSuccessWorkCallBack(bean);
                }else {
                    isCollectFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                isCollectFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                // With no server reply to pass on, the view gets code 404, a fixed message and a
                // null result. This is the same shape a server failure would have.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                isCollectFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * 获取企业收藏
     */
    public void  getCollectCompanyList(){
        isCollectFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCollectCompany(isCollectFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<IndexBean.CompanyBean>>>() {

            @Override
            public void onNext(CallBackVo<ArrayList<IndexBean.CompanyBean>> bean) {
                isCollectFragmentView.closeProgress();
                // Company, work and school results each have a separate success method, so replies
                // that arrive out of order still reach the right list.
                if (bean.getRtnCode()==200){
                    isCollectFragmentView.excuteSuccessCompanyCallBack(bean);
                }else {
                    isCollectFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                isCollectFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                isCollectFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * 获取学校收藏
     */
    public void  getCollectSchoolList(){
        isCollectFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCollectSchool(isCollectFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<SchoolBean>>>() {

            @Override
            public void onNext(CallBackVo<ArrayList<SchoolBean>> bean) {
                isCollectFragmentView.closeProgress();
                if (bean.getRtnCode()==200){
                    isCollectFragmentView.excuteSuccessSchoolCallBack(bean);
                }else {
                    isCollectFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                isCollectFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                isCollectFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * The caller supplies the map that names the item to delete. A successful delete reports
     * through excuteSuccessCallBackDelete, the same method the other delete uses.
     */
    public void getResumeDeletCollect(Map<String,String> map) {
        isCollectFragmentView.showProgress();
        // The reply is taken as a raw CallBackVo because only its return code and message are
        // read.
        HttpManager.getHttpManager().getHttpService().getUserDeletCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo bean) {
                isCollectFragmentView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    isCollectFragmentView.excuteSuccessCallBackDelete(bean);
                } else {
                    isCollectFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                isCollectFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                isCollectFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * The caller passes both the target URL and the parameters, and they go straight to
     * getUserDeletSchoolCollect. The success callback is shared with getResumeDeletCollect, so the
     * view must track which delete it started.
     */
    public void getResumeCompanyDeletCollect(String Url,Map<String,String> map) {
        isCollectFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserDeletSchoolCollect(Url, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {

            @Override
            public void onNext(CallBackVo bean) {
                isCollectFragmentView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    isCollectFragmentView.excuteSuccessCallBackDelete(bean);
                } else {
                    isCollectFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This is the same fallback as the loads. A transport error on a delete reaches
                // the view as a 404 bean through excuteFailedCallBack.
                isCollectFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                isCollectFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
