/*
 * Builds Retrofit service proxies, each backed by its own OkHttpClient that adds an Authorization
 * header, optional body logging and the re-login check. getInstance stores the Context those
 * interceptors read, so it must be called before requests run. getApi targets baseUrl plus a
 * customer or server API path, while getCustomApi appends a directory given by the caller.
 */
package com.lorsavel.shdz.net;

import android.content.Context;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.utils.UserDataUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Indexes both url and dirs, so the value 2 picks the third entry of each. Only the value 1
     * turns on body logging.
     */
    private static final int buildType = 2;// 1 开发  2 生产
    private static volatile RetrofitClient instance;
    private static Context context;

    private static String[] url = {
            "http://dev.service.example/",
            "https://test.service.example/",
            "https://app.service.example/"};
    /**
     * Built once when the class loads, so UserDataUtils.isUser() is read at that moment. With
     * buildType 2 and a customer user, dir becomes "/prod/customer/".
     */
    private static String[] dirs = {
            "/dev/"+ (UserDataUtils.isUser()?"customer/":"server/"),
            "/dev/"+ (UserDataUtils.isUser()?"customer/":"server/"),
            "/prod/"+ (UserDataUtils.isUser()?"customer/":"server/")
    };

    public static final String dir = dirs[buildType];
    /**
     * The system property shdz.baseUrl, where a run sets one, points the app at another server.
     */
    public static final String baseUrl = System.getProperty("shdz.baseUrl", url[buildType]);

    private RetrofitClient(){
    }

    public static RetrofitClient getInstance(Context context){
        // Overwritten on every call, even when the instance already exists. The header interceptor
        // reads this static field on each request, so it uses the most recently passed Context.
        RetrofitClient.context = context;
        if(instance == null){
            synchronized (RetrofitClient.class){
                if(instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取请求头拦截器
     *
     * @return interceptor
     */
    private static okhttp3.Interceptor getHeaderInterceptor() {

        return chain -> {
            Request originalRequest = chain.request();
            // With no stored token the header is still sent, with an empty value. header()
            // replaces any Authorization value the request already had.
            String token = SharedPreferencesUtil.getString(context, "token", "");
            Request authorised = originalRequest
                    .newBuilder()
                   .header("Authorization",token)
                    .build();
            return chain.proceed(authorised);
        };
    }

    /**
     * 获取log拦截器
     */
    private static okhttp3.Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(buildType == 1 ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /**
     * 获取service 接口实例
     *
     * @param service service 类对象
     * @param <T>     T
     * @return 接口实例
     */
    public <T> T getApi(Class<T> service) {
       // A new client and a new Retrofit are built on every call. Interceptors run in the order
       // they are added, so the token is set before logging, and the re-login check sees the raw
       // response first.
       OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .addInterceptor(new ReLoginInterceptor(context))
                .build();
        Retrofit retrofit = new Retrofit.Builder().client(httpClient)
                .baseUrl(baseUrl+(UserDataUtils.isUser()?"api/customer/":"api/server/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public <T> T getCustomApi(Class<T> service, String dir) {
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .addInterceptor(new ReLoginInterceptor(context))
                 .build();
        Retrofit retrofit = new Retrofit.Builder().client(httpClient)
                .baseUrl(baseUrl+dir)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
