/*
 * Finishes a banner load once the icon picture request resolves: success sets the bitmap, failure
 * hides the icon, and both paths report the banner as loaded.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvirix.appunion.sdk.PictureLoader;

class BannerIconLoadListener implements PictureLoader.PicLoadListener {

    final BannerLoadListener loadListener;

    BannerIconLoadListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        loadListener.banner.imgIcon.setImageBitmap(bitmap);
        loadListener.bannerListener.onBannerLoaded(loadListener.banner.mBannerView);
    }

    @Override
    public void onFail() {
        // A failed icon does not fail the banner; the view is delivered without the icon.
        loadListener.banner.imgIcon.setVisibility(View.GONE);
        loadListener.bannerListener.onBannerLoaded(loadListener.banner.mBannerView);
    }
}
