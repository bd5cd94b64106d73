/*
 * Builds a draw page into an activity: a dark title bar with back, title and close texts sits
 * above a WbDrawWebView that fills the rest. The constructor only creates the web view;
 * openWebDraw wires the listener and chrome client, sets the activity's content and then loads the
 * URL. closeWebView reports onDrawClose to the listener and destroys the web view, so the object
 * cannot be opened again afterwards.
 */
package com.selnoVio.draw;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import unnamed.BackButtonListener;
import unnamed.CloseButtonListener;
import unnamed.WbWebDrawChromeClient;

/**
 * 抽奖页：40dp 高的标题栏（返回、标题、关闭）下面是 WbDrawWebView
 */
public class WbWebDraw {
    public WbDrawWebView mWebView;
    /**
     * Must be set before openWebDraw, because the title text is read only while the bar is built;
     * a null value shows an empty title.
     */
    public String tittle;
    public TextView tvTittle;
    private final String mUrl;

    public WbWebDraw(Activity activity, String url) {
        mUrl = url;
        mWebView = new WbDrawWebView(activity);
    }

    public void openWebDraw(Activity activity, WebDrawListener listener) {
        // The listener is attached before the page loads, so calls from the page can reach it.
        mWebView.mWebDrawListener = listener;
        mWebView.setWebChromeClient(new WbWebDrawChromeClient(this));

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setBackgroundColor(Color.DKGRAY);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText(activity, "返回");
        back.setOnClickListener(new BackButtonListener(this));
        tvTittle = barText(activity, tittle);
        tvTittle.setGravity(Gravity.CENTER);
        TextView close = barText(activity, "关闭");
        close.setOnClickListener(new CloseButtonListener(this));
        titleBar.addView(back);
        // Width 0 with weight 1 gives the title all the space between the back and close texts and
        // centres its text in that space.
        titleBar.addView(tvTittle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(close);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bar is fixed at 40 dp high, and the web view's height of 0 with weight 1 gives it
        // all the height that remains.
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWebView.dip2px(40)));
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
        // Loading comes last, once the web view is part of the activity's content.
        mWebView.loadUrl(mUrl);
    }

    private TextView barText(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(mWebView.dip2px(10), 0, mWebView.dip2px(10), 0);
        return textView;
    }

    /**
     * 关闭抽奖页
     */
    public void closeWebView() {
        // The listener hears onDrawClose before the web view is destroyed.
        mWebView.mWebDrawListener.onDrawClose();
        mWebView.destroy();
    }

    public interface WebDrawListener {
        boolean onIsAdReady(String scene);

        void onOpenAd(String scene);

        void openMsgAd(String adId, int x, int y, int width, int height);

        void closeAd(String scene);

        void onEvent(String eventName, Map<String, String> parameters);

        void onDrawClose();
    }
}
