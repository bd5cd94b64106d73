/*
 * Runs on the worker thread started by Request.requestData. It chooses an endpoint by build
 * channel, sends the request, reads the whole body as UTF-8 and posts it to Request's Handler
 * thread through ResultRunnable. A non-200 status or any exception calls onFail directly on this
 * worker thread instead.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import android.content.Context;

import com.google.dmservice.Base64;
import com.fenvirix.android.common.logging.Log;
import com.fenvirix.appunion.sdk.VigameUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends data as a URL-encoded Base64 query parameter on a POST with no body. The outcome is reported through
 * Request's listener.
 */
class RequestRunnable implements Runnable {
    final Context context;
    final Request request;

    final String data;

    RequestRunnable(Request request, String data, Context context) {
        this.request = request;
        this.data = data;
        this.context = context;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            String serverUrl;
            int dataLength = data.length();
            Log.i("FullScreen", "Data = " + data);
            // Split at dataLength / 2; for 7 characters the halves are the first 3 and the last 4.
            Log.i("FullScreen", "Data1 = " + data.substring(0, dataLength / 2));
            Log.i("FullScreen", "Data2 = " + data.substring(dataLength / 2, dataLength));
            // getBytes uses the platform charset; URL-encoding keeps the Base64 characters +, /
            // and = intact in the query.
            serverUrl = Request.mGNUrl + "?v=" + URLEncoder.encode(Base64.encode(data.getBytes()), "utf-8");

            // Channel meta-data containing google, in any letter case, switches to the mHWUrl
            // endpoint.
            if (VigameUtils.getMetaData(context,"com.vigame.sdk.channel")
                    .toUpperCase().contains("google".toUpperCase())) {
                serverUrl = Request.mHWUrl + "?v=" + URLEncoder.encode(Base64.encode(data.getBytes()), "utf-8");
            }

            Log.i("FullScreen", "serverUrl = " + serverUrl);
            URL url = new URL(serverUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            // 10 s to connect, 60 s to read.
            conn.setConnectTimeout(10*1000);
            conn.setReadTimeout(60*1000);

            conn.setDoInput(true);

            conn.setUseCaches(false);

            conn.connect();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                BufferedInputStream input = new BufferedInputStream(
                        conn.getInputStream());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream; each pass copies up to 1024 bytes.
                while ((len = input.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();

                // Decoding only after every byte is collected keeps whole any UTF-8 character
                // split across two reads.
                final String result = out.toString("utf-8");
                request.mHandler.post(new ResultRunnable(this, result));


            } else {
                request.mResultListener.onFail("请求数据失败,网络无响应");
            }
        } catch (Exception e) {
            request.mResultListener.onFail("请求数据失败,msg=" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success, failure and exception alike.
                conn.disconnect();
            }
        }

    }
}
