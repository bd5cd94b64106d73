/*
 * Loads one native ad for a placement, accepts it only when its render type is reward video, and
 * shows it full-screen. loadAd keeps the first returned item in mNativeData and attaches a video
 * listener. That listener reports load success or failure to the RewardVideoListener, and forwards
 * playback events to whatever RewardVideoOpenListener showAd stored later. showAd needs loadAd to
 * have set mNativeData first. It inflates the layout, moves the media view into it, binds texts
 * and icon, hands the root view to VigameUtils and starts VigameApiActivity. The close button
 * closes that activity, reports onAdClose and calls destroyAd, which releases the ad and clears
 * the view fields.
 */
package com.fenvirix.appunion.sdk.nativemsg.video;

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
import com.fenvirix.appunion.sdk.video.IJKVideoView;

import java.util.List;

public class RewardVideo {
    Context mContext;
    private String placementId;
    NativeData mNativeData;
    private FrameLayout rootView;
    FrameLayout mediaContainer;
    private FrameLayout nativeAdContainer;
    ImageView imgIcon;
    private TextView tvTittle;
    private TextView tvDesc;
    TextView tvBtn;
    private ImageView imgLogo;
    /**
     * Static, so the mute choice is shared by all instances and carries over to every later show;
     * it starts as sound on.
     */
    static boolean voiceOn = true;
    /**
     * Set by showAd from the media view's first child; the finish callback reads it to grab the
     * last frame.
     */
    IJKVideoView ijkVideoView;
    VigameCountDownView countDownView;
    /**
     * imgClose is made visible only 200 ms after the countdown finishes; showAd sets its click
     * handler.
     */
    ImageView voiceSelector, imgClose;
    /**
     * Stored by showAd so the video listener created in loadAd can forward start, finish and
     * error; it is null before a show and after destroyAd, which is why each forward checks it.
     */
    RewardVideoOpenListener mVideoOpenListener;

    /**
     * Leaves the context-and-placement constructor as the only way to create an instance.
     */
    private RewardVideo() {

    }

    public RewardVideo(Context context, String placementId) {
        mContext = context;
        this.placementId = placementId;
    }

