/*
 * Uploads files to an OSS bucket and signs read URLs for stored objects, through one shared
 * OssService. init must run first, because it builds the client that upload and presignUrl both
 * use, with a credential provider that fetches temporary keys over HTTP from the backend. upload
 * prefixes the object name and enables CRC64 checking. It attaches a server callback when
 * callbackUrl is set and adds progress reporting, then hands the request to the SDK's asynchronous
 * put. The outcome reaches UploadCallback, with a negative code on failure.
 */
package com.belberio.lib.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belberio.lib.utils.Logger;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class OssService {
    public String bucket;
    public String endpoint;
    /**
     * When this is non-null at upload time, OSS is asked to notify this URL after the object is
     * stored; null skips the server callback.
     */
    public String callbackUrl;

    public static OssService instance;
    public OSS ossClient;

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static OssService getInstance() {
        if (instance == null) {
            synchronized (OssService.class) {
                if (instance == null) {
                    instance = new OssService();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String baseUrl, String bucketName) {
        OSSLog.enableLog();
        // The system property evrotix.oss.endpoint, when set, replaces the OSS endpoint (as evrotix.api.url does the API's).
        endpoint = System.getProperty("evrotix.oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com");
        bucket = bucketName;
        String getTempUrl = baseUrl + "joy_system/oss/get/temporary";

        OSSFederationCredentialProvider credentialProvider;
        credentialProvider = new OSSFederationCredentialProvider() {
            // The SDK asks this provider for tokens. Each call makes a fresh request and reads the
            // whole body as UTF-8. It expects accessKeyId, accessKeySecret, securityToken and
            // expiration inside a "data" object.
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    URL stsUrl = new URL(getTempUrl);
                    HttpURLConnection conn;
                    // Any protocol other than exactly "http" takes the HTTPS branch; both branches
                    // yield an HttpURLConnection that is used the same way.
                    if ("http".equals(stsUrl.getProtocol())) {
                        conn = (HttpURLConnection) stsUrl.openConnection();
                    } else {
                        conn = (HttpsURLConnection) stsUrl.openConnection();
                    }
                    String jsonText;
                    try {
                        jsonText = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
                    } finally {
                        // Disconnecting in finally releases the connection even when reading the
                        // stream throws.
                        conn.disconnect();
                    }

                    JSONObject object = new JSONObject(jsonText);
                    JSONObject data = object.optJSONObject("data");
                    // Each of these ends in a null token: a response with no data object, a
                    // missing field (getString throws JSONException), or a network error.
                    if (data != null) {
                        String ak = data.getString("accessKeyId");
                        String sk = data.getString("accessKeySecret");
                        String token = data.getString("securityToken");
                        String expiration = data.getString("expiration");
                        return new OSSFederationToken(ak, sk, token, expiration);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        // At most six requests run at once on this client.
        conf.setMaxConcurrentRequest(6);
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
    }


    /**
     * A non-null uri is used and localFile is then ignored, unchecked; otherwise localFile is read
     * from disk. filename must be non-null, because equals is called on it. Failures found before
     * the SDK call return at once, with -1 for an empty name or -2 for a missing file. SDK
     * failures arrive later with -3.
     */
    public void  upload(String filename, String localFile, Uri uri, UploadCallback callback){
        long timeStart = System.currentTimeMillis();

        OSSLog.logDebug("upload start");
        if (filename.equals("")) {
            Logger.o("AsyncPutImage", "ObjectNull");
            if (callback != null) {
                callback.onFailure2(-1, "ObjectNull");
            }
            return;
        }
        // Objects are stored under "evrotix/". For example, "a.jpg" becomes "evrotix/a.jpg", and
        // that full key is what onSuccess2 receives.
        String objectKey = "evrotix/" + filename;

        PutObjectRequest put=null;
        OSSLog.logDebug("create PutObjectRequest ");
        if(uri!=null){
            put = new PutObjectRequest(bucket, objectKey, uri);
        }else{
            File file = new File(localFile);
            if (!file.exists()) {
                Logger.o("AsyncPutImage", "FileNotExist");
                Logger.o("LocalFile", localFile);

                if (callback != null) {
                    callback.onFailure2(-2, "FileNotExist");
                }
                return;
            }
            put = new PutObjectRequest(bucket, objectKey, localFile);
        }

        // 设置上传的文件的 CRC64
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // 如果有回调请求
        if(callbackUrl!=null){
            // The server callback receives the object key as its body, for example
            // "filename=evrotix/a.jpg".
            HashMap<String, String> callbackParam = new HashMap<String, String>() {
                {
                    // This initializer runs inside an anonymous HashMap subclass, so it reaches
                    // the field through OssService.this and captures objectKey from upload.
                    String cb = OssService.this.callbackUrl;

                    put("callbackUrl", cb);
                    put("callbackBody", "filename=" + objectKey);
                }
            };
            put.setCallbackParam(callbackParam);
        }
        put.setProgressCallback((request, currentSize, totalSize) -> {
            reportProgress(callback, request, currentSize, totalSize);
        });
        OSSLog.logDebug(" asyncPutObject ");
        // The put runs asynchronously: upload returns at once, and the result comes later through
        // onSuccess or onFailure.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.b("PutObject", "UploadSuccess");
                Logger.b("ETag", result.getETag());
                Logger.b("RequestId", result.getRequestId());
                long timeEnd = System.currentTimeMillis();
                // Elapsed time is counted from the start of upload, so 1500 ms between timeStart
                // and timeEnd logs 1.5 seconds.
                OSSLog.logDebug("upload cost: " + ((float) (timeEnd - timeStart)) / 1000);
                OSSLog.logDebug("Bucket: " + bucket + "\n"
                        + "Object: " + request.getObjectKey() + "\n"
                        + "ETag: " + result.getETag() + "\n"
                        + "RequestId: " + result.getRequestId() + "\n"
                        + "Callback: " + result.getServerCallbackReturnBody()
                );

                if (callback != null) {
                    callback.onSuccess2(objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // This stays empty if the SDK passes neither exception. When both are present, the
                // service exception's text replaces the client one.
                String error = "";
                if (clientExcepion != null) {
                    error = clientExcepion.toString();
                }

                if (serviceException != null) {
                    error = serviceException.toString();
                }
                OSSLog.logError(error);

                if (callback != null) {
                    callback.onFailure2(-3, error);
                }
            }
        });
    }

    /**
     * Signs a URL that is valid for 900 seconds (15 * 60). A null or empty key and any exception
     * during signing all yield "", so callers cannot tell these cases apart.
     */
    public String presignUrl(String objectKey) {
        if (objectKey == null || "".equals(objectKey)) {
            return "";
        }

        try {
            String url = ossClient.presignConstrainedObjectURL(bucket, objectKey, 15 * 60);
            // The signed URL carries temporary credentials, so only the object key is logged
            OSSLog.logDebug("signContrainedURL", "get url for: " + objectKey);
            return url;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static void reportProgress(UploadCallback callback, PutObjectRequest request, long currentSize, long totalSize) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25, where dividing first would give 0. totalSize must be nonzero, because long
        // division by zero throws ArithmeticException.
        int progress = (int) (100 * currentSize / totalSize);
        Logger.b("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize + " progress: " + progress);

        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    /**
     * These static accessors read the given instance's public fields; a null argument throws
     * NullPointerException.
     */
    public static String getCallbackUrl(OssService ossService) {
        return ossService.callbackUrl;
    }

    public static String getBucket(OssService ossService) {
        return ossService.bucket;
    }

    /**
     * onProgress receives a whole percentage. onSuccess2 receives the prefixed object key.
     * onFailure2 receives code -1, -2 or -3 with a message.
     */
    public interface UploadCallback {
        void onProgress(int progress);

        void onSuccess2(String key);

        void onFailure2(int code, String msg);
    }

}
