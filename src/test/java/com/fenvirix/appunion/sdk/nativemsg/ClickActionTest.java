/*
 * Robolectric tests of what a click does for each kind of native ad. Setup makes one package look
 * installed with a launcher activity, then loads eight ads of the "clicks" placement from the
 * shared TestServer. Each test clicks through click, which registers a view, logs download events
 * and returns the next activity the host activity started. The tests then check that intent, wait
 * for download events, or count the requests the server received.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fenvirix.appunion.sdk.TestServer;
import com.fenvirix.appunion.sdk.VigameUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickActionTest {
    /**
     * JUnit creates a new instance for each test, so these fields give every test a fresh activity
     * and an empty download log.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final ShadowActivity shadowActivity = shadowOf(activity);
    final List<String> downloads = new ArrayList<>();
    List<NativeData> ads;

    @Before
    public void loadOneAdOfEachType() throws Exception {
        // Clears FileProvider's cached roots so the content URI of a downloaded APK is built from
        // this test's folders.
        TestServer.forgetFileProviderRoots();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        pm.installPackage(installed);
        ComponentName launcher = new ComponentName("com.example.installed", "com.example.installed.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter lets a launch intent for com.example.installed resolve to its
        // Main activity, which the installed-app clicks expect to start.
        pm.addIntentFilterForActivity(launcher, filter);
        pm.setApplicationIcon(app.getPackageName(), new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        TestServer.get();
        new NativeAd(activity, "clicks").loadAd(8, new NativeAd.NativeAdLoadListener() {
            @Override
            public void loadSuccess(List<NativeData> list) {
                ads = list;
            }

            @Override
            public void loadFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        // Runs the main looper until the ads arrive, or fails once the wait's time limit passes.
        TestServer.await(() -> ads != null);
    }

    /** Clicks the ad of the given type; the ads are c1 to c8 of "clicks" in stubs/ads.json. */
    Intent click(String adId, int type) {
        // The id's second character picks the index: "c1" gives '1' - '1' = 0 and "c8" gives 7, so
        // only single-digit ids work, and the lookup relies on the server returning the ads in
        // order.
        NativeData ad = ads.get(adId.charAt(1) - '1');
        // Checking the type first catches a list that is not in the expected order.
        assertEquals(type, ad.getType());
        ad.registerView(new FrameLayout(app), null);
        ad.setDownLoadListener(new NativeAd.NativeAdDownloadListener() {
            @Override
            public void onDownloadStart() {
                downloads.add("start");
            }

            @Override
            public void onDownloading(int progress) {
                downloads.add("progress");
            }

            @Override
            public void onDownloadFinish() {
                downloads.add("finish");
            }

            @Override
            public void onDownloadFailed(String msg) {
                downloads.add("failed");
            }
        });
        ad.customClickAd();
        // Returns null when the click started no activity right away.
        return shadowActivity.getNextStartedActivity();
    }

    @Test
    public void installedAppAndOpenAppStartTheAppsLauncher() {
        // A type 1 ad whose app is installed and a type 5 ad both must start that app's launcher
        // activity.
        assertEquals("com.example.installed", click("c2", 1).getComponent().getPackageName());
        assertEquals("com.example.installed", click("c6", 5).getComponent().getPackageName());
    }

    @Test
    public void appNotInstalledDownloadsTheApkAndStartsTheInstall() {
        // Nothing starts at click time; the install intent comes only after the download finishes,
        // so the test waits for the finish event before reading it.
        assertNull(click("c1", 1));
        TestServer.await(() -> downloads.contains("finish"));
        assertEquals("start", downloads.get(0));
        Intent install = shadowActivity.getNextStartedActivity();
        // The install intent carries the APK MIME type and a content URI rather than a file path.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void failedApkDownloadCanBeRetried() {
        click("c8", 1);
        TestServer.await(() -> downloads.contains("failed"));
        // Clicking the same ad again, with the listener from the first click, must fetch the APK
        // again; two requests for missing.apk and a final start event show the retry.
        ads.get(7).customClickAd();
        TestServer.await(() -> TestServer.requests("/files/missing.apk").size() == 2);
        assertEquals("start", downloads.get(downloads.size() - 1));
    }

    @Test
    public void webPageOpensInTheAdActivity() {
        assertEquals(VigameApiActivity.class.getName(), click("c3", 2).getComponent().getClassName());
        // Robolectric records started activities without creating them, so the shown view is read
        // back from VigameUtils, a FrameLayout whose first child is the WebView.
        WebView web = (WebView) ((FrameLayout) VigameUtils.getAdView()).getChildAt(0);
        assertEquals(TestServer.get().base + "/files/landing.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void miniProgramGoesToWeChatWhichIsNotInstalled() {
        assertNull(click("c4", 3));
        // No activity starts, yet the click report is still sent; only this test clicks c4, so
        // exactly one matching request is expected.
        TestServer.await(() -> TestServer.requests("/report/click?id=c4").size() == 1);
    }

    @Test
    public void marketOpensTheMarketPage() {
        // The market ad's intent carries a market URI holding the target package id.
        assertEquals("market://details?id=com.example.market", click("c5", 4).getDataString());
    }

    @Test
    public void deepLinkOpensOrFallsBackToTheWebPage() {
        Intent intent = click("c7", 6);
        assertEquals("examplegame://open/level1", intent.getDataString());

        // From here Robolectric throws when no activity matches an intent, so the deep link fails
        // and the click must fall back to the web page in VigameApiActivity.
        shadowOf(app).checkActivities(true);
        ads.get(6).customClickAd();
        assertTrue(shadowActivity.getNextStartedActivity().getComponent().getClassName().endsWith("VigameApiActivity"));
    }
}
