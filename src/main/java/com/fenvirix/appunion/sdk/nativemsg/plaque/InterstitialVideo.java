/*
 * Loads one native video ad for a placement and shows it full-screen through VigameApiActivity,
 * with a countdown, a volume toggle, icon, texts and a download-progress button. loadAd keeps the
 * first item only if its render type is the plaque-video type and installs a video listener on it,
 * so success is reported when the video loads rather than when the data arrives. showInterstitial
 * needs that stored mNativeData. On each call it inflates a new layout, moves the media view into
 * it, registers the view for events, hands it to VigameUtils.setAdView and starts the activity.
 * When playback ends, a frame decoded from the player replaces the video; destroyAd, run from the
 * skip control, releases the ad and clears the fields.
 */
package com.fenvirix.appunion.sdk.nativemsg.plaque;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.libCore.API.R;
import com.fenvirix.appunion.sdk.PictureLoader;
import com.fenvirix.appunion.sdk.VigameUtils;
import com.fenvirix.appunion.sdk.nativemsg.NativeAd;
import com.fenvirix.appunion.sdk.nativemsg.NativeData;
import com.fenvirix.appunion.sdk.nativemsg.VigameApiActivity;
import com.fenvirix.appunion.sdk.nativemsg.VigameCountDownView;
import com.fenvirix.appunion.sdk.nativemsg.video.RewardVideo;
import com.fenvirix.appunion.sdk.video.IJKVideoView;

import java.util.List;

/**
 * 描述：插屏视频广告
 */
public class InterstitialVideo {
    private RewardVideo.RewardVideoOpenListener mVideoOpenListener;
    //广告所在的根部局
    private FrameLayout rootView;
    private FrameLayout nativeAdContainer;
    private String TAG = "VigameNativeAd";
    private TextView tvTittle;
    private TextView tvDesc;
    private ImageView imgLogo;
    ImageView imgIcon;
    FrameLayout mediaContainer;
    TextView tvBtn;
    Context mContext;
    /**
     * Set by loadAd and cleared by destroyAd; showInterstitial and the video callbacks need it
     * non-null.
     */
    NativeData mNativeData;
    /**
     * Taken from the media view's first child during showInterstitial; the playback-finish
     * callback and destroyAd rely on it being set by then.
     */
    IJKVideoView ijkVideoView;
    private String mPlacementId;

    VigameCountDownView countDownView;

    public interface InterstitialVideoOpenListener {
        void onAdClicked();

        void onAdShow();

        void onAdError();

        void onAdClose();
    }


    private InterstitialVideo() {
    }


    public InterstitialVideo(Context mContext, String mPlacementId) {
        this.mContext = mContext;
        this.mPlacementId = mPlacementId;
    }


