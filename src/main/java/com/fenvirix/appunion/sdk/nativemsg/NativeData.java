/*
 * Holds one native ad's content and runs its lifecycle. registerView watches the host view for its
 * first visible attach, then fires onShow and reports an impression. It also hooks apk download
 * progress and posts a click listener that routes to clickAd. clickAd notifies the listener,
 * reports the first click, then acts on the numeric type: it installs or opens an app, or opens a
 * mini program, the market, a web page, a deep link or a draw page. downloadVideo prepares a
 * MediaView and latches readiness or an error, so setVideoListener can replay them to a listener
 * set later; destroyAd drops content and listeners.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.libCore.API.R;
import com.libExtention.WbLuckyDrawWeb;
import com.fenvirix.appunion.sdk.Md5Utils;
import com.fenvirix.appunion.sdk.VigameUtils;
import com.fenvirix.appunion.sdk.nativemsg.icon.IconDrawActivity;
import com.fenvirix.appunion.sdk.video.MyWebView;
import com.fenvirix.appunion.sdk.video.VideoViewListener;
import com.fenvirix.appunion.sdk.video.fullscreenplaque.DownLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;

/**
 * 原生模板广告内部类，包含处理广告点击事件，上报点击数据等逻辑
 **/
public class NativeData implements Serializable {

    String TAG = "VigameNativeAd";
    /**
     * Values compared against renderType: plaqueVideo and video embed web pages inside the
     * registered view and play their video once, while every other render type opens web pages in
     * a separate activity and loops its video.
     */
    public static final String TypeBanner = "banner";
    public static final String TypeIMGMsg = "imageMsg";
    public static final String TypeVideoMsg = "videoMsg";
    public static final String TypeRewardVideo = "video";
    public static final String TypePlaque = "plaque";
    public static final String TypePlaqueVideo = "plaqueVideo";
    public static final String TypeMiniVideo = "miniVideo";

    /**
     * The view passed to registerView: it receives clicks, hosts the inline web layer for the
     * plaqueVideo and video render types, and its hashCode is handed to the draw activity.
     */
    private ViewGroup mRootRegisterView;
    private String adId;
    private String apkUrl;
    private String openUrl;
    private String pkgName;
    /**
     * Meaning depends on type: for type 3 it is the mini-program appId, and for type 6 it is the
     * page that openWeb loads when the deep link cannot be started.
     */
    private String param;
    private String videoUrl;
    /**
     * Base address only; getClickReportParam appends the id, pid, timestamp and source query.
     */
    private String adClickReportUrl;
    private String adShowReportUrl;
    private Activity mActivity;
    Context mContext;

    private String tittle;
    private String desc;
    private String iconUrl;
    private Bitmap logoBitmap;
    //render type, e.g. video or plaqueVideo
    String renderType;
    //广告类型 1 下载 2 跳转浏览器 3 打开小程序 4 打开应用商店 5 打开app 6 跳转deepLink 7 抽奖
    private int type;
    String buttonDesc;
    private List<String> imgList;
    MediaView mMediaView;
    /**
     * For type 1 this chooses between launching pkgName and downloading apkUrl; nothing in this
     * class updates it after a download finishes.
     */
    private boolean isInstalled;
    private WebView mWebView;

    /**
     * These two are latched by the downloadVideo callbacks so that a listener attached later
     * through setVideoListener still learns the outcome.
     */
    boolean isVideoReady = false;
    String videoDownloadErrorMsg = null;
    /**
     * Cleared after the first impression, so onShow and the show report happen at most once per
     * instance even if the view is attached again.
     */
    boolean isShowOnce = true;

    NativeAd.NativeAdInteractionListener mAdInteractionListener;
    NativeAd.NativeAdDownloadListener mDownloadListener;
    NativeAd.NativeAdVideoListener mVideoListener;

    /**
     * Starts true and is cleared by the first clickAd, so only the first click is reported, while
     * every click still reaches the listener and the type action.
     */
    private boolean reportClicked = true;
    //clicks since the apk download started; reset when the download finishes
    int clickTime = 0;

    /**
     * The context is used for reports, downloads, toasts and every startActivity call in this
     * class.
     */
    public NativeData(Context context) {
        this.mContext = context;
    }

