/*
 * Relays show and click events from the registered native view to the caller's BannerListener;
 * errors reported here are not passed on.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import com.fenvirix.appunion.sdk.nativemsg.NativeAd;

class BannerInteractionListener implements NativeAd.NativeAdInteractionListener {

    final BannerLoadListener loadListener;

    BannerInteractionListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {
        loadListener.bannerListener.onBannerShow();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onClick() {
        loadListener.bannerListener.onBannerClicked();
    }

}
