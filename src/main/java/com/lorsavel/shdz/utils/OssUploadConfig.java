/*
 * Wraps an OSS client (Alibaba Cloud object storage) that uploads local files to one fixed bucket.
 * getInstance hands out one shared instance. initOss builds the client with timeout, retry and
 * concurrency limits and STS-style credentials. upload then sends a file asynchronously and
 * reports the outcome through UploadCallback. The oss field stays null until initOss runs, so
 * initOss must be called on the instance before upload.
 */
package com.lorsavel.shdz.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssUploadConfig{
    private Context context;
    /**
     * Volatile, so a thread that passes the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile OssUploadConfig ossUploadConfig;
    private OSS oss;
    private final static String TAG = OssUploadConfig.class.getSimpleName();
    public static final String BUCKET_NAME = "xian442";
    public static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    public OssUploadConfig(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking means only the first call creates the instance, so the context passed
     * on later calls is ignored and the first caller's context is kept.
     */
    public static OssUploadConfig getInstance(Context context) {
        if (null == ossUploadConfig) {
            synchronized (OssUploadConfig.class) {
                if (null == ossUploadConfig) {
                    ossUploadConfig = new OssUploadConfig(context);
                }
            }
        }
        return ossUploadConfig;
    }

    public OssUploadConfig initOss() {
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, here 15 * 1000 = 15000 ms each. Up to 5 requests run at
        // once, and a failed request is retried at most 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ACCESS_KEY_ID, ACCESS_KEY_SECRET, "");

        // The system property shdz.ossEndpoint, where a run sets one, points uploads elsewhere.
        String endPoint = System.getProperty("shdz.ossEndpoint", "http://oss-cn-beijing.aliyuncs.com");
        oss = new OSSClient(context, endPoint, credentialProvider, conf);
        return this;
    }


    /**
     * Returns at once, and the callback hears the result later from the SDK's completion handler.
     * type becomes the object key in the bucket, and path names the local file to send.
     */
    public void upload(String type, String path, final UploadCallback callback){
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, type, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                callback.onFailure();
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    public interface UploadCallback{
        void onSuccess(PutObjectResult result);
        void onFailure();
    }

}
