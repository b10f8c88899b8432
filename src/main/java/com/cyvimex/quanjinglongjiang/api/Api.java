/*
 * Builds, caches and hands out the Retrofit service for the server; an OkHttp interceptor adds the
 * user's headers to each request.
 */
package com.cyvimex.quanjinglongjiang.api;

import com.cyvimex.quanjinglongjiang.app.AppApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The portal's server. Its address is the setting api.url (this machine by default); every
 * request carries the signed-in user's uid and sauth.
 */
public class Api {
    private static ApiService sService;
    private static String sBaseUrl;

    public static String getBaseUrl() {
        // A JVM system property, read on each call; without it the default address is used.
        return System.getProperty("api.url", "http://127.0.0.1:8085/");
    }

    /**
     * Synchronized so concurrent callers share one build.
     */
    public static synchronized ApiService getDefault(int hostType) {
        // Rebuilt whenever the address read now differs from the one the cached service was built
        // with, so changing the property takes effect on the next call.
        if (sService == null || !getBaseUrl().equals(sBaseUrl)) {
            sBaseUrl = getBaseUrl();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    // Read from preferences on every request, so signing in or out needs no
                    // rebuild; a missing value leaves its header off.
                    String uid = AppApplication.getUserItem().getUid();
                    String sauth = AppApplication.getsUserItem().getSauth();
                    if (uid != null) {
                        request.header("uid", uid);
                    }
                    if (sauth != null) {
                        request.header("sauth", sauth);
                    }
                    return chain.proceed(request.build());
                }
            }).build();
            sService = new Retrofit.Builder().baseUrl(sBaseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return sService;
    }
}
