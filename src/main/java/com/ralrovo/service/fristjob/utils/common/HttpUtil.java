package com.ralrovo.service.fristjob.utils.common;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;

import okhttp3.HttpUrl;

/**
 * AsyncHttpClient calls for the absolute URLs (uploads, message status, the company and career
 * lists). As in HttpManager, a set "fristjob.server" property sends each URL to that server with
 * its path and query kept. The handler reports on the looper of the thread that made the call.
 */
public class HttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(30000);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(toServer(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(toServer(url), params, responseHandler);
    }

    private static String toServer(String url) {
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl serverUrl = HttpUrl.get(server.endsWith("/") ? server : server + "/");
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A relative path (e.g. an upload path stored without host) is resolved on the server.
            return serverUrl.resolve(url).toString();
        }
        return httpUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build().toString();
    }
}
