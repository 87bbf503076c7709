/*
 * Application subclass that, in onCreate, keeps a static Context and registers the Alibaba Cloud
 * push service. On Android O and later it also creates a high-importance notification channel, and
 * it loads the saved token into TOKEN. showError turns a Throwable into a toast: network, timeout
 * and JSON parse errors get fixed texts. A retrofit HttpException has its error body parsed as
 * BaseObjectBean to supply the message. When that body carries code 503, the stored token is
 * emptied and the current role's saved data is overwritten with an empty object. The app then
 * restarts at ChooseIdentityActivity in a fresh task.
 */
package com.lorsavel.shdz.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.utils.ResponseErrorUtils;
import com.lorsavel.shdz.utils.UserDataUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class App extends Application {

    private static final String TAG = "App";
    /**
     * Holds the value stored under Constant.TOKEN; it starts empty and is loaded at the end of
     * onCreate.
     */
    public static String TOKEN = "";
    public static boolean isSendLogout = true;

    private static Context context; //全局的Context

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getContext and showError have a Context; until onCreate
        // runs, context is null.
        context = this;
        //阿里云 推送
        initCloudChannel(this);
        createNotificationChannel();
        //忽略未处理的 Rx 错误
        RxJavaPlugins.setErrorHandler(throwable -> {
        });

        TOKEN = SharedPreferencesUtil.getString(getContext(), Constant.TOKEN, "");
    }

    /**
     * 获取全局的Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 显示错误信息
     */
    public static void showError(Throwable throwable) {
        // A throwable matching none of these types falls through every branch and shows no toast.
        if (throwable instanceof SocketException || throwable instanceof UnknownHostException) {
            ToastUtils.showToast(context,"网络异常");
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            ToastUtils.showToast(context, "请求超时");
        } else if (throwable instanceof JsonParseException) {
            ToastUtils.showToast(context, "数据解析失败");
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            // If the error body cannot be parsed into a bean, the else branch falls back to the
            // HTTP response's status message.
            BaseObjectBean bean = ResponseErrorUtils.parseErrorBody(exception.response().errorBody(), BaseObjectBean.class);
            if (bean!=null) {
                ToastUtils.showToast(context, bean.getMessage());
                // 503 is checked in the body's own code field, not the HTTP status, and it forces
                // a logout after the toast is shown.
                if (bean.getCode() == 503) {
                    SharedPreferencesUtil.putString(context, Constant.TOKEN, "");
                    if (UserDataUtils.isUser()) {
                        //用户
                        UserDataUtils.setCustomerDataToSp(context, new CustomerData());
                    } else {
                        //服务者
                        UserDataUtils.setServerDataToSp(context, new ServerData());
                    }
                    Intent intent = new Intent(context, ChooseIdentityActivity.class);
                    // NEW_TASK is required because context is the Application rather than an
                    // Activity; CLEAR_TASK drops the existing back stack, so the old session's
                    // screens cannot be returned to.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }else {
                ToastUtils.showToast(context,exception.response().message());
            }
        }
    }

    /**
     * Initializes the push SDK, then registers asynchronously; on success the device id is saved
     * under the "deviceId" preferences key, and on failure it is only logged.
     */
    private void initCloudChannel(final Context context) {
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String deviceId = pushService.getDeviceId();
                SharedPreferencesUtil.putString(App.context,"deviceId",deviceId);
                LogUtils.d(TAG, "init cloudchannel success" + "; deviceId = " + deviceId);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d(TAG, "init cloudchannel failed" + " -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);

            }
        });

    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notifications posted with channel id "1" use these settings; once a channel exists,
            // creating it again does not change its importance.
            NotificationChannel notificationChannel = new NotificationChannel("1", "三好代诊通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("消息通知");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Alternating off and on durations in milliseconds, beginning with a pause before the
            // first vibration.
            long[] vibratorPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            notificationChannel.setVibrationPattern(vibratorPattern);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


}
