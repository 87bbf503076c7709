/*
 * Inspects each HTTP response. When a 200 reply carries a JSON code of -1, it sends a broadcast to
 * the app's re-login receiver with the server's message. App.isSendLogout gates that broadcast:
 * the first such reply clears the flag, and no further broadcast is sent while the flag stays
 * false.
 */
package com.lorsavel.shdz.net;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsavel.shdz.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReLoginInterceptor implements Interceptor {

    private Context context;

    public ReLoginInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int code = response.code();
        ResponseBody body = response.body();
        if(null ==  body){
            return null;
        }
        // 读取后的内容需重新包装成新的 response 返回
        String content = body.string();
        MediaType mediaType = body.contentType();
        // Non-200 responses and empty bodies skip parsing but are still rebuilt below. A body that
        // is not a JSON object, or that has no integer code, lands in the catch and passes through
        // with the same content.
        if(code == 200 && !TextUtils.isEmpty(content)){
            try {
                JSONObject object = new JSONObject(content);
                if(object.getInt("code") == -1){
                    if (App.isSendLogout){
                        App.isSendLogout = false;
                        Intent reLoginIntent = new Intent("com.fft.shdz.re_login");
                        ComponentName componentName = new ComponentName("com.lorsavel.shdz",
                                "com.lorsavel.shdz.receiver.ReLoginReceiver");
                        // Setting the component makes the intent explicit, so it reaches only that
                        // receiver class.
                        reLoginIntent.setComponent(componentName);
                        reLoginIntent.putExtra("message",object.optString("message"));
                        context.sendBroadcast(reLoginIntent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ResponseBody responseBody = ResponseBody.create(mediaType, content);
        return response.newBuilder().body(responseBody).build();
    }
}
