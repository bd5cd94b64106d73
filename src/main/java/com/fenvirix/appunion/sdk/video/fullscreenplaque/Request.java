/*
 * Shared entry point for plaque-video data requests: requestData keeps the listener and starts a
 * RequestRunnable on a new thread, which reports back through mResultListener. Endpoints come from
 * system properties, falling back to built-in defaults.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class Request {
    private static Request mRequest;
    /**
     * Read once when the class loads; later property changes have no effect.
     */
    static final String mGNUrl = System.getProperty("appunion.plaqueVideoUrl", "https://cfg.sdk-config.example/apiPlaqueVideo/v1");
    static final String mHWUrl = System.getProperty("appunion.plaqueVideoUrlGoogle", "https://en.sdk-media.example/apiPlaqueVideo/v1");

    RequestResultListener mResultListener;

    Handler mHandler;

    private Request() {
        // A Handler created this way binds to the calling thread's Looper, so the first
        // getInstance must run on a Looper thread, and successes are delivered there.
        mHandler = new Handler();
    }

    public static Request getInstance() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }


    public void requestData(Context appContext, String data,final RequestResultListener listener) {
        mResultListener=listener;
        new Thread(new RequestRunnable(this, data,appContext)).start();

    }

    /**
     * 判断网络连接是否已开
     *
     * @param context
     * @return true 已打开  false 未打开
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public interface RequestResultListener {
        void onSuccess(String result);

        void onFail(String error);
    }

}
