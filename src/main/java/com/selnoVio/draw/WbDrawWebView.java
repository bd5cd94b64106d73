/*
 * A WebView for a draw page that exposes itself to page scripts as window.wbDraw and forwards
 * those calls to a WebDrawListener. Apart from isAdReady, each call posts its work to the view's
 * UI thread, because @JavascriptInterface methods run on a background thread of the WebView. The
 * listener must be set, which WbWebDraw.openWebDraw does, before the page makes any call.
 */
package com.selnoVio.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import unnamed.CloseAdRunnable;
import unnamed.OpenMsgAdRunnable;
import unnamed.OpenPositionRunnable;
import unnamed.SslAcceptWebViewClient;

/**
 * 抽奖页的 WebView：页面通过 window.wbDraw 调用广告接口，调用转给 WebDrawListener
 */
public class WbDrawWebView extends WebView {
    public String TAG = "WbDrawWebView";
    public WbWebDraw.WebDrawListener mWebDrawListener;
    //页面打开过的广告位
    public HashSet<String> positionSet = new HashSet<>();
    public int widthPixels;
    public int heightPixels;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WbDrawWebView(Context context) {
        super(context);
        // JavaScript must be enabled, or the page could not call the wbDraw object added below.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new SslAcceptWebViewClient(this));
        // The view itself is the bridge object, so the page can call only its methods marked
        // @JavascriptInterface.
        addJavascriptInterface(this, "wbDraw");
    }

    /**
     * 屏幕的宽高，页面传来的相对坐标按它换算
     */
    public void setWH() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel like VigameUtils.dip2px: 40 dp at density 1.5 gives 60.5,
        // cast to 60.
        return (int) (dpValue * scale + 0.5f);
    }

    @JavascriptInterface
    public boolean isAdReady(String scene) {
        // Not posted: it runs on the bridge thread and returns its answer straight to the page, so
        // onIsAdReady is called off the UI thread.
        return mWebDrawListener.onIsAdReady(scene);
    }

    @JavascriptInterface
    public void openAd(String position) {
        // post queues the Runnable on the UI thread and returns at once, so the page gets no
        // result from this call.
        post(new OpenPositionRunnable(this, position));
    }

    /**
     * x、y、width、height 是相对页面宽高的比例
     */
    @JavascriptInterface
    public void openMsgAd(String position, float x, float y, float width, float height) {
        post(new OpenMsgAdRunnable(this, position, x, y, width, height));
    }

    @JavascriptInterface
    public void closeAd(String position) {
        post(new CloseAdRunnable(this, position));
    }

    /**
     * @param params 事件参数，JSON 对象
     */
    @JavascriptInterface
    public void onEvent(final String eventName, String params) throws JSONException {
        // The map is filled completely on the bridge thread before the Runnable is posted, so the
        // listener receives a finished map.
        final Map<String, String> map = new HashMap<>();
        // Malformed params throw JSONException before anything is posted, so onEvent is never
        // called for them; getString turns each value into text, so {"n":3} gives n = "3".
        JSONObject json = new JSONObject(params);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        post(new Runnable() {
            @Override
            public void run() {
                mWebDrawListener.onEvent(eventName, map);
            }
        });
    }

    @JavascriptInterface
    public void closeDraw() {
        post(new Runnable() {
            @Override
            public void run() {
                mWebDrawListener.onDrawClose();
            }
        });
    }
}
