/*
 * Handles the close button: detaches the banner view from whatever parent holds it, tells the
 * caller, then releases the native data and the banner's cached views.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import android.view.View;
import android.view.ViewGroup;

import com.fenvirix.appunion.sdk.nativemsg.NativeData;

class BannerCloseListener implements View.OnClickListener {

    final BannerLoadListener loadListener;
    final NativeData nativeData;

    BannerCloseListener(BannerLoadListener loadListener, NativeData nativeData) {
        this.loadListener = loadListener;
        this.nativeData = nativeData;
    }

    @Override
    public void onClick(View v) {
        // Guarded because the view may never have been added to a parent, or may already have been
        // cleared by destroyAd.
        if (loadListener.banner.mBannerView != null && loadListener.banner.mBannerView.getParent() != null) {
            ((ViewGroup) loadListener.banner.mBannerView.getParent()).removeView(loadListener.banner.mBannerView);
        }
        loadListener.bannerListener.onBannerClose();
        nativeData.destroyAd();
        loadListener.banner.destroyAd();
    }

}
