/*
 * Shows a web page in a WebView and lets the user add or remove it as a favourite from the title
 * bar. The page URL, title, favourite id and school id come from the launching intent. A title-bar
 * click with type 2 sends an add or cancel request through SchoolFragmentPresenter, and the
 * presenter reports back through the excuteSuccessCallBackIsCollect,
 * excuteSuccessCallBackCancleCollect or excuteFailedCallBack methods. Those callbacks update
 * collectID and the heart icon, so the next click picks the opposite request. Back navigation,
 * from the title bar or the hardware key, steps through the WebView history before closing the
 * screen.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.presenter.SchoolFragmentPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISchoolRecruitFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

public class SchoolWebviewActivity extends BaseCompatActivity implements ISchoolRecruitFragmentView{

    private WebView webView;
    private String loadUrl;
    private TitleBar mTitleBar;
    private String title;
    /**
     * Empty, null or "0" means not collected. Any other value is the id that a cancel request
     * sends as collect_id.
     */
    private String collectID;//收藏的id
    /**
     * Sent as ccs_id when adding a favourite.
     */
    private String putSchool_id;//需要传入的学校的ID
    private SchoolFragmentPresenter mSchoolFragmentPresenter;
    private ProgressBar progressBar;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created here, so the presenter exists before any title-bar click can use it.
        mSchoolFragmentPresenter=new SchoolFragmentPresenter(this);
        mTitleBar = titleBar;
        mTitleBar.setTitleName("webView");
        mTitleBar.setShowIcon(true, true, false);
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {

            @Override
            public void titleOnClick(int titleType) {
                // Type 1 is handled as back navigation and type 2 as the favourite toggle. Other
                // types do nothing.
                switch (titleType) {
                    case 1:

                        // The title is reset before going back. If history remains, onPageFinished
                        // later replaces it with the page's own title.
                        mTitleBar.setTitleName(title);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            ActivityAnim.endActivity(SchoolWebviewActivity.this);
                        }
                        break;
                    case 2:
                        // Same collected-state test as in setListener: non-empty and not "0" means
                        // a cancel request, otherwise an add request.
                        if (!TextUtils.equals("0",collectID) && !TextUtils.isEmpty(collectID)){
                            Map<String,String> mapCollectDelet= AppMethod.getHttpMap(SchoolWebviewActivity.this);
                            mapCollectDelet.put("collect_id",collectID);
                            // Only user_type 1 or 2 sends a request. With the default 0, or any
                            // other value, the click does nothing. Both types use the same cancel
                            // endpoint.
                            switch (SharePreferenceUtil.getInt(SchoolWebviewActivity.this,"user_type",0)){
                                case 1:
                                    mSchoolFragmentPresenter.getResumeCompanyDeletCollect("uc/cancel/collect",mapCollectDelet);
                                    break;
                                case 2:
                                    mSchoolFragmentPresenter.getResumeCompanyDeletCollect("uc/cancel/collect",mapCollectDelet);
                                    break;
                            }
                        }else {
                            Map<String, String> mapCollect= AppMethod.getHttpMap(SchoolWebviewActivity.this);
                            // String concatenation turns a null school id into the text "null".
                            mapCollect.put("ccs_id",putSchool_id+"");
                            mapCollect.put("collect_type","4");
                            switch (SharePreferenceUtil.getInt(SchoolWebviewActivity.this,"user_type",0)){
                                case 1:
                                    mSchoolFragmentPresenter.getResumeCompanyAddCollect("user/add/collect",mapCollect);
                                    break;
                                case 2:
                                    // Type 2 users add through a different endpoint from type 1
                                    // users, with the same parameters.
                                    mSchoolFragmentPresenter.getResumeCompanyAddCollect("company/add/collect/peoples",mapCollect);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreateViewContent(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

    }

    @Override
    protected void getExras() {
        // Each extra is null if the intent did not supply it.
        title = getIntent().getStringExtra("title");
        loadUrl = getIntent().getStringExtra("loadUrl");
        collectID=getIntent().getStringExtra("collectID");
        putSchool_id=getIntent().getStringExtra("putSchool_id");
        LogUtil.i("loadUrl", loadUrl);
    }

    @Override
    protected void setListener() {
        // The initial heart icon reflects the favourite state passed in. This needs mTitleBar,
        // which is assigned in titleBarSet.
        if (!TextUtils.isEmpty(collectID)&& !TextUtils.equals("0",collectID)){
            mTitleBar.setRightEdit(R.mipmap.icon_like_full, "");
        }else {
            mTitleBar.setRightEdit(R.mipmap.icon_like, "");
        }
        mTitleBar.setTitleName(title);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true keeps the system
                // from handling the URL. The title read here is still that of the page being left.
                view.loadUrl(url);
                mTitleBar.setTitleName(webView.getTitle());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the first page, canGoBack is false and the intent title shows. After
                // following one link it is true, so the loaded page's own title shows.
                mTitleBar.setTitleName(view.canGoBack() ? view.getTitle() : title);
            }
        });
        WebSettings seting = webView.getSettings();
        seting.setJavaScriptEnabled(true);
        // A wide viewport plus overview mode scales the page to fit the screen width.
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. The bar is shown and updated until 100, then
                // hidden.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }
        });
    }

    @Override
    protected void fromNetGetData() {
        webView.loadUrl(loadUrl);
    }

    @Override
    protected void fromNotMsgReference() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first. With no history the activity finishes, and the
        // key event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public Map<String, String> getParamenters() {
        return null;
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SchoolBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackIsCollect(CallBackVo<String> mCallBackVo) {
        // The id returned by the server becomes collectID, so the next click sends a cancel
        // request for it.
        collectID=mCallBackVo.getResult();
        mTitleBar.setRightEdit(R.mipmap.icon_like_full, "");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackCancleCollect(CallBackVo<String> mCallBackVo) {
        // Setting "0" puts the screen back into the not-collected state, so the next click adds
        // again.
        collectID="0";
        mTitleBar.setRightEdit(R.mipmap.icon_like, "");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // On failure only the server message is shown. collectID and the icon keep their current
        // state.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
