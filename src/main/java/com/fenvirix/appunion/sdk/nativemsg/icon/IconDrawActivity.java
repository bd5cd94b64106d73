/*
 * Shows a full-screen web page opened through WbWebDraw and forwards each of its callbacks to an
 * IconAd.AdListener, found in VigameUtils.mAdListenerMap by the "hashCode" intent extra. onCreate
 * first sizes the window: it reads the display metrics, subtracts a notch height when any of
 * several vendor checks reports a notch, and applies the layout params before calling
 * super.onCreate. Message ads that the page asks for go into one FrameLayout positioned from the
 * page's coordinates. Their ids are recorded so that closing one of them empties that container.
 * Every forwarding callback throws if no listener is registered under the key, and onDrawClose
 * finishes the activity after notifying the listener.
 */
package com.fenvirix.appunion.sdk.nativemsg.icon;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selnoVio.draw.WbWebDraw;
import com.fenvirix.appunion.sdk.VigameUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;

public class IconDrawActivity extends Activity {
    /**
     * Key for mAdListenerMap, read from the intent after super.onCreate; every callback looks the
     * listener up again instead of caching it.
     */
    String hashCode;

    /**
     * Ids of message ads opened on this page; ids are only added and never removed, so any later
     * closeAd with one of them clears the container again.
     */
    HashSet<String> msgSet = new HashSet<>();
    /**
     * One container shared by all message ads; a new ad moves it rather than creating another.
     */
    FrameLayout mMsgContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏
        Window window = getWindow();
        // Metrics are in pixels. For example, a heightPixels of 2340 with a detected 80-pixel
        // notch leaves a height of 2260.
        final WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        // From API 28 the window fills the screen, and cutout mode NEVER keeps it out of the
        // cutout area. The computed pixel height replaces MATCH_PARENT only when a notch is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //以下设置是android9.0的
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            if (hasNotchScreen(this)) {
                height = height - getNotchHeight(this);
                lp.height = height;
            }
        } else {
            // Below API 28 the window always gets explicit pixel dimensions, reduced by the notch
            // height when a notch is detected.
            if (hasNotchScreen(this)) {
                height = height - getNotchHeight(this);
            }
            lp.width = width;
            lp.height = height;
        }
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(lp);

        // The window attributes are set before super.onCreate, so the sizing is already in place
        // when the activity finishes creating.
        super.onCreate(savedInstanceState);

        hashCode = getIntent().getStringExtra("hashCode");
        mMsgContainer = new FrameLayout(this);

        String webUrl = getIntent().getStringExtra("openUrl");
        WbWebDraw wbWebDraw = new WbWebDraw(this, webUrl);
        wbWebDraw.openWebDraw(this, new WbWebDraw.WebDrawListener() {
            @Override
            public boolean onIsAdReady(String scene) {
                // Each callback throws a RuntimeException when setAdListener was not called for
                // this key, instead of silently ignoring the page's request.
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    return listener.isAdReady();
                }
            }

            @Override
            public void onOpenAd(String scene) {
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    listener.openAd(scene);
                }
            }

            @Override
            public void openMsgAd(String adId, int x, int y, int width, int height) {
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    // The page's x and y become the left and top margins, so the container is
                    // placed relative to the top-left of the content area at the given width and
                    // height.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    layoutParams.topMargin = y;
                    layoutParams.leftMargin = x;
                    // A later message ad on the same page moves the container that is already shown.
                    if (mMsgContainer.getParent() == null) {
                        // The first message ad attaches the container with addContentView;
                        // attaching it a second time would fail because it would already have a
                        // parent.
                        addContentView(mMsgContainer, layoutParams);
                    } else {
                        mMsgContainer.setLayoutParams(layoutParams);
                    }
                    msgSet.add(adId);
                    listener.openMsgAd(adId, mMsgContainer);
                }
            }

            @Override
            public void closeAd(String scene) {
                // Only a scene that matches a recorded message-ad id clears the container; the
                // listener's closeAd is called for every scene either way.
                if(msgSet.contains(scene)){
                    mMsgContainer.removeAllViews();
                }
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    listener.closeAd(scene);
                }
            }

            @Override
            public void onEvent(String eventName, Map<String, String> parameters) {
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    listener.onEvent(eventName, parameters);
                }
            }

            @Override
            public void onDrawClose() {
                IconAd.AdListener listener = VigameUtils.mAdListenerMap.get(hashCode);
                if (listener == null) {
                    throw new RuntimeException("非游戏应用展示icon广告之前必须调用setAdListener接口");
                } else {
                    listener.onDrawClose();
                    // The listener is notified before finish, so it sees the close while the
                    // activity still exists.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private int width;
    private int height;

    /**
     * The empty override ignores the back key, so the back key does not close the page.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Notch in screen flag
     *
     */
    private final int VIVO_NOTCH = 0x00000020;//是否有刘海屏
    /**
     * Rounded corner of screen flag
     *
     */
    private final int VIVO_FILLET = 0x00000008;//是否有圆角

    /**
     * 是否有刘海屏
     */
    private boolean hasNotchScreen(Activity activity) {
        // Four checks are combined with short-circuit OR; the first is a system property read
        // through getInt that must equal 1.
        return getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO() || hasNotchAtVivo(activity);
    }


    private boolean isXiaomi() {
        // An exact, case-sensitive comparison with Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }


    /**
     * 获取int类型的手机指标
     */
    private int getInt(String key, Activity activity) {
        // Returns 0 for other manufacturers and for any caught reflection failure; 0 is also the
        // default value passed to the property lookup.
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = key;
                params[1] = 0;
                // getInt is static, so the receiver argument is ignored; the boxed Integer result
                // is unboxed into result.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 华为手机是否有刘海屏
     */
    private boolean hasNotchAtHuawei(Context context) {
        // Stays false when the vendor class or method is missing; returning from finally also
        // discards any exception thrown in the try block.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }

    }

    //OPPO手机是否有刘海屏
    private boolean hasNotchAtOPPO() {
        // A package-manager feature flag; it is false on devices that do not declare this feature.
        return getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * vivo手机是否有刘海屏
     */
    private boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Any Throwable, including a missing class, leaves the result false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * 获取刘海屏高度
     */
    private int getNotchHeight(Context context) {
        // Starts from the status bar height dimension. If that resource is missing, getIdentifier
        // returns 0 and getDimensionPixelSize then throws Resources.NotFoundException.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = res.getDimensionPixelSize(resourceId);
        //区分机型
        String brand = Build.BRAND.trim();
        // Upper-casing after trimming makes the brand matches case-insensitive.
        brand = brand.toUpperCase();
        if (brand.contains("HUAWEI")) {
            Log.d("device brand", "HUAWEI");
            // Uses element 1, the notch height; when the vendor lookup fails it gets the {0, 0}
            // default, so nothing is subtracted from the window height.
            height = getHuaweiNotchSize(this)[1];
        } else if (brand.contains("OPPO")) {
            Log.d("device brand", "OPPO");
            // A fixed 80 pixels replaces the status bar height for this brand.
            height = 80;
        }
        return height;
    }


    //判断是否为华为
    private boolean isHuawei() {
        // The same trimmed, upper-cased brand test that getNotchHeight applies inline.
        String brand = Build.BRAND;//手机品牌
        String extend = brand.trim();
        extend = extend.toUpperCase();
        if (extend.contains("HUAWEI")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get notch size at huawei
     *
     * @return [0]:notch width;[1]:notch height
     */
    private int[] getHuaweiNotchSize(Context context) {
        // Default returned when reflection fails, so callers can always index [1].
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // Static method invoked by reflection; the returned array replaces the default only if
            // the call succeeds.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable e) {

        } finally {
            return ret;
        }
    }
}