    private void registerView(Activity activity, ViewGroup view, NativeAd.NativeAdInteractionListener listener) {
        mActivity = activity;
        registerView(view, listener);
    }

    /**
     * 注册广告view，接收广告点击事件
     *
     * @param viewGroup 需要添加点击事件的视图
     * @param listener  广告事件回调
     */
    public void registerView(ViewGroup viewGroup, NativeAd.NativeAdInteractionListener listener) {
        mRootRegisterView = viewGroup;
        mAdInteractionListener = listener;
        // The impression fires only if the view is already shown at the moment it attaches; if it
        // is hidden then, nothing is sent until it is detached and attached again while visible.
        viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (viewGroup.isShown() && isShowOnce) {
                    mAdInteractionListener.onShow();
                    isShowOnce = false;
                    HttpServer.getInstance().report2Server(mContext, getShowReportParam(), new HttpServer.RequestResultListener() {
                        @Override
                        public void onFail(String errorMsg) {
                            Log.i(TAG, "report show failed," + errorMsg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            Log.i(TAG, "Report show success,data:" + data);
                        }
                    });
                } else {
                    Log.i(TAG, "rootView is not visible");
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // The listener is keyed on apkUrl as it stands now, so setApkUrl must run before
        // registerView. mDownloadListener is read at callback time, so setDownLoadListener may
        // come later. At 100 the button text changes and finish is signalled instead of a progress
        // value.
        DownLoader.getInstance().setDownloadProgressListener(apkUrl, new DownLoader.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (mDownloadListener != null) {
                    if (progress == 100) {
                        buttonDesc = "点击安装";
                        mDownloadListener.onDownloadFinish();
                    } else {
                        mDownloadListener.onDownloading(progress);
                    }
                }
            }
        });
        // Posting queues the click hookup on the view's message queue, so it is installed after
        // registerView returns rather than during the call.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                addClickEvent(viewGroup);
            }
        });
    }

    public void setDownLoadListener(NativeAd.NativeAdDownloadListener listener) {
        mDownloadListener = listener;
    }

    /**
     * Replays any state already latched by downloadVideo; if both readiness and an error were
     * recorded, the listener receives both calls in that order.
     */
    public void setVideoListener(NativeAd.NativeAdVideoListener listener) {
        mVideoListener = listener;
        if (isVideoReady) {
            mVideoListener.onVideoLoaded();
        }
        if (videoDownloadErrorMsg != null) {
            mVideoListener.onVideoLoadFailed(videoDownloadErrorMsg);
        }
    }


    /**
     * 主动触发广告点击，不关心返回。用来实现自定义的广告体验
     */
    public void customClickAd() {
        clickAd();
    }

    /**
     * 销毁广告
     */
    public void destroyAd() {
        // Clears content, media and the video and download listeners, but keeps adId, the report
        // urls, type, renderType, param and the interaction listener.
        if (mMediaView != null) {
            mMediaView.destroy();
            mMediaView = null;
        }
        tittle = null;
        desc = null;
        iconUrl = null;
        logoBitmap = null;
        buttonDesc = null;
        imgList = null;
        pkgName = null;
        videoUrl = null;
        mVideoListener = null;
        mMediaView = null;
        apkUrl = null;
        openUrl = null;
        mWebView = null;
        mDownloadListener = null;

    }

    void downloadVideo() {
        // With no video address the failure is reported at once and no MediaView is created, so
        // getMediaView stays as it was.
        if (TextUtils.isEmpty(videoUrl)) {
            if (mVideoListener != null) {
                mVideoListener.onVideoLoadFailed("视频下载地址为空");
            }
            return;
        }
        // The MediaView exists from the start of the download, so a caller can place it in a
        // layout before the video is ready.
        mMediaView = new MediaView(mContext);
        DownLoader.getInstance().downLod(mContext, videoUrl, DownLoader.TYPE_Video, new DownLoader.DownListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFail(String errorMsg) {
                // Stored so that a listener set after the failure still receives it through
                // setVideoListener.
                videoDownloadErrorMsg = errorMsg;
                if (mVideoListener != null) {
                    mVideoListener.onVideoLoadFailed(errorMsg);
                }
            }

            @Override
            public void onDownloadSuccess(String videoPath) {
                Log.i(TAG, "Video download finish");
                mMediaView.prepare(videoPath, new VideoViewListener() {
                    @Override
                    public void onVideoDownloaded(String videoPath) {
                    }

                    @Override
                    public void onVideoDownloadFail() {
                    }

                    @Override
                    public void onVideoPrepared() {
                        isVideoReady = true;
                        Log.i(TAG, "Video prepared");
                        if (mVideoListener != null) {
                            mVideoListener.onVideoLoaded();
                        }

                    }

                    @Override
                    public void onVideoStartPlay() {
                        if (mVideoListener != null) {
                            mVideoListener.onVideoPlayStart();
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        if (mVideoListener != null) {
                            mVideoListener.onVideoPlayFinish();
                        }
                        // For render types other than plaqueVideo and video, playback restarts on
                        // finish, so the video loops and onVideoPlayFinish fires once per pass;
                        // renderType must be non-null here.
                        if (!renderType.equals(TypePlaqueVideo) && !renderType.equals(TypeRewardVideo)) {
                            mMediaView.startVideo();
                        }

                    }

                    @Override
                    public void onVideoError(String errorMsg) {
                        if (mVideoListener != null) {
                            mVideoListener.onVideoPlayError(errorMsg);
                        }
                        Log.i(TAG, "Video download failed,errorMsg:" + errorMsg);
                    }
                }, renderType);
            }
        });
    }

    /**
     * 添加点击事件
     *
     * @param rootRegisterView 接收点击的视图
     */
    final void addClickEvent(ViewGroup rootRegisterView) {
        // Replaces any click listener already on the root view; child views that have their own
        // click listeners consume their taps, so those taps never reach clickAd.
        rootRegisterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAd();
            }
        });
    }

    /*
     * 触发广告点击事件
     */
    final void clickAd() {
        if (mAdInteractionListener != null) {
            mAdInteractionListener.onClick();
        }
        if (reportClicked) {
            reportClicked = false;
            HttpServer.getInstance().report2Server(mContext, getClickReportParam(), new HttpServer.RequestResultListener() {
                @Override
                public void onFail(String errorMsg) {
                    Log.i(TAG, "Report click fail,errorMsg=" + errorMsg);
                }

                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "Report click success,data:" + data);
                }
            });
        }
        // Types: 1 download or open, 2 browser, 3 mini program, 4 market, 5 open app, 6 deep link,
        // 7 draw.
        switch (type) {
            case 1:
                if (isInstalled) {
                    openApp(pkgName);
                } else {
                    // First click starts the download; later clicks while it runs only show a
                    // toast. The count resets on failure or success. Example: click 1 downloads,
                    // click 2 toasts, and after success the next click downloads again, because
                    // isInstalled is not changed here.
                    clickTime++;
                    if (clickTime == 1) {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadStart();
                        }
                        // Progress is forwarded from this listener as well as the registerView
                        // one; the button text changes only in the registerView listener, when
                        // progress reaches 100.
                        DownLoader.getInstance().downLod(mContext, apkUrl, DownLoader.TYPE_Apk, new DownLoader.DownListener() {
                            @Override
                            public void onDownloading(int progress) {
                                if (mDownloadListener != null) {
                                    mDownloadListener.onDownloading(progress);
                                }
                            }

                            @Override
                            public void onDownloadFail(String errorMsg) {
                                clickTime = 0;
                                if (mDownloadListener != null) {
                                    mDownloadListener.onDownloadFailed(errorMsg);
                                }
                            }

                            @Override
                            public void onDownloadSuccess(String apkPath) {
                                clickTime = 0;
                                if (mDownloadListener != null) {
                                    mDownloadListener.onDownloadFinish();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "下载中", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                // For type 3, param supplies the appId and openUrl the raw id.
                openProgram(param, openUrl);
                break;
            case 4:
                // For type 4, openUrl is used as the package name, with no specific market app;
                // the success result is ignored.
                openMarket(openUrl, null);
                break;
            case 2:
                openWeb(openUrl);
                break;
            case 6:
                openDeepLink();
                break;
            case 5:
                // Type 5 launches the package named in openUrl, whereas type 1 launches pkgName.
                openApp(openUrl);
                break;
            case 7:
                // With no break this reaches default, which only breaks, so nothing else runs.
                openDraw();

            default:
                break;
        }
    }

    /**
     * The class lookup decides the route. If it and the draw web call succeed, WbLuckyDrawWeb
     * shows the page; any exception from either falls back to IconDrawActivity, which receives the
     * root view's hashCode and openUrl.
     */
    private void openDraw() {
        try {
            Class.forName("com.vigame.ad.ADNative");
            WbLuckyDrawWeb.getInstance(mContext, openUrl).openDrawWeb();
        } catch (Exception e) {
            Intent intentLuckyDraw = new Intent(mContext, IconDrawActivity.class);
            intentLuckyDraw.putExtra("hashCode", String.valueOf(mRootRegisterView.hashCode()));
            intentLuckyDraw.putExtra("openUrl", openUrl);
            mContext.startActivity(intentLuckyDraw);
        }
    }

    /**
     * Wraps a fresh web view and a 28dp close button, placed top-right with 20dp top and 10dp
     * right margins, in one FrameLayout. Other render types hand the layout to VigameUtils and
     * start VigameApiActivity. plaqueVideo and video lay it over the root view on a white
     * background. Closing removes the layout and, in the activity case, also closes the activity.
     */
    private void openWeb(String url) {
        mWebView = getWebView();
        mWebView.loadUrl(url);


        final FrameLayout layout = new FrameLayout(mContext);
        if (mWebView != null) {
            // A view can have only one parent, so it is detached first; addView would otherwise
            // throw IllegalStateException.
            ViewGroup vp = (ViewGroup) (mWebView.getParent());
            if (vp != null) {
                vp.removeView(mWebView);
            }
            layout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.vigame_video_close);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dip2px(28), dip2px(28));
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.topMargin = dip2px(20);
        layoutParams.rightMargin = dip2px(10);
        layout.addView(imageView, layoutParams);

        if (!renderType.equals(TypePlaqueVideo) && !renderType.equals(TypeRewardVideo)) {
            VigameUtils.setAdView(layout);
            Intent intent = new Intent(mContext, VigameApiActivity.class);
            mContext.startActivity(intent);
        } else {
            mRootRegisterView.setBackgroundColor(Color.WHITE);
            mRootRegisterView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup vp = (ViewGroup) (layout.getParent());
                if (vp != null) {
                    vp.removeView(layout);
                }

                if (!renderType.equals(TypePlaqueVideo) && !renderType.equals(TypeRewardVideo)) {
                    VigameUtils.closeAdActivity(mContext);
                }
            }
        });
    }

    /**
     * A null package or this app's own package is ignored; a package with no launch intent is only
     * logged. NEW_TASK lets the launch start from a non-activity context.
     */
    private void openApp(String pkg) {
        PackageManager packageManager = mContext.getPackageManager();
        if (pkg != null && !pkg.equals(mContext.getPackageName())) {
            Intent intent = packageManager.getLaunchIntentForPackage(pkg);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Log.i("VigameNativeAd", "App is not installed");
            }
        }
    }

    /**
     * Both ids are required, and the class lookup stops early when the open SDK is absent from the
     * build. The request opens the release build of the mini program named by rawId.
     */
    void openProgram(String appId, String rawId) {
        if (TextUtils.isEmpty(appId)) {
            Log.i(TAG, "小程序的appId为空");
            return;
        }
        if (TextUtils.isEmpty(rawId)) {
            Log.i(TAG, "小程序的原始Id为空");
            return;
        }
        try {
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
        } catch (Exception e) {
            Log.i(TAG, "无法打开小程序，没有携带微信启动小程序的代码");
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = rawId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    /**
     * Returns whether startActivity ran without throwing, for example false when no app handles
     * market links; a non-null marketPackage pins the handling app.
     */
    private boolean openMarket(String packageName, String marketPackage) {
        Uri uri = Uri.parse("market://details?id=" + packageName);

        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketPackage != null) {
            it.setPackage(marketPackage);
        }
        boolean success = false;
        try {
            mContext.startActivity(it);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    //跳转deeLink
    private void openDeepLink() {
        // Any failure to start the deep link, such as no app handling the URI, falls back to
        // loading param in openWeb.
        try {
            Log.i(TAG, "deepLink:" + openUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(openUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openWeb(param);
        }

    }

    /**
     * pid comes from the first meta-data key, or the second when that is empty. Source is the MD5
     * of the first image url, or of videoUrl when that entry is empty. Example: base U, adId 12
     * and pid 7 give U?id=12&pid=7&t=<now ms>&source=<md5>. Any exception, such as a null or empty
     * imgList, returns the empty string.
     */
    private String getClickReportParam() {
        String pid = VigameUtils.getMetaData(mContext, "com.vigame.sdk.prjid");
        if (TextUtils.isEmpty(pid)) {
            pid = VigameUtils.getMetaData(mContext, "com.app.sdk.prjid");
        }
        String param = "";
        try {
            param = adClickReportUrl + "?id=" + adId + "&pid=" + pid + "&t=" + System.currentTimeMillis() + "&source=" + Md5Utils.encode(TextUtils.isEmpty(imgList.get(0)) ? videoUrl : imgList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Built the same way as the click query but on the show base url; the attach listener in
     * registerView calls it for the impression.
     */
    final String getShowReportParam() {
        String pid = VigameUtils.getMetaData(mContext, "com.vigame.sdk.prjid");
        if (TextUtils.isEmpty(pid)) {
            pid = VigameUtils.getMetaData(mContext, "com.app.sdk.prjid");
        }
        String param = "";
        try {
            param = adShowReportUrl + "?id=" + adId + "&pid=" + pid + "&t=" + System.currentTimeMillis() + "&source=" + Md5Utils.encode(TextUtils.isEmpty(imgList.get(0)) ? videoUrl : imgList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Enables JavaScript, DOM storage, file and content access and multiple windows, and allows
     * mixed content on API 21 and above. SSL errors cancel the load. Any URL starting with http
     * stays in the web view; any other scheme goes to the system as a browsable VIEW intent, or
     * stays in the view if that fails.
     */
    private MyWebView getWebView() {
        final MyWebView webView = new MyWebView(mContext);
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);

        //跨站点的跳转
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading url:" + url);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    // Clearing the component and selector leaves the intent to be resolved by its
                    // URI alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
        return webView;
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 28dp gives 28*3+0.5 = 84.5, which truncates to
     * 84.
     */
    private int dip2px(int dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    String getAdId() {
        return adId;
    }

    void setAdId(String id) {
        adId = id;
    }

    String getAdClickReportUrl() {
        return adClickReportUrl;
    }

    void setAdClickReportUrl(String url) {
        adClickReportUrl = url;
    }

    String getAdShowReportUrl() {
        return adShowReportUrl;
    }

    void setAdShowReportUrl(String url) {
        adShowReportUrl = url;
    }

    public String getTittle() {
        return tittle;
    }

    void setTittle(String title) {
        this.tittle = title;
    }

    public String getDesc() {
        return desc;
    }

    void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Bitmap getLogo() {
        return logoBitmap;
    }

    void setLogo(Bitmap logo) {
        this.logoBitmap = logo;
    }


    public String getRenderType() {
        return renderType;
    }

    /**
     * Must be non-null before openWeb runs or a non-reward video finishes, since both call equals
     * on it.
     */
    void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    int getType() {
        return type;
    }

    void setType(int type) {
        if (type == 7) {
            initWebReward();
        }
        this.type = type;
    }

    private void initWebReward(){
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    /**
     * Overwritten by the registerView progress listener when the apk download reaches 100.
     */
    void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * The first entry feeds the source hash in both report queries.
     */
    void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    /**
     * downloadVideo replaces whatever is set here with a new MediaView.
     */
    void setMediaView(MediaView mMediaView) {
        this.mMediaView = mMediaView;
    }

    String getApkUrl() {
        return apkUrl;
    }

    /**
     * Set this before registerView, which keys the progress listener on the current value; clickAd
     * reads it again when the download starts.
     */
    void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    String getOpenUrl() {
        return openUrl;
    }

    void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    String getVideoUrl() {
        return videoUrl;
    }

    void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    NativeAd.NativeAdVideoListener getVideoListener() {
        return mVideoListener;
    }

    String getPkgName() {
        return pkgName;
    }

    void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    boolean isInstalled() {
        return isInstalled;
    }

    void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    /**
     * Interpreted per type, as the appId for type 3 or the fallback page for type 6.
     */
    void setParam(String param) {
        this.param = param;
    }
}
