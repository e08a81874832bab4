/*
 * Shows a web page for the current user in a WebView with the title bar hidden. fromNetGetData
 * loads an address built with the "user_id" stored in shared preferences, and setListener sets up
 * link handling and page settings.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

public class BFragemntWebview extends BaseFragment {

    private WebView web_view;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void onCreateViewContent(View view) {
        web_view = (WebView) view.findViewById(R.id.web_view);
    }

    @Override
    protected void fromNetGetData() {
        // The stored user id is appended as a query value, or an empty string if none is stored;
        // web_view must already be bound by onCreateViewContent.
        web_view.loadUrl("http://app.example/hunter/company/index?user_id="+SharePreferenceUtil.getString(getContext(),"user_id",""));
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        web_view.setWebViewClient(new WebViewClient() {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of handing links to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        WebSettings seting = web_view.getSettings();
        seting.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lets pages that declare a wide layout fit the
        // screen width when first shown.
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }
}
