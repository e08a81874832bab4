/*
 * Loads one page from the intent into a WebView and reflects its loading state in the screen.
 * getExras reads the title and URL. setListener sets the bar title and WebView settings and
 * attaches clients that keep navigation inside the view, drive the progress bar and fill in a page
 * title. fromNetGetData starts the load. Back, from the title bar or the device, steps through the
 * WebView's history before closing.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Shows a web page: extras "title" (the title bar) and "loadUrl" (the page). Links open in the
 * same view; back goes back in its history first.
 */
public class WebviewActivity extends BaseCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Kept so the chrome client can change the title after setup.
     */
    private TitleBar mTitleBar;
    private String title;
    private String loadUrl;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                if (titleType == 1) {
                    // Sends the bar's back through onBackPressed, so both back paths step through
                    // page history.
                    onBackPressed();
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
        title = getIntent().getStringExtra("title");
        loadUrl = getIntent().getStringExtra("loadUrl");
        LogUtil.i("loadUrl", loadUrl);
    }

    @Override
    protected void setListener() {
        mTitleBar.setTitleName(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays pages out at their declared width and
        // fits them to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden at 100 and shown at any lower value, so it reappears when the next page
                // starts loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // a page's own title only when the caller gave none
                if (TextUtils.isEmpty(title)) {
                    mTitleBar.setTitleName(pageTitle);
                }
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // With no URL the view stays blank.
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page, so back then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityAnim.endActivity(this);
        }
    }
}
