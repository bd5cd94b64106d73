/*
 * Adds nothing to WebView beyond a constructor that takes only a context.
 */
package com.fenvirix.appunion.sdk.video;

import android.content.Context;
import android.webkit.WebView;

/**
 * 广告落地页使用的 WebView
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }
}
