/*
 * Shows a student home page in a WebView and reloads it with the stored user id when the fragment
 * first fetches data and each time it becomes visible again. setListener turns on JavaScript,
 * keeps every followed link inside the same view, and exposes a bridge object to page script under
 * the name GJNativeAPI. When script calls that bridge, the request is posted to the UI thread and
 * checked against the host of the page now loaded. If it passes, a share board opens, and the
 * chosen platform receives a web link share built from the arguments the script passed.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class FragemntWebview extends BaseFragment {
    /**
     * Assigned in onCreateViewContent; the load and listener methods dereference it, so they need
     * that method to have run first.
     */
    private WebView web_view;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Compared case-insensitively with the host of the currently loaded page before any share
     * board opens.
     */
    private static final String PAGE_HOST = "app.jobportal.example";

    /**
     * Returns true only when the view exists, has a URL, and that URL's host matches PAGE_HOST
     * ignoring case. An upper-case spelling of the host passes. A page reached by following a link
     * to another host returns false, as do a missing view and a view with no URL yet.
     */
    private boolean isAppPage() {
        String current = web_view == null ? null : web_view.getUrl();
        if (current == null) return false;
        String host = Uri.parse(current).getHost();
        return PAGE_HOST.equalsIgnoreCase(host);
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on every show picks up whatever user id is stored at that moment; with none
        // stored the default is the empty string, so the query ends in "user_id=" with no value.
        if (!hidden) web_view.loadUrl("http://app.jobportal.example/hunter/student/index?user_id=" + SharePreferenceUtil.getString(getContext(), "user_id", ""));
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
        web_view.loadUrl("http://app.jobportal.example/hunter/student/index?user_id=" + SharePreferenceUtil.getString(getContext(), "user_id", ""));
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void setListener() {
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps each clicked link inside this
                // WebView instead of passing it to the system; each URL is logged first.
                LogUtil.i("WEBVIEW", url);
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings seting = web_view.getSettings();
        // The page can only reach the GJNativeAPI bridge added below while JavaScript is enabled.
        seting.setJavaScriptEnabled(true);  // 支持js
        // 设置默认加载的可视范围是大视野范围
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        // Page script sees this object under the name GJNativeAPI; only its methods marked
        // @JavascriptInterface can be called.
        web_view.addJavascriptInterface(new GJNativeAPI(), "GJNativeAPI");
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });


    }


    /**
     * Bridge that page script calls to open the share board for a link, title and description it
     * supplies.
     */
    public class GJNativeAPI {
        @JavascriptInterface
        public void callAndroid(final String url, final String title, final String content) {

            // Bridge methods are invoked off the UI thread, while WebView.getUrl and the share
            // board need it, so all the work is posted there.
            getActivity().runOnUiThread(new Runnable() {
                // 这里面的代码会在主线程中执行
                @Override
                public void run() {
                    if (!isAppPage()) return;
                    mShareAction = new ShareAction(getActivity())
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // The two label matches only show a toast; any other platform
                                    // the user picks builds and sends a share.
                                    if (snsPlatform.mShowWord.equals("复制文本")) {
                                        Toast.makeText(FragemntWebview.this.getContext(), "复制文本按钮", Toast.LENGTH_LONG).show();
                                    } else if (snsPlatform.mShowWord.equals("复制链接")) {
                                        Toast.makeText(FragemntWebview.this.getContext(), "复制链接按钮", Toast.LENGTH_LONG).show();
                                    } else {
                                        // The share carries the script's url, title and content,
                                        // with the app logo as its thumbnail, and reports to
                                        // mShareListener.
                                        UMWeb web = new UMWeb(url);
                                        web.setTitle(title);
                                        web.setDescription(content);
                                        web.setThumb(new UMImage(getContext(), R.mipmap.app_logo));
                                        new ShareAction(getActivity()).withMedia(web)
                                                .setPlatform(share_media)
                                                .setCallback(mShareListener)
                                                .share();
                                    }
                                }
                            });
                    mShareAction.open();
                }
            });

        }
    }

}
