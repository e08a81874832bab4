/*
 * Loads the chat list for ChatListFragmentView. getIndexData shows progress, requests the list
 * with the view's parameters on the IO scheduler, and on the main thread closes progress and
 * passes the typed CallBackVo of ChatListBean entries to the success callback when rtnCode is 200,
 * or to the failure callback otherwise.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ChatListBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ChatListFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatListFragmentPresenter implements IBasePresenter {
    private ChatListFragmentView mChatListFragmentView;

    public ChatListFragmentPresenter(ChatListFragmentView chatListFragmentView) {
        mChatListFragmentView = chatListFragmentView;
    }

    public  void getIndexData() {
        mChatListFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getChatList(mChatListFragmentView.getParamenters()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<ChatListBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<ChatListBean>> bean) {
                        mChatListFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mChatListFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mChatListFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a stream error, this handler only closes the progress indicator and
                        // logs the message. Neither view callback runs, so the view keeps whatever
                        // list it showed before.
                        mChatListFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                    }
                });
    }
}
