/*
 * Robolectric tests for InterstitialVideo. The load helper waits for the load listener and
 * requires success; showInterstitial then starts VigameApiActivity, which the tests build from the
 * started intent to inspect the countdown, the button text and the mute toggle. The countdown
 * starts at 5 and ignores clicks until five seconds of main-looper time have passed; after that it
 * shows the skip text and a click closes the ad. The tests also check that the button text follows
 * the placement data, that a second show after a back press puts the media view back in the ad's
 * container, and that a failed video download fails the load.
 */
package com.fenvirix.appunion.sdk.nativemsg.plaque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.TestServer;
import com.fenvirix.appunion.sdk.nativemsg.VigameApiActivity;
import com.libCore.API.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final List<String> events = new ArrayList<>();
    boolean loaded;
    String failure;

    final InterstitialVideo.InterstitialVideoLoadListener loadListener = new InterstitialVideo.InterstitialVideoLoadListener() {
        @Override
        public void onAdLoadFail(String msg) {
            failure = msg;
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
        }
    };

    final InterstitialVideo.InterstitialVideoOpenListener openListener = new InterstitialVideo.InterstitialVideoOpenListener() {
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdError() {
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }
    };

    /** Loads the placement's video ad and checks that it loaded. */
    InterstitialVideo load(String placementId) {
        TestServer.get();
        InterstitialVideo ad = new InterstitialVideo(activity, placementId);
        ad.loadAd(loadListener);
        TestServer.await(() -> loaded || failure != null);
        assertTrue(loaded);
        return ad;
    }

    @Test
    public void showsTheVideoThenSkipClosesIt() {
        InterstitialVideo ad = load("plaqueVideo1");

        ad.showInterstitial(openListener);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VigameApiActivity shown = Robolectric.buildActivity(VigameApiActivity.class, intent).setup().get();
        TextView countDown = shown.findViewById(R.id.countDownView);
        // The countdown starts at 5, and the button shows the text this placement supplies.
        assertEquals("5", countDown.getText().toString());
        assertEquals("下载", ((TextView) shown.findViewById(R.id.tv_btn)).getText().toString());

        ImageView voice = shown.findViewById(R.id.voice_selector);
        // The voice image starts in the on state, and each click switches between the off and on
        // drawables.
        voice.performClick();
        assertEquals(R.drawable.vigame_volume_off, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.drawable.vigame_volume_on, shadowOf(voice.getDrawable()).getCreatedFromResId());

        // A click during the countdown must do nothing, so events still holds only show.
        countDown.performClick();
        assertEquals(List.of("show"), events);
        // Moving the looper clock forward five seconds runs the countdown out. The view then shows
        // the skip text, and a click closes the activity and reports close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("跳过", countDown.getText().toString());
        countDown.performClick();
        assertTrue(shown.isFinishing());
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void showsAShortButtonTextWholeAndShowsAgainAfterBack() {
        InterstitialVideo ad = load("plaqueVideo_short");
        ad.showInterstitial(openListener);
        VigameApiActivity shown = Robolectric.buildActivity(VigameApiActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A one-character button text from the placement is shown unchanged.
        assertEquals("装", ((TextView) shown.findViewById(R.id.tv_btn)).getText().toString());
        shown.onBackPressed();
        assertTrue(shown.isFinishing());

        // After a back press, showing again must leave the native data's media view inside the
        // ad's mediaContainer.
        ad.showInterstitial(openListener);
        Robolectric.buildActivity(VigameApiActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(ad.mediaContainer, ad.mNativeData.getMediaView().getParent());
        // events still holds a single show, so neither the back press nor the second showing added
        // an event.
        assertEquals(List.of("show"), events);
    }

    @Test
    public void videoDownloadFailureFailsTheLoad() {
        TestServer.get();
        new InterstitialVideo(activity, "plaqueVideo_novideo").loadAd(loadListener);
        TestServer.await(() -> loaded || failure != null);
        // The load error carries the HTTP status code of the failed video download.
        assertTrue(failure.contains("ResponseCode=404"));
    }
}
