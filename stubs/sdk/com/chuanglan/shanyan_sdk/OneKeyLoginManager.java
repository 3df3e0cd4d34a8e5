package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key login SDK, which no registry serves. This machine has no
 * carrier network to read the number from, so every call answers on the main thread with a failure
 * code and a JSON result {"message": ...}; the app then offers its other login methods.
 */
public class OneKeyLoginManager {
    /** The one failure code this stand-in answers with. */
    public static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;

    public interface InitListener {
        void getInitStatus(int code, String result);
    }

    public interface GetPhoneInfoListener {
        void getPhoneInfoStatus(int code, String result);
    }

    public interface OneKeyLoginListener {
        void getOneKeyLoginStatus(int code, String result);
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        handler.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, unavailable()));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, unavailable()));
    }

    public void loginAuth(OneKeyLoginListener listener) {
        handler.post(() -> listener.getOneKeyLoginStatus(CODE_UNAVAILABLE, unavailable()));
    }

    private String unavailable() {
        try {
            return new JSONObject().put("message", "无法获取数据网络").toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
