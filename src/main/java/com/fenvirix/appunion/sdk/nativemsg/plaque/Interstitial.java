/*
 * Loads one native ad for a placement and shows it as a centred dialog that Back and outside
 * touches cannot dismiss, sized from the ad's main image. loadAd asks NativeAd for a single item
 * and keeps it only if its render type is the plaque type. It then inflates the layout and binds
 * the icon, title, description, logo and any media view, and reports success once the main image
 * bitmap arrives. showAd depends on the nativeData, rootView and imgBigBitmap stored by that load.
 * It computes the dialog size, creates a fresh dialog through newDialog, moves the inflated view
 * into it, wires the close button and registers the view for show, click and error events.
 */
package com.fenvirix.appunion.sdk.nativemsg.plaque;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libCore.API.R;
import com.fenvirix.appunion.sdk.PictureLoader;
import com.fenvirix.appunion.sdk.VigameUtils;
import com.fenvirix.appunion.sdk.nativemsg.NativeAd;
import com.fenvirix.appunion.sdk.nativemsg.NativeData;

import java.util.List;

public class Interstitial {
    private final String TAG = "VigameNativeAd";
    Context mContext;
    private String mPlacementId;
    RelativeLayout rootView;
    LinearLayout plaqueLinearHead;
    RelativeLayout rlPlaqueContainer;
    ImageView imgIcon;
    TextView tvTittle;
    TextView tvDesc;
    FrameLayout mediaContainer;
    ImageView imgBig;
    /**
     * Main image kept from loadAd; showAd reads its width and height to size the dialog, so showAd
     * needs a successful load first.
     */
    Bitmap imgBigBitmap;
    ImageView imgLogo;
    ImageView close;

    Dialog mDialog;

    /**
     * Shorter screen side in pixels, recomputed on each showAd call.
     */
    private int width;

    /**
     * First item of the last successful load; showAd registers rootView on it to receive show,
     * click and error events.
     */
    NativeData nativeData;


    private Interstitial() {
    }


    public Interstitial(Context mContext, String mPlacementId) {
        this.mContext = mContext;
        this.mPlacementId = mPlacementId;
    }


