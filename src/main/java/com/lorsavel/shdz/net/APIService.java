/*
 * Declares Retrofit endpoints for account actions, from server info and verification codes through
 * registration, login, password reset and logout. Every method returns an RxJava Flowable of
 * BaseObjectBean, so no request is sent until something subscribes. Relative paths resolve against
 * whatever base URL the Retrofit instance was built with.
 */
package com.lorsavel.shdz.net;

import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.bean.ServerData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * getServerData and getCustomerInfo both GET v1/info and differ only in the type Gson decodes the
 * payload into. Map request bodies are serialized to JSON by the converter the client installs.
 */
public interface APIService {

    /**
     * 获取服务端信息
     */
    @GET("v1/info")
    Flowable<BaseObjectBean<ServerData>> getServerData();
    
    /**
     * 发送手机验证码接口
     */
    @POST("v1/sendVerifyCode")
    Flowable<BaseObjectBean<Object>> sendVerifyCode(@Body Map<String, Object> params);

    /**
     * 校验手机验证码
     */
    @POST("v1/checkVerifyCode")
    Flowable<BaseObjectBean<Object>> checkVerifyCode(@Body Map<String, String> params);

    /**
     * 用户手机注册
     */
    @POST("v1/register")
    Flowable<BaseObjectBean<String>> customerRegister(@Body Map<String, Object> params);

    /**
     * 用户注册时校验手机验证码
     */
    @POST("v1/checkRegisterVerifyCode")
    Flowable<BaseObjectBean<Object>> checkRegisterVerifyCode(@Body Map<String, Object> params);


    /**
     * 用户手机登录（验证码登录）
     */
    @POST("v1/login/verifyCode")
    Flowable<BaseObjectBean<String>> customVerifyCodeLogin(@Body Map<String, Object> params);

    /**
     * 用户手机登录（密码登录）
     */
    @POST("v1/login/password")
    Flowable<BaseObjectBean<String>> customPasswordLogin(@Body Map<String, Object> params);

    /**
     * 用户手机忘记密码
     */
    @POST("v1/forgetPwd")
    Flowable<BaseObjectBean<String>> customForgetPwd(@Body Map<String, Object> params);

    /***
     * 用户退出登录
     */
    @POST("v1/logout")
    Flowable<BaseObjectBean<Object>> logout();

    /**
     * 获取用户信息
     */
    @GET("v1/info")
    Flowable<BaseObjectBean<CustomerData>> getCustomerInfo();
}
