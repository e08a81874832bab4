package com.ralrovo.service.fristjob.utils.common;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;
import okhttp3.HttpUrl;

/**
 * AsyncHttpClient calls for the absolute URLs (uploads, message status, the company and career
 * lists). As in HttpManager, a set "fristjob.server" property sends each URL to that server with
 * its path and query kept. The handler reports on the looper of the thread that made the call.
 */
public class HttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // The client's one HttpContext would be shared by parallel requests, and one request then
        // reads another's (released) connection from it: "Connection has been shut down". Each
        // request gets its own context over the shared one.
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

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
