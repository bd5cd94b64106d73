/*
 * Downloads and decodes an image from a URL on a new background thread, then posts the outcome
 * through a Handler on the main looper, so the PicLoadListener methods run on the main thread.
 * Each getPicture call starts its own thread and ends with one callback: onLoaded with the bitmap,
 * or onFail.
 */
package com.fenvirix.appunion.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片，结果在主线程回调
 */
public class PictureLoader {
    Handler mHandler = new Handler(Looper.getMainLooper());

    public PictureLoader(Context context) {
    }

    public void getPicture(final String url, final PicLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(60000);
                    // Any status other than 200 leaves bitmap null and so ends in onFail; a 200
                    // body that BitmapFactory cannot decode also yields null.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The posted Runnable can only read a final variable, hence this copy of bitmap.
                final Bitmap result = bitmap;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onLoaded(result);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public interface PicLoadListener {
        void onLoaded(Bitmap bitmap);

        void onFail();
    }
}
