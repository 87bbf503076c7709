/*
 * Turns an OkHttp error response body into an object of the given class. It reads the whole body
 * as text and parses it as JSON with Gson, returning null when the body is empty or anything
 * fails.
 */
package com.lorsavel.shdz.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

public class ResponseErrorUtils<T> {

    private static final String TAG = ResponseErrorUtils.class.getName();

    public static <T> T parseErrorBody(ResponseBody errorBody, Class<T> mClass){
        InputStream inputStream = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            inputStream = errorBody.byteStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            // Lines are appended with no separator, so line breaks are dropped, which JSON parsing
            // does not need.
            for (String line; (line = reader.readLine()) != null;) {
                stringBuilder.append(line);
            }
            String errorStr = stringBuilder.toString();
            if (TextUtils.isEmpty(errorStr)) {
                return null;
            }

            Gson gson = new Gson();
            return gson.fromJson(errorStr,mClass);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
               Log.e(TAG,e.getMessage());
            }
            return null;
        } finally {
            // io close
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
