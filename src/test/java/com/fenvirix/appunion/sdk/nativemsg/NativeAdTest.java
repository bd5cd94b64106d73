/*
 * Robolectric tests of NativeAd.loadAd against the shared TestServer: the fields of loaded ads, a
 * placement with no ads, and a device without a network. One listener stores either the list or
 * the failure message, and the waiting tests run the main looper until one of the two is set.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.fenvirix.appunion.sdk.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    final Context context = RuntimeEnvironment.getApplication();
    List<NativeData> loaded;
    String failure;

    NativeAd.NativeAdLoadListener listener = new NativeAd.NativeAdLoadListener() {
        @Override
        public void loadSuccess(List<NativeData> list) {
            loaded = list;
        }

        @Override
        public void loadFailed(String msg) {
            failure = msg;
        }
    };

    @Test
    public void loadsTheAdsOfThePlacementWithTheirFields() {
        String base = TestServer.get().base;
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Installing com.example.installed makes the second ad report isInstalled as true, while
        // c1's package stays not installed.
        shadowOf(context.getPackageManager()).installPackage(installed);

        // Asking for 2 of the placement's ads expects exactly two back, in server order with c1
        // first.
        new NativeAd(context, "clicks").loadAd(2, listener);
        TestServer.await(() -> loaded != null || failure != null);

        assertNull(failure);
        assertEquals(2, loaded.size());
        NativeData first = loaded.get(0);
        assertEquals("c1", first.getAdId());
        assertEquals(1, first.getType());
        // Expected URLs are built from the server's base, since the ads point back at this server.
        assertEquals(base + "/files/app.apk?click", first.getApkUrl());
        assertEquals("com.example.notinstalled", first.getPkgName());
        assertFalse(first.isInstalled());
        assertEquals(base + "/report/show", first.getAdShowReportUrl());
        assertEquals(base + "/report/click", first.getAdClickReportUrl());
        assertTrue(loaded.get(1).isInstalled());

        // loaded is reset so the wait below ends on the second reply rather than the first;
        // failure is already known to be null.
        loaded = null;
        new NativeAd(context, "banner1").loadAd(1, listener);
        TestServer.await(() -> loaded != null || failure != null);
        NativeData banner = loaded.get(0);
        assertEquals(1, loaded.size());
        assertEquals("banner", banner.getRenderType());
        assertEquals("Banner title", banner.getTittle());
        assertEquals("Banner description", banner.getDesc());
        assertEquals(base + "/files/icon.png", banner.getIconUrl());
        assertEquals(Arrays.asList(base + "/files/big.png"), banner.getImgList());
        assertEquals(base + "/files/landing.html", banner.getOpenUrl());
        // The banner's logo must decode from its Base64 text into a bitmap 24 pixels wide.
        assertEquals(24, banner.getLogo().getWidth());
        assertEquals(2, banner.getType());
    }

    @Test
    public void unknownPlacementFails() {
        TestServer.get();
        // Either an error reply or an empty ad list ends in loadFailed, and that is all this test
        // requires.
        new NativeAd(context, "nowhere").loadAd(1, listener);
        TestServer.await(() -> loaded != null || failure != null);
        assertNotNull(failure);
        assertNull(loaded);
    }

    @Test
    public void noNetworkFails() {
        TestServer.get();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects loadFailed with the no-network message before
        // loadAd returns, because it asserts without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        new NativeAd(context, "banner1").loadAd(1, listener);
        assertEquals("网络不可用", failure);
    }
}
