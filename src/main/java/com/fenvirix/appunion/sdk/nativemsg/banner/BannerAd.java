/*
 * Builds a native banner: the constructor inflates the banner layout and caches its child views,
 * and loadAd asks a NativeAd for the placement. It hands over a BannerLoadListener, which fills
 * those cached views and relays results to the caller's BannerListener. destroyAd clears the view
 * references once the banner is closed.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libCore.API.R;
import com.fenvirix.appunion.sdk.nativemsg.NativeAd;

public class BannerAd {

    private String placementId;
    Context mContext;
    RelativeLayout mBannerView;
    ImageView imgIcon;
    TextView tvTittle;
    TextView tvDesc;
    TextView tvBtn;
    ImageView imgLogo;
    ImageView imgClose;
    private BannerAd(){

    }

    public BannerAd(Context context, String placementId) {
        mContext = context;
        this.placementId = placementId;
        // Inflated with no parent, so the view has no layout params until the caller adds it to a
        // container; the lookups below expect these ids in that layout.
        mBannerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vigame_native_banner_layout, null);
        imgIcon = mBannerView.findViewById(R.id.img_icon);
        tvTittle = mBannerView.findViewById(R.id.tv_tittle);
        tvDesc = mBannerView.findViewById(R.id.tv_desc);
        tvBtn = mBannerView.findViewById(R.id.tv_btn);
        imgLogo = mBannerView.findViewById(R.id.img_logo);
        imgClose = mBannerView.findViewById(R.id.img_close);

    }

    /**
     * Each call creates a new NativeAd; results reach the caller only through BannerLoadListener,
     * never as a return value.
     */
    public void loadAd(final BannerListener bannerListener) {
        NativeAd nativeAd = new NativeAd(mContext,placementId);
        nativeAd.loadAd(1, new BannerLoadListener(this, bannerListener));
    }

    public interface BannerListener {
        void onBannerLoaded(View bannerView);
        void onBannerLoadFail(String msg);
        void onBannerShow();
        void onBannerClicked();
        void onBannerClose();
    }

    /**
     * Called by the close handler after the view is detached; it nulls every cached view, and the
     * close handler checks mBannerView for null before removing it.
     */
    final void destroyAd() {
        mBannerView = null;
        imgIcon = null;
        tvTittle = null;
        tvDesc = null;
        tvBtn = null;
        imgLogo = null;
        imgClose = null;
    }


}