    /**
     * Requests exactly one item. Data arriving is not reported as loaded: onAdLoaded fires only
     * when the video itself reports loaded, and every failure path ends in onAdLoadFail.
     */
    public void loadAd(final RewardVideoListener listener) {
        NativeAd nativeAd = new NativeAd(mContext, placementId);
        nativeAd.loadAd(1, new NativeAd.NativeAdLoadListener() {
            @Override
            public void loadSuccess(List<NativeData> list) {
                // A null list, an empty list or a null first element all give "RewardVideo return
                // empty".
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    mNativeData = list.get(0);
                    // Any render type other than TypeRewardVideo is rejected, and no video
                    // listener is attached.
                    if (mNativeData.getRenderType().equals(NativeData.TypeRewardVideo)) {
                        mNativeData.setVideoListener(new NativeAd.NativeAdVideoListener() {
                            @Override
                            public void onVideoLoaded() {
                                listener.onAdLoaded();
                            }

                            @Override
                            public void onVideoLoadFailed(String errMsg) {
                                listener.onAdLoadFail(errMsg);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                if (mVideoOpenListener != null) {
                                    mVideoOpenListener.onVideoStart();
                                }
                            }

                            @Override
                            public void onVideoPlayFinish() {
                                // When playback ends, the current frame is decoded and shown as a
                                // static image stretched over the container, so the last frame
                                // stays on screen. If decodeFrame returns null, the player view is
                                // left in place.
                                Bitmap bitmap = ijkVideoView.decodeFrame();
                                if (bitmap != null) {
                                    ImageView imageView = new ImageView(mContext);
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // The player is stopped before the image replaces it, and the
                                    // image is added before the media view is removed, so the
                                    // container is never left empty.
                                    ijkVideoView.stop();
                                    mediaContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                    mediaContainer.removeView(mNativeData.getMediaView());
                                }
                                if (mVideoOpenListener != null) {
                                    mVideoOpenListener.onVideoFinished();
                                }
                            }

                            @Override
                            public void onVideoPlayError(String errMsg) {
                                if (mVideoOpenListener != null) {
                                    mVideoOpenListener.onVideoError();
                                }
                            }
                        });
                    } else {
                        listener.onAdLoadFail("PlacementId is not reward video type");
                    }
                } else {
                    listener.onAdLoadFail("RewardVideo return empty");
                }
            }

            @Override
            public void loadFailed(String errMsg) {
                listener.onAdLoadFail(errMsg);
            }
        });
    }

    /**
     * Call order matters here. The views are found first, then the media view is placed, the
     * countdown and sound set, and playback rewound to 0. After that the view is registered and
     * the activity started, and the texts and icon are filled last.
     */
    public void showAd(final RewardVideoOpenListener listener) {
        mVideoOpenListener = listener;
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.vigame_native_reward_video_layout, null);
        mediaContainer = rootView.findViewById(R.id.media_container);
        nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
        countDownView = rootView.findViewById(R.id.countDownView);
        imgIcon = rootView.findViewById(R.id.img_icon);
        imgLogo = rootView.findViewById(R.id.img_log);
        tvTittle = rootView.findViewById(R.id.tv_tittle);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        tvBtn = rootView.findViewById(R.id.tv_btn);
        voiceSelector = rootView.findViewById(R.id.voice_selector);
        imgClose = rootView.findViewById(R.id.img_close);
        // A media view still in the container of an earlier show is taken out of it first.
        if (mNativeData.getMediaView().getParent() != null) {
            ((ViewGroup) mNativeData.getMediaView().getParent()).removeView(mNativeData.getMediaView());
        }
        mediaContainer.addView(mNativeData.getMediaView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cast assumes the player is the media view's first child.
        ijkVideoView = (IJKVideoView) mNativeData.getMediaView().getChildAt(0);
        //倒计时
        countDownView.setTimeLength(ijkVideoView.getDuration());
        // The countdown length is the video's duration, so the close button appears about when
        // playback ends.
        countDownView.start();

        //设置声音按钮
        if (voiceOn) {
            // The icon and the player's sound both follow the shared voiceOn flag at show time.
            voiceSelector.setImageResource(R.drawable.vigame_volume_on);
            mNativeData.getMediaView().setVoiceOpen(true);
        } else {
            voiceSelector.setImageResource(R.drawable.vigame_volume_off);
            mNativeData.getMediaView().setVoiceOpen(false);
        }
        voiceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the static flag also changes the starting state of every later show.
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
        //倒计时结束关闭按钮
        countDownView.setCountDownTimerListener(new VigameCountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {

            }

            @Override
            public void onFinishCount() {
                // Shows "0" briefly, then after 200 ms swaps the countdown for the close button.
                countDownView.setEndText("0");
                countDownView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countDownView.setVisibility(View.GONE);
                        imgClose.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }

        });
        //视频播放
        ijkVideoView.seekTo(0);
        // The whole root view is registered, and its show, click and error events go straight to
        // the caller's listener.
        mNativeData.registerView(rootView, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onShow() {
                listener.onVideoShow();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onError() {
                listener.onVideoError();
            }
        });

        // rootView is given to VigameUtils before VigameApiActivity is started.
        VigameUtils.setAdView(rootView);
        Intent intent = new Intent(mContext, VigameApiActivity.class);
        mContext.startActivity(intent);
        // A null URL, or a failed download, shows the logo bitmap in the icon slot instead.
        if (mNativeData.getIconUrl() != null) {
            PictureLoader pictureLoader = new PictureLoader(mContext);
            pictureLoader.getPicture(mNativeData.getIconUrl(), new PictureLoader.PicLoadListener() {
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
        // A null title or description hides its TextView rather than showing empty text.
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
        // Keeps only the last two characters, e.g. "点击下载" gives "下载"; a shorter description is
        // kept whole. A null description falls back to "下载".
        String btnText = (mNativeData.getButtonDesc() == null) ? "下载" : mNativeData.getButtonDesc().substring(Math.max(0, mNativeData
            .getButtonDesc().length() - 2));
        tvBtn.setText(btnText);
        // Converts 20 dp to pixels and sets the size in pixels, so the label keeps the same
        // physical size on any screen density.
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, VigameUtils.dip2px(mContext, 20));
        // destroyAd runs after onAdClose. The listener used here is the method parameter, so
        // clearing mVideoOpenListener does not affect this call.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭广告
                VigameUtils.closeAdActivity(mContext);
                listener.onAdClose();
                destroyAd();
            }
        });
        //设置下载监听回调
        mNativeData.setDownLoadListener(new NativeAd.NativeAdDownloadListener() {

            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onDownloading(int progress) {
                // Shows progress as a percentage, e.g. 45 becomes "45%".
                tvBtn.setText(progress + "%");
            }

            @Override
            public void onDownloadFinish() {
                // Once the download ends the button shows the install label, and a failed download
                // sets it back to the download label.
                tvBtn.setText("安装");
            }

            @Override
            public void onDownloadFailed(String message) {
                tvBtn.setText("下载");
            }
        });
    }

    /**
     * Releases the ad and drops every view reference, stopping the player before its reference is
     * cleared. voiceOn is left alone. A second call finds both mNativeData and ijkVideoView null
     * and only reassigns nulls.
     */
    final void destroyAd() {
        if (mNativeData != null) {
            mNativeData.destroyAd();
        }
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
        if (ijkVideoView != null) {
            ijkVideoView.stop();
        }
        ijkVideoView = null;
        countDownView = null;
    }

    /**
     * Reports the outcome of loadAd; on failure it receives the SDK's message or one of the two
     * fixed messages.
     */
    public interface RewardVideoListener {
        void onAdLoaded();

        void onAdLoadFail(String errorMsg);
    }

    /**
     * Show-phase callbacks. onVideoError fires both for a playback error and for an error reported
     * by the registered view.
     */
    public interface RewardVideoOpenListener {
        void onVideoShow();

        void onVideoStart();

        void onVideoFinished();

        void onVideoError();

        void onAdClicked();

        void onAdClose();
    }

}