    /**
     * 加载插屏视频广告
     */
    public void loadAd(final InterstitialVideoLoadListener listener) {
        NativeAd nativeAd = new NativeAd(mContext, mPlacementId);
        // Requests a single ad; the list must be non-empty with a non-null first item, otherwise
        // the load is reported as empty.
        nativeAd.loadAd(1, new NativeAd.NativeAdLoadListener() {
            @Override
            public void loadSuccess(List<NativeData> nativeDataList) {
                if (nativeDataList != null && nativeDataList.size() > 0 && nativeDataList.get(0) != null) {
                    mNativeData = nativeDataList.get(0);
                    // Only the plaque-video render type is accepted; any other type is reported as
                    // a failure and no video listener is installed.
                    if (mNativeData.getRenderType().equals(NativeData.TypePlaqueVideo)) {
                        // The load listener is answered from these video callbacks: onVideoLoaded
                        // means success and onVideoLoadFailed means failure, while play start and
                        // play error are ignored.
                        mNativeData.setVideoListener(new NativeAd.NativeAdVideoListener() {
                            @Override
                            public void onVideoLoaded() {
                                listener.onAdLoaded();
                            }

                            @Override
                            public void onVideoPlayStart() {
                            }

                            @Override
                            public void onVideoPlayError(String msg) {
                            }

                            @Override
                            public void onVideoPlayFinish() {
                                //播放视频结束后就显示图片
                                Bitmap imgBitmap = ijkVideoView.decodeFrame();
                                // When a frame could be decoded, it is laid over the container,
                                // the player is stopped and the media view is taken out, leaving a
                                // still image; if decoding yields null, the video view stays as it
                                // is.
                                if (imgBitmap != null) {
                                    ImageView imgVideoCover = new ImageView(mContext);
                                    imgVideoCover.setImageBitmap(imgBitmap);
                                    imgVideoCover.setScaleType(ImageView.ScaleType.FIT_XY);
                                    ijkVideoView.stop();
                                    mediaContainer.addView(imgVideoCover, new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                                    ));
                                    mediaContainer.removeView(mNativeData.getMediaView());

                                }
                            }

                            @Override
                            public void onVideoLoadFailed(String msg) {
                                listener.onAdLoadFail(msg);
                            }
                        });
                    } else {
                        listener.onAdLoadFail("PlacementId is not plaque type");
                    }
                } else {
                    listener.onAdLoadFail("InterstitialVideo return empty");
                }
            }

            @Override
            public void loadFailed(String msg) {
                listener.onAdLoadFail(msg);
            }
        });
    }

    public void showInterstitial(final InterstitialVideoOpenListener listener) {
        // A fresh layout is inflated on every call, so no views from a previous show are reused;
        // only the media view, held by mNativeData, carries over.
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.vigame_native_plaque_video_layout, null);
        mediaContainer = rootView.findViewById(R.id.media_container);
        countDownView = rootView.findViewById(R.id.countDownView);
        imgIcon = rootView.findViewById(R.id.img_icon);
        imgLogo = rootView.findViewById(R.id.img_log);
        tvTittle = rootView.findViewById(R.id.tv_tittle);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        tvBtn = rootView.findViewById(R.id.tv_btn);
        voiceSelector = rootView.findViewById(R.id.voice_selector);
        // The media view must be in the container before its first child is cast to IJKVideoView
        // below. A media view still in the container of an earlier show is taken out of it first.
        if (mNativeData.getMediaView().getParent() != null) {
            ((ViewGroup) mNativeData.getMediaView().getParent()).removeView(mNativeData.getMediaView());
        }
        mediaContainer.addView(mNativeData.getMediaView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // voiceOn is static, so a sound choice made during one show applies to the next show and
        // to every other instance.
        if (voiceOn) {
            voiceSelector.setImageResource(R.drawable.vigame_volume_on);
            mNativeData.getMediaView().setVoiceOpen(true);
        } else {
            voiceSelector.setImageResource(R.drawable.vigame_volume_off);
            mNativeData.getMediaView().setVoiceOpen(false);
        }

        // Each tap flips the shared flag and applies it to both the icon and the media view's
        // sound.
        voiceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceOn = !voiceOn;
                if (voiceOn) {
                    voiceSelector.setImageResource(R.drawable.vigame_volume_on);
                    mNativeData.getMediaView().setVoiceOpen(true);
                } else {
                    voiceSelector.setImageResource(R.drawable.vigame_volume_off);
                    mNativeData.getMediaView().setVoiceOpen(false);
                }
            }
        });
        // Assumes the media view's first child is the IJKVideoView; it is stored for the finish
        // callback and for destroyAd.
        ijkVideoView = (IJKVideoView) mNativeData.getMediaView().getChildAt(0);

        // 单位是毫秒
        countDownView.setTimeLength(5 * 1000);
        // Skip becomes available only when the 5000 ms countdown finishes; until then this code
        // sets no click handler on the countdown view.
        countDownView.start();
        countDownView.setCountDownTimerListener(new VigameCountDownView.CountDownTimerListener() {
            @Override
            public void onFinishCount() {
                countDownView.setEndText("跳过");
                // Skip closes the ad activity, reports onAdClose, then destroys the ad, after
                // which this instance needs a new loadAd before another show.
                countDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VigameUtils.closeAdActivity(mContext);
                        listener.onAdClose();
                        destroyAd();
                    }
                });
            }

            @Override
            public void onStartCount() {
            }
        });

        // Rewinds so each show plays from the start, including a repeated show of the same loaded
        // ad.
        ijkVideoView.seekTo(0);

        // Registration turns impressions, clicks and errors on rootView into the
        // InterstitialVideoOpenListener callbacks.
        mNativeData.registerView(rootView, new NativeAd.NativeAdInteractionListener() {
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


        // The view is handed to VigameUtils before the activity is started; the icon, logo, text
        // and button bindings below run after that start call.
        VigameUtils.setAdView(rootView);
        mContext.startActivity(new Intent(mContext, VigameApiActivity.class));

        // A missing URL or failed download falls back to the ad's logo bitmap, so the icon slot is
        // never hidden here.
        if (mNativeData.getIconUrl() != null) {
            new PictureLoader(mContext).getPicture(mNativeData.getIconUrl(), new PictureLoader.PicLoadListener() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    imgIcon.setImageBitmap(bitmap);
                }

                @Override
                public void onFail() {
                    imgIcon.setImageBitmap(mNativeData.getLogo());
                }
            });
        } else {
            imgIcon.setImageBitmap(mNativeData.getLogo());
        }

        imgLogo.setImageBitmap(mNativeData.getLogo());

        // Only null hides the title or description; an empty string is still set on the TextView.
        if (mNativeData.getTittle() != null) {
            tvTittle.setText(mNativeData.getTittle());
        } else {
            tvTittle.setVisibility(View.GONE);
        }

        if (mNativeData.getDesc() != null) {
            tvDesc.setText(mNativeData.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // Shows the last two characters of the button text, e.g. "立即下载" becomes "下载"; a shorter
        // text is shown whole. Null falls back to "下载".
        tvBtn.setText(mNativeData.getButtonDesc() != null ? mNativeData.getButtonDesc().substring(Math.max(0, mNativeData.getButtonDesc().length() - 2)) : "下载");
        // The size is given in pixels converted from 20 dp, so it follows screen density but not
        // the user's font scale.
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, VigameUtils.dip2px(mContext, 20));


        // Button text follows download state: progress as, for example, "45%", "安装" when finished,
        // and back to "下载" on failure; a download start leaves the text unchanged.
        mNativeData.setDownLoadListener(new NativeAd.NativeAdDownloadListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloading(int progress) {
                tvBtn.setText(progress + "%");
            }

            @Override
            public void onDownloadFinish() {
                tvBtn.setText("安装");
            }

            @Override
            public void onDownloadFailed(String msg) {
                tvBtn.setText("下载");
            }
        });

    }


    /**
     * onAdLoaded is driven by the video-loaded callback; onAdLoadFail carries a short reason or
     * the message passed on from NativeAd.
     */
    public interface InterstitialVideoLoadListener {

        void onAdLoadFail(String msg);

        void onAdLoaded();
    }

    ImageView voiceSelector;

    /**
     * Static, so it is shared by all instances for the life of the process; it starts with sound
     * on.
     */
    static boolean voiceOn = true;

    /**
     * Calls destroyAd on the native data, stops the player and nulls the data and view fields;
     * afterwards showInterstitial has no mNativeData to use, so a new loadAd must come first.
     */
    final void destroyAd() {
        TAG = null;
        if (mNativeData != null)
            mNativeData.destroyAd();
        mNativeData = null;
        rootView = null;
        mediaContainer = null;
        mVideoOpenListener = null;
        nativeAdContainer = null;
        imgIcon = null;
        tvTittle = null;
        tvDesc = null;
        tvBtn = null;
        imgLogo = null;
        if (ijkVideoView != null)
            ijkVideoView.stop();
        ijkVideoView = null;
        countDownView = null;

    }
}
