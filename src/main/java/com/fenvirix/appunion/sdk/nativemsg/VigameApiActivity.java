/*
 * Full-screen activity that shows the view stored with VigameUtils.setAdView and registers itself
 * so that closeAdActivity can finish it.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenvirix.appunion.sdk.VigameUtils;

/**
 * 全屏展示 VigameUtils.setAdView 传入的广告视图，VigameUtils.closeAdActivity 关闭
 */
public class VigameApiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View adView = VigameUtils.getAdView();
        // With no stored view there is nothing to show, so the activity closes at once.
        if (adView == null) {
            finish();
            return;
        }
        // A view can have only one parent, and setContentView throws for a view that is still
        // attached elsewhere, so it is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        setContentView(adView);
        VigameUtils.setAdActivity(this);
    }
}
