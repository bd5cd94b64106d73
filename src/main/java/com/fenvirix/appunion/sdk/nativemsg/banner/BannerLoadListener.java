/*
 * Turns a native ad load result into a filled banner: it uses only the first NativeData, checks
 * that its render type is banner, then fills the icon, logo, texts and close button on the
 * BannerAd's cached views. The icon, close and interaction listeners it creates reach the banner
 * and the caller's listener through its two fields.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import android.view.View;

import com.fenvirix.appunion.sdk.PictureLoader;
import com.fenvirix.appunion.sdk.nativemsg.NativeAd;
import com.fenvirix.appunion.sdk.nativemsg.NativeData;

import java.util.List;

class BannerLoadListener implements NativeAd.NativeAdLoadListener {

    final BannerAd banner;
    final BannerAd.BannerListener bannerListener;

    BannerLoadListener(BannerAd banner, BannerAd.BannerListener bannerListener) {
        this.banner = banner;
        this.bannerListener = bannerListener;
    }

    @Override
    public void loadSuccess(List<NativeData> list) {
        // A null or empty list, or a null first entry, is reported as a load failure rather than a
        // success.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            bannerListener.onBannerLoadFail("Banner return empty");
            return;
        }
        NativeData nativeData = list.get(0);
        // Any other render type is rejected even though the load itself succeeded.
        if (nativeData.getRenderType().equals(NativeData.TypeBanner)) {
            // With an icon URL, onBannerLoaded fires later from BannerIconLoadListener; without
            // one it fires here, synchronously, before the views below are filled.
            if (nativeData.getIconUrl() != null) {
                new PictureLoader(banner.mContext).getPicture(nativeData.getIconUrl(), new BannerIconLoadListener(this));
            } else {
                bannerListener.onBannerLoaded(banner.mBannerView);
            }
            banner.imgLogo.setImageBitmap(nativeData.getLogo());
            banner.imgClose.setOnClickListener(new BannerCloseListener(this, nativeData));
            // The action button is hidden for every banner render.
            banner.tvBtn.setVisibility(View.GONE);
            // A null title or description shows as empty text.
            banner.tvTittle.setText(nativeData.getTittle()!=null?nativeData.getTittle():"");
            banner.tvDesc.setText(nativeData.getDesc()!=null?nativeData.getDesc():"");
            // Registering the whole banner view lets NativeData report show and click events back
            // through BannerInteractionListener.
            nativeData.registerView(banner.mBannerView, new BannerInteractionListener(this));
        } else {
            bannerListener.onBannerLoadFail("PlacementId is not banner type");
        }
    }

    @Override
    public void loadFailed(String msg) {
        bannerListener.onBannerLoadFail(msg);
    }

}
