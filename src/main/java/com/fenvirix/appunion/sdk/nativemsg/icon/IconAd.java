/*
 * Loads one native ad for a placement and turns it into a single view, the FrameLayout built in
 * the constructor. loadAd asks NativeAd for one item and chooses a path by render type. Mini-video
 * ads insert their media view once the video has loaded, and fall back to the icon image if the
 * video fails. Other ads go straight to the icon image. Every successful path hands rootView to
 * onAdLoaded and then calls registerView, which routes show, click and error events from the
 * stored NativeData to the same IconListener. setAdListener stores an AdListener in a shared map
 * keyed by rootView's hash code; IconDrawActivity reads that map with a key taken from its intent.
 */
package com.fenvirix.appunion.sdk.nativemsg.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvirix.appunion.sdk.PictureLoader;
import com.fenvirix.appunion.sdk.VigameUtils;
import com.fenvirix.appunion.sdk.nativemsg.NativeAd;
import com.fenvirix.appunion.sdk.nativemsg.NativeData;

import java.util.List;
import java.util.Map;

public class IconAd {
    Context mContext;
    /**
     * Created once per IconAd and never replaced, so each successful load adds another full-size
     * child on top of what earlier loads added.
     */
    FrameLayout rootView;
    /**
     * Stays null until a load succeeds; registerView dereferences it, so it must only run after
     * loadSuccess has stored an item.
     */
    NativeData nativeData;
    private String mPlacementId;

    /**
     * Kept private so an instance always has a context, a placement id and a root view.
     */
    private IconAd() {

    }

    public IconAd(Context context, String placementId) {
        this.mContext = context;
        mPlacementId = placementId;
        rootView = new FrameLayout(mContext);
    }

    public void loadAd(final IconListener listener) {
        NativeAd nativeAd = new NativeAd(mContext, mPlacementId);
        // The request count is 1, and only element 0 of the result is ever read.
        nativeAd.loadAd(1, new NativeAd.NativeAdLoadListener() {
            @Override
            public void loadSuccess(List<NativeData> nativeDatas) {
                // A null list, an empty list or a null first element are all reported through
                // onAdLoadFail with one fixed message.
                if (nativeDatas == null || nativeDatas.size() <= 0 || nativeDatas.get(0) == null) {
                    listener.onAdLoadFail("Interstitial return empty");
                } else {
                    nativeData = nativeDatas.get(0);
                    // For mini-video ads nothing is added until the video listener fires, so
                    // onAdLoaded is delayed until onVideoLoaded or the icon fallback.
                    if (nativeData.getRenderType().equals(NativeData.TypeMiniVideo)) {
                        nativeData.setVideoListener(new NativeAd.NativeAdVideoListener() {
                            @Override
                            public void onVideoLoaded() {
                                rootView.addView(nativeData.getMediaView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                listener.onAdLoaded(rootView);
                                // Registration comes after onAdLoaded, so the caller receives the
                                // view before any show or click events can arrive.
                                registerView(listener);
                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayError(String video) {

                            }

                            @Override
                            public void onVideoPlayFinish() {

                            }

                            @Override
                            public void onVideoLoadFailed(String error) {
                                // A video failure still succeeds when an icon URL exists; only
                                // when there is none is the video error passed on unchanged.
                                if (nativeData.getIconUrl() != null) {
                                    PictureLoader pictureLoader = new PictureLoader(mContext);
                                    pictureLoader.getPicture(nativeData.getIconUrl(), new PictureLoader.PicLoadListener() {
                                        @Override
                                        public void onLoaded(Bitmap bitmap) {
                                            onEventImage(bitmap, listener);
                                        }

                                        @Override
                                        public void onFail() {
                                            listener.onAdLoadFail("Icon download failed");
                                        }
                                    });
                                } else {
                                    listener.onAdLoadFail(error);
                                }
                            }
                        });
                    } else {
                        // Ads that are not mini-video always need an icon URL; without one they
                        // fail with a fixed message.
                        if (nativeData.getIconUrl() != null) {
                            PictureLoader pictureLoader = new PictureLoader(mContext);
                            pictureLoader.getPicture(nativeData.getIconUrl(), new PictureLoader.PicLoadListener() {
                                @Override
                                public void onLoaded(Bitmap bitmap) {
                                    onEventImage(bitmap, listener);
                                }

                                @Override
                                public void onFail() {
                                    listener.onAdLoadFail("Icon download failed");
                                }
                            });
                        } else {
                            listener.onAdLoadFail("Icon url is null");
                        }
                    }
                }
            }

            @Override
            public void loadFailed(String error) {
                listener.onAdLoadFail(error);
            }
        });
    }

    /**
     * FIT_XY stretches the bitmap to the frame's full size, ignoring its aspect ratio, and the
     * image fills rootView like the video path does.
     */
    final void onEventImage(Bitmap bitmap, IconListener listener) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);

        rootView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded(rootView);
        registerView(listener);
    }

    final void registerView(IconListener listener) {
        nativeData.registerView(rootView, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onError() {
                listener.onAdError();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        // The key is the decimal string of rootView's hash code, for example 12345 becomes
        // "12345"; calling this again replaces the listener stored for that view.
        VigameUtils.mAdListenerMap.put(String.valueOf(rootView.hashCode()), adListener);
    }

    public interface IconListener {
        void onAdLoaded(View view);

        void onAdLoadFail(String error);

        void onAdShow();

        void onAdClicked();

        void onAdError();
    }

    /**
     * Each method here is the target of one WebDrawListener callback in IconDrawActivity.
     */
    public interface AdListener {
        boolean isAdReady();

        void openAd(String scene);

        void openMsgAd(String adId, FrameLayout msgContainer);

        void closeAd(String scene);

        void onEvent(String eventName, Map<String, String> params);

        void onDrawClose();
    }
}
