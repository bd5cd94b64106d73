// Plain stand-in for the host game's lucky-draw page, reached only when the host game's class
// com.vigame.ad.ADNative exists, which this program never holds: it keeps the URL and opens nothing.
package com.libExtention;

import android.content.Context;
import android.util.Log;

public class WbLuckyDrawWeb {
    private final String mUrl;

    private WbLuckyDrawWeb(String url) {
        mUrl = url;
    }

    public static WbLuckyDrawWeb getInstance(Context context, String url) {
        return new WbLuckyDrawWeb(url);
    }

    public void openDrawWeb() {
        Log.i("WbLuckyDrawWeb", "stand-in, draw page not opened: " + mUrl);
    }
}
