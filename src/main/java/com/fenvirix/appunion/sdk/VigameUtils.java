/*
 * Static helpers shared across the SDK: reading application meta-data, converting dp to pixels,
 * and a static hand-off of one ad view to VigameApiActivity. setAdView must come before that
 * activity is created; the activity then registers itself through setAdActivity, and
 * closeAdActivity finishes it and clears both references.
 */
package com.fenvirix.appunion.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.fenvirix.appunion.sdk.nativemsg.icon.IconAd;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共工具：读取 meta-data，向 VigameApiActivity 传递要展示的广告视图，保存 icon 抽奖页的回调
 */
public class VigameUtils {
    //key 是 IconAd 根视图的 hashCode
    public static Map<String, IconAd.AdListener> mAdListenerMap = new HashMap<>();

    static View mAdView;
    static Activity mAdActivity;

    /**
     * 读取 application 的 meta-data，没有时返回空字符串
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns non-string meta-data into text, so an integer 5 in the
                // manifest comes back as "5".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setAdView(View view) {
        mAdView = view;
    }

    public static View getAdView() {
        return mAdView;
    }

    public static void setAdActivity(Activity activity) {
        mAdActivity = activity;
    }

    public static void closeAdActivity(Context context) {
        if (mAdActivity != null) {
            mAdActivity.finish();
            mAdActivity = null;
        }
        // The view is cleared even when no activity was registered, so a view whose activity never
        // opened is dropped too.
        mAdView = null;
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
