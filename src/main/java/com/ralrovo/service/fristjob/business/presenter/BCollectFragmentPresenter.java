/*
 * Loads the company's two collected lists, résumé talent and vocational school job seekers, and
 * removes collected entries. Each request goes through the Rx HTTP service on an IO thread and
 * reports on the main thread. Both loads take the same getParamenters map from the view and differ
 * only in endpoint and success callback. Both deletes take a caller map and report to
 * excuteSuccessCallBackDelete. Every request shows progress first and closes it on any outcome.
 * Non-200 replies and network errors alike go to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBCollectPeopleFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description :招聘-企业收藏Presenter
 */
public class BCollectFragmentPresenter implements IBasePresenter {
    /**
     * Supplies the load parameters and receives every result, for the lists and the deletes alike.
     */
    private IBCollectPeopleFragmentView mIBCollectPeopleFragmentView;

    public BCollectFragmentPresenter(IBCollectPeopleFragmentView mIBCollectPeopleFragmentView) {
        this.mIBCollectPeopleFragmentView = mIBCollectPeopleFragmentView;
    }

    //简历人才数据
    public void getCollectPeopleData() {
        mIBCollectPeopleFragmentView.showProgress();
        // Replies carry a list of BCollectPeopleBean, and code 200 goes to excuteSuccessCallBack.
        HttpManager.getHttpManager().getHttpService().getCompanyCollectPersonnel(mIBCollectPeopleFragmentView.getParamenters()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo<ArrayList<BCollectPeopleBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BCollectPeopleBean>> bean) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        // Only 200 is success; any other code passes the server's reply to the
                        // failure callback unchanged.
                        if (bean.getRtnCode() == 200) {
                            mIBCollectPeopleFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mIBCollectPeopleFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // A network error becomes a reply with code 404, a fixed message and a
                        // null result, the same type a non-200 reply arrives in.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBCollectPeopleFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    //职校求职者
    public void getCollectSchoolData() {
        mIBCollectPeopleFragmentView.showProgress();
        // Same parameters as the people list but a different endpoint. Replies carry SchoolBean
        // entries and success goes to excuteSuccessCallBackSchool, so the view can tell the two
        // lists apart.
        HttpManager.getHttpManager().getHttpService().getCompanyCollectSchool(mIBCollectPeopleFragmentView.getParamenters()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo<ArrayList<SchoolBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<SchoolBean>> bean) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBCollectPeopleFragmentView.excuteSuccessCallBackSchool(bean);
                        } else {
                            mIBCollectPeopleFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Same 404 reply as the people list, so the view cannot tell which list
                        // failed from the callback alone.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBCollectPeopleFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     * Deletes through a fixed endpoint with the caller's map. The overload below takes the
     * endpoint as a URL string instead.
     */
    public void getResumeCompanyDeletCollect(Map<String, String> map) {
        mIBCollectPeopleFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCompanyDeletCollect(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            // Both delete overloads report success to excuteSuccessCallBackDelete,
                            // so the callback does not say which one finished.
                            mIBCollectPeopleFragmentView.excuteSuccessCallBackDelete(bean);
                        } else {
                            mIBCollectPeopleFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBCollectPeopleFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Same flow as the map-only delete, but the request goes through getUserDeletSchoolCollect to
     * the URL given.
     */
    public void getResumeCompanyDeletCollect(String Url, Map<String, String> map) {
        mIBCollectPeopleFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserDeletSchoolCollect(Url, map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBCollectPeopleFragmentView.excuteSuccessCallBackDelete(bean);
                        } else {
                            // A non-200 delete reply goes to the same failure callback as the list
                            // loads.
                            mIBCollectPeopleFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBCollectPeopleFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Network errors here give the same 404 reply as every other request in
                        // this presenter.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBCollectPeopleFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
