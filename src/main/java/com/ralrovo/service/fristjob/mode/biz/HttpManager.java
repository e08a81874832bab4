package com.ralrovo.service.fristjob.mode.biz;

import android.text.TextUtils;

import com.ralrovo.service.fristjob.mode.serviceapi.HttpService;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit HttpService. The server address is the system property "fristjob.server"
 * (e.g. http://127.0.0.1:8080/); when it is set, every request, including the absolute URLs passed
 * with @Url, goes to that server with its path and query kept. Unset, the placeholder BASE_URL is
 * used. A changed property gives a new service on the next getHttpManager().
 */
public class HttpManager {
    public static final String SERVER_PROPERTY = "fristjob.server";
    private static final String BASE_URL = "https://app.example/api/";

    private static HttpManager httpManager;

    private final String server;
    final Retrofit retrofit;
    private final HttpService httpService;

    private HttpManager(String server) {
        this.server = server;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        HttpUrl baseUrl = HttpUrl.get(BASE_URL);
        if (!TextUtils.isEmpty(server)) {
            final HttpUrl serverUrl = HttpUrl.get(server.endsWith("/") ? server : server + "/");
            baseUrl = serverUrl;
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(serverUrl.scheme())
                            .host(serverUrl.host())
                            .port(serverUrl.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                // Scalars first: some endpoints return Observable<String>.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        httpService = skipNullValues(retrofit.create(HttpService.class));
    }

    /**
     * The app's parameter maps may hold null values (e.g. relevance_id when no company was picked).
     * The Retrofit 2 betas it was written for skipped them; 2.9 rejects the whole request, so they are
     * dropped here.
     */
    private static HttpService skipNullValues(final HttpService service) {
        return (HttpService) Proxy.newProxyInstance(HttpService.class.getClassLoader(), new Class<?>[]{HttpService.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        for (int i = 0; args != null && i < args.length; i++) {
                            if (args[i] instanceof Map) {
                                Map<Object, Object> map = new HashMap<Object, Object>((Map<?, ?>) args[i]);
                                map.values().removeAll(Collections.singleton(null));
                                args[i] = map;
                            }
                        }
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }

    public static synchronized HttpManager getHttpManager() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (httpManager == null || !TextUtils.equals(server, httpManager.server)) {
            httpManager = new HttpManager(server);
        }
        return httpManager;
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