    /**
     * 加载插屏广告
     */
    public void loadAd(final InterstitialLoadListener listener) {
        NativeAd nativeAd = new NativeAd(mContext, mPlacementId);
        // Requests a single ad; the list must be non-empty with a non-null first item, otherwise
        // the load is reported as empty.
        nativeAd.loadAd(1, new NativeAd.NativeAdLoadListener() {
            @Override
            public void loadSuccess(List<NativeData> nativeDataList) {
                if (nativeDataList != null && nativeDataList.size() > 0 && nativeDataList.get(0) != null) {
                    nativeData = nativeDataList.get(0);
                    // A placement of any other render type is reported as a load failure and no
                    // views are inflated.
                    if (nativeData.getRenderType().equals(NativeData.TypePlaque)) {
                        // Inflated with no parent; showAd later places it as the dialog's content
                        // view with explicit layout params.
                        rootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vigame_native_plaque_layout, null);

                        //拿到控件
                        rlPlaqueContainer = rootView.findViewById(R.id.rl_plaque_container);
                        plaqueLinearHead = rootView.findViewById(R.id.plaque_linear_head);
                        imgIcon = rootView.findViewById(R.id.img_icon);
                        tvTittle = rootView.findViewById(R.id.tv_tittle);
                        tvDesc = rootView.findViewById(R.id.tv_desc);
                        mediaContainer = rootView.findViewById(R.id.media_container);
                        imgBig = rootView.findViewById(R.id.img_big);
                        imgLogo = rootView.findViewById(R.id.img_logo);
                        close = rootView.findViewById(R.id.img_close);

                        // A missing icon URL, or a failed icon download, hides the icon instead of
                        // leaving an empty slot.
                        if (nativeData.getIconUrl() != null) {
                            new PictureLoader(mContext).getPicture(nativeData.getIconUrl(), new PictureLoader.PicLoadListener() {
                                @Override
                                public void onLoaded(Bitmap bitmap) {
                                    if (imgIcon != null)
                                        imgIcon.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onFail() {
                                    imgIcon.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            imgIcon.setVisibility(View.GONE);
                        }

                        // Load success is tied to the first image only: onAdLoaded fires only from
                        // its download callback, and a missing or failed image reports a failure
                        // instead.
                        if (nativeData.getImgList() != null && nativeData.getImgList().size() > 0 && nativeData.getImgList().get(0) != null) {
                            new PictureLoader(mContext).getPicture(nativeData.getImgList().get(0), new PictureLoader.PicLoadListener() {
                                @Override
                                public void onLoaded(Bitmap bitmap) {
                                    imgBig.setImageBitmap(bitmap);
                                    // Kept so showAd can derive the dialog height from this
                                    // image's aspect ratio.
                                    imgBigBitmap = bitmap;
                                    listener.onAdLoaded();
                                }

                                @Override
                                public void onFail() {
                                    listener.onAdLoadFail("Get picture failed");
                                }
                            });
                        } else {
                            listener.onAdLoadFail("Picture url is null");
                        }

                        // A null or empty title or description hides its TextView rather than
                        // showing blank text.
                        if (!TextUtils.isEmpty(nativeData.getTittle())) {
                            tvTittle.setText(nativeData.getTittle());
                        } else {
                            tvTittle.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(nativeData.getDesc())) {
                            tvDesc.setText(nativeData.getDesc());
                        } else {
                            tvDesc.setVisibility(View.GONE);
                        }
                        imgLogo.setImageBitmap(nativeData.getLogo());

                        // The media view, when present, is added to the container in addition to
                        // the big image.
                        if (nativeData.getMediaView() != null) {
                            mediaContainer.addView(nativeData.getMediaView());
                        }


                    } else {
                        listener.onAdLoadFail("PlacementId is not plaque type");
                    }
                } else {
                    listener.onAdLoadFail("Interstitial return empty");
                }
            }

            @Override
            public void loadFailed(String msg) {
                listener.onAdLoadFail(msg);
            }
        });
    }

    /**
     * Must follow a successful loadAd, since it reads imgBigBitmap, rootView, close and nativeData
     * set there.
     */
    public void showAd(Activity context, final InterstitialOpenListener listener) {
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;

        int height = outMetrics.heightPixels;

        // Takes the shorter screen side, so the dialog width fits in both portrait and landscape.
        if (width > height) {
            width = height;
        }

        // The dialog is 90% of that side wide, and its height is that width scaled by the image's
        // aspect ratio plus 54 dp for the rest of the layout. For example, a 1080x1920 screen and
        // a 1280x720 image give a width of 972 and a height of 972*720/1280 = 546 px plus 54 dp,
        // with integer division dropping the fraction.
        int dialogHeight = (width * 9 / 10 * imgBigBitmap.getHeight()) / imgBigBitmap.getWidth() + VigameUtils.dip2px(mContext, 54);
        final FrameLayout.LayoutParams paramsDialog = new FrameLayout.LayoutParams(width * 9 / 10, dialogHeight);

        // Each showAd builds a new Dialog but reuses the rootView inflated by loadAd, taken out of
        // an earlier dialog first.
        newDialog(context);
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        mDialog.getWindow().setContentView(rootView, paramsDialog);

        // Close cancels the dialog, then reports onAdClose; Back and outside touches are disabled
        // in newDialog, so this button is the dismiss path the code provides.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                listener.onAdClose();
            }
        });


        // Registration is what turns impressions, clicks and errors on rootView into the
        // InterstitialOpenListener callbacks.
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
        // Shown only after content, close handler and event registration are all in place.
        mDialog.show();
    }


    /**
     * Replaces mDialog on each call with a dialog in the APINativeDialog style that ignores Back
     * and outside touches, has no window background, wraps its content and is centred.
     */
    private void newDialog(Context context) {
        mDialog = new Dialog(context, R.style.APINativeDialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                // Hides the navigation bar while the dialog is up; the sticky immersive flag lets
                // a swipe reveal it only briefly.
                lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            window.setAttributes(lp);
        }
    }


    /**
     * onAdLoaded follows the main image download; onAdLoadFail carries a short reason or the
     * message passed on from NativeAd.
     */
    public interface InterstitialLoadListener {

        void onAdLoadFail(String msg);

        void onAdLoaded();
    }

    public interface InterstitialOpenListener {

        void onAdClicked();

        void onAdShow();

        void onAdError();

        void onAdClose();
    }

}
