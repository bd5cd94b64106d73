/*
 * Requests ads for one placement and turns the JSON reply into NativeData objects. loadAd builds a
 * JSON request from the placement, count and package name, encodes it and hands it to HttpServer.
 * A reply goes through parse and ends in loadSuccess with a non-empty list or loadFailed with a
 * message. While parsing, each ad is checked against installed packages, and video render types
 * start downloading their video.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.dmservice.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告请求：按广告位向服务器请求广告，解析成 NativeData 列表
 */
public class NativeAd {
    private Context mContext;
    private String mPlacementId;

    public NativeAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    /**
     * 请求广告
     *
     * @param count    请求的广告条数
     * @param listener 加载回调
     */
    public void loadAd(int count, final NativeAdLoadListener listener) {
        String data;
        try {
            JSONObject param = new JSONObject();
            param.put("placementId", mPlacementId);
            param.put("count", count);
            param.put("pkg", mContext.getPackageName());
            // HttpServer puts the data into the query as it is, so it is URL-encoded here.
            data = URLEncoder.encode(Base64.encode(param.toString().getBytes("utf-8")), "utf-8");
        } catch (Exception e) {
            // A failure while building the request goes to the same listener, and no request is
            // sent.
            listener.loadFailed("请求参数错误," + e.getMessage());
            return;
        }
        HttpServer.getInstance().requestData(mContext, data, new HttpServer.RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                List<NativeData> list;
                try {
                    // Any exception from parse, such as a non-object entry in data or a logo that
                    // is not Base64, fails the whole load; no partial list is delivered.
                    list = parse(new JSONObject(result));
                } catch (Exception e) {
                    listener.loadFailed("解析广告数据失败," + e.getMessage());
                    return;
                }
                // A reply with no data array, or an empty one, counts as a failure.
                if (list.isEmpty()) {
                    listener.loadFailed("没有广告返回");
                } else {
                    listener.loadSuccess(list);
                }
            }

            @Override
            public void onFail(String msg) {
                listener.loadFailed(msg);
            }
        });
    }

    private List<NativeData> parse(JSONObject result) throws Exception {
        List<NativeData> list = new ArrayList<>();
        // optJSONArray returns null when data is missing, which the loop guard treats as zero ads.
        JSONArray ads = result.optJSONArray("data");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            NativeData data = new NativeData(mContext);
            // optString with no default gives an empty string for a missing key, while the fields
            // read with a null default stay null when missing; a missing type reads as 0 through
            // optInt.
            data.setAdId(ad.optString("adId"));
            data.setRenderType(ad.optString("renderType"));
            data.setType(ad.optInt("type"));
            data.setTittle(ad.optString("title", null));
            data.setDesc(ad.optString("desc", null));
            data.setIconUrl(ad.optString("iconUrl", null));
            data.setButtonDesc(ad.optString("buttonDesc", null));
            data.setOpenUrl(ad.optString("openUrl", null));
            data.setApkUrl(ad.optString("apkUrl", null));
            data.setVideoUrl(ad.optString("videoUrl", null));
            data.setPkgName(ad.optString("pkgName", null));
            data.setParam(ad.optString("param", null));
            data.setAdShowReportUrl(ad.optString("showReportUrl"));
            data.setAdClickReportUrl(ad.optString("clickReportUrl"));
            List<String> imgList = new ArrayList<>();
            JSONArray imgs = ad.optJSONArray("imgList");
            for (int j = 0; imgs != null && j < imgs.length(); j++) {
                imgList.add(imgs.getString(j));
            }
            data.setImgList(imgList);
            String logo = ad.optString("logo");
            if (!TextUtils.isEmpty(logo)) {
                // Valid Base64 that is not an image makes decodeByteArray return null, so the ad
                // simply has no logo bitmap.
                byte[] bytes = android.util.Base64.decode(logo, android.util.Base64.DEFAULT);
                data.setLogo(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // Checked once at parse time; an app installed later is not reflected in this
            // NativeData.
            data.setInstalled(isInstalled(data.getPkgName()));
            String renderType = data.getRenderType();
            // Only these four video render types start downloadVideo, and they start it before the
            // listener receives the list.
            if (renderType.equals(NativeData.TypeRewardVideo) || renderType.equals(NativeData.TypePlaqueVideo)
                    || renderType.equals(NativeData.TypeVideoMsg) || renderType.equals(NativeData.TypeMiniVideo)) {
                data.downloadVideo();
            }
            list.add(data);
        }
        return list;
    }

    private boolean isInstalled(String pkgName) {
        // A null or empty package name counts as not installed without asking the package manager.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is the not-installed answer.
            mContext.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface NativeAdLoadListener {
        void loadSuccess(List<NativeData> list);

        void loadFailed(String msg);
    }

    public interface NativeAdInteractionListener {
        void onShow();

        void onClick();

        void onError();
    }

    public interface NativeAdDownloadListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadFinish();

        void onDownloadFailed(String msg);
    }

    public interface NativeAdVideoListener {
        void onVideoLoaded();

        void onVideoPlayStart();

        void onVideoPlayError(String msg);

        void onVideoPlayFinish();

        void onVideoLoadFailed(String msg);
    }
}
