/*
 * Robolectric tests for Interstitial. A load waits on the two fields the load listener sets, then
 * showAd opens a dialog whose root view size is derived from the screen, and the open listener
 * records show and close in order. After one close, a second showAd must show a dialog again, so
 * the same ad can be shown more than once. A placement whose big image cannot be fetched must fail
 * the load with a fixed message.
 */
package com.fenvirix.appunion.sdk.nativemsg.plaque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.fenvirix.appunion.sdk.TestServer;
import com.fenvirix.appunion.sdk.VigameUtils;
import com.libCore.API.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final List<String> events = new ArrayList<>();
    boolean loaded;
    String failure;

    final Interstitial.InterstitialLoadListener loadListener = new Interstitial.InterstitialLoadListener() {
        @Override
        public void onAdLoadFail(String msg) {
            failure = msg;
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
        }
    };

    final Interstitial.InterstitialOpenListener openListener = new Interstitial.InterstitialOpenListener() {
        @Override
        public void onAdClicked() {
            events.add("click");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdError() {
            events.add("error");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }
    };

    @Test
    public void showsTheDialogSizedFromTheBigImageAndCloses() {
        TestServer.get();
        Interstitial interstitial = new Interstitial(activity, "plaque1");
        interstitial.loadAd(loadListener);
        TestServer.await(() -> loaded || failure != null);
        assertNull(failure);

        interstitial.showAd(activity, openListener);
        // Runs main-thread tasks so the dialog is showing before ShadowDialog is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width is 90% of the shorter screen side. The height keeps a 300 to 600 ratio of that
        // width and adds a 54 dp strip. For example, a side of 320 gives a width of 288 and a
        // height of 144 plus dip2px(54), using integer division.
        int side = Math.min(metrics.widthPixels, metrics.heightPixels);
        assertEquals(side * 9 / 10, interstitial.rootView.getLayoutParams().width);
        assertEquals(side * 9 / 10 * 300 / 600 + VigameUtils.dip2px(activity, 54), interstitial.rootView.getLayoutParams().height);

        // The close image dismisses the dialog. Only show and close may be recorded, so no click
        // event is sent.
        interstitial.rootView.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("show", "close"), events);

        // Showing again after the close must open a new dialog.
        interstitial.showAd(activity, openListener);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedBigImageFailsTheLoad() {
        TestServer.get();
        // When the big image fetch fails, the whole load fails with the picture message.
        new Interstitial(activity, "plaque_noimage").loadAd(loadListener);
        TestServer.await(() -> loaded || failure != null);
        assertEquals("Get picture failed", failure);
    }
}
