/*
 * Sends ad-related data to a remote server over HTTP and returns the reply through a callback. A
 * single shared instance holds a Handler, so replies can be passed back to the thread that first
 * created the instance. Both request methods first check connectivity, then do a POST on a new
 * worker thread. They read the whole 200 response as UTF-8 and post onSuccess through that
 * Handler. Non-200 replies and exceptions call onFail directly from the worker thread.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.fenvirix.android.common.logging.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpServer {
    String TAG = "UnionNativeAd";
    /**
     * Lazily created shared instance; see getInstance.
     */
    private static HttpServer mHttpServer = null;
    /**
     * The base URL can be overridden through the appunion.nativeUrl system property, which is read
     * once at class load. requestData appends its payload straight after the trailing value= query
     * parameter.
     */
    private static final String mGNUrl = System.getProperty("appunion.nativeUrl", "https://cfg.adconfig.example/apiNative/v1") + "?value=";
    // 消息对列
    Handler mHandler;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none, so the first getInstance call must come from a thread with a Looper.
     */
    private HttpServer() {
        mHandler = new Handler();
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static HttpServer getInstance() {
        if (mHttpServer == null)
            mHttpServer = new HttpServer();
        return mHttpServer;
    }

    public interface RequestResultListener {
        void onSuccess(String result);

        void onFail(String msg);
    }

    /**
     * Fails at once, on the caller's thread, when isNetworkConnected reports no usable network;
     * otherwise the request runs asynchronously and this returns immediately.
     */
    public void requestData(final Context context, final String data, final RequestResultListener listener) {
        if (!isNetworkConnected(context)) {
            listener.onFail("网络不可用");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlc = null;
                try {

                    int length = data.length();
                    // Splits the payload only for logging. For example, a length of 7 gives half
                    // 3, logging characters 0 to 2 and then 3 to 6.
                    int half = length / 2;
                    Log.i(TAG, "Data = " + data);
                    Log.i(TAG, "Data1 = " + data.substring(0, half));
                    Log.i(TAG, "Data2 = " + data.substring(half, length));


                    // The payload is concatenated as is; no URL encoding is applied here, so the
                    // caller must pass a string that is valid inside a query.
                    String serverUrl = mGNUrl + data;
                    Log.i(TAG, "serverUrl = " + serverUrl);
                    URL url = new URL(serverUrl);
                    urlc = (HttpURLConnection) url.openConnection();
                    // POST with no body written; the connect timeout is 10 seconds and the read
                    // timeout is 60 seconds.
                    urlc.setRequestMethod("POST");
                    urlc.setConnectTimeout(10000);
                    urlc.setReadTimeout(60000);
                    urlc.setDoInput(true);
                    urlc.setUseCaches(false);
                    urlc.connect();
                    // Any status other than 200 counts as a failure, and that response body is not
                    // read.
                    if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedInputStream bis = new BufferedInputStream(urlc.getInputStream());
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        int size = 0;
                        // Copies the stream in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((size = bis.read(buf)) != -1) {
                            baos.write(buf, 0, size);
                            baos.flush();
                        }
                        baos.close();
                        final String result = baos.toString("utf-8");
                        // Only the success path is handed to the Handler thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                                Log.w(TAG, "result=" + result);
                            }
                        });
                    } else {
                        // Unlike onSuccess, this runs on the worker thread, so listeners must not
                        // assume which thread they are on.
                        listener.onFail("请求数据失败,网络无响应");
                    }
                } catch (Exception e) {
                    // A null payload, a malformed URL or an I/O error all end up here.
                    listener.onFail("请求数据失败,msg=" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Runs on every path so the connection is always released.
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Same flow as requestData, except that dataUrl is used as the complete URL and the failure
     * messages differ.
     */
    void report2Server(final Context context, final String dataUrl, final RequestResultListener listener) {
        if (!isNetworkConnected(context)) {
            listener.onFail("网络不可用");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlc = null;
                try {
                    URL url = new URL(dataUrl);
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestMethod("POST");
                    urlc.setConnectTimeout(10000);
                    urlc.setReadTimeout(60000);
                    urlc.setDoInput(true);
                    urlc.setUseCaches(false);
                    urlc.connect();
                    if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedInputStream bis = new BufferedInputStream(urlc.getInputStream());
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        int size = 0;
                        while ((size = bis.read(buf)) != -1) {
                            baos.write(buf, 0, size);
                            baos.flush();
                        }
                        baos.close();
                        final String result = baos.toString("utf-8");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                                Log.w(TAG, "result=" + result);
                            }
                        });
                    } else {
                        listener.onFail("上报失败,网络无响应");
                    }
                } catch (Exception e) {
                    listener.onFail("上报失败,msg=" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * whether the active network is available.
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
}
