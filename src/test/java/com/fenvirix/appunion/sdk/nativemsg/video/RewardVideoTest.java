/*
 * Robolectric tests for RewardVideo. The load helper waits until the load listener has added
 * anything to events and then requires that entry to be exactly "loaded", so each test starts with
 * events holding it. showAd starts VigameApiActivity, which is built from the started intent so
 * that the countdown, the close button and the listener events can be checked while playback runs.
 * The start of playback is awaited in real time with TestServer.await, while the countdown and the
 * close button are advanced on the paused main looper's clock.
 */
package com.fenvirix.appunion.sdk.nativemsg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final List<String> events = new ArrayList<>();
    final RewardVideo.RewardVideoOpenListener openListener = new RewardVideo.RewardVideoOpenListener() {
        @Override
        public void onVideoShow() {
            events.add("show");
        }

        @Override
        public void onVideoStart() {
            events.add("start");
        }

        @Override
        public void onVideoFinished() {
            events.add("finished");
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }
    };

    /** Loads the placement's video ad and checks that only onAdLoaded was reported. */
    RewardVideo load(String placementId) {
        TestServer.get();
        RewardVideo ad = new RewardVideo(activity, placementId);
        ad.loadAd(new RewardVideo.RewardVideoListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFail(String errorMsg) {
                events.add(errorMsg);
            }
        });
        // Both callbacks add to events, so the wait ends on either one. The following assert
        // rejects a failure message.
        TestServer.await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        return ad;
    }

    @Test
    public void playsToTheEndThenTheCloseButtonCloses() throws InterruptedException {
        RewardVideo ad = load("reward1");

        ad.showAd(openListener);
        VigameApiActivity shown = Robolectric.buildActivity(VigameApiActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView countDown = shown.findViewById(R.id.countDownView);
        View close = shown.findViewById(R.id.img_close);
        // For this placement the countdown starts at 3, and the close button stays hidden while it
        // runs.
        assertEquals("3", countDown.getText().toString());
        assertEquals("下载", ((TextView) shown.findViewById(R.id.tv_btn)).getText().toString());
        TestServer.await(() -> events.contains("start"));
        // The pause and the looper drain give a repeated start report time to arrive, so the
        // frequency check can catch a duplicate.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(events, "start"));
        assertTrue(events.contains("show"));
        assertEquals(View.GONE, close.getVisibility());

        // Three seconds of looper time bring the countdown to 0 and report finished. The close
        // button becomes visible only after a further 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(events.contains("finished"));
        assertEquals("0", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, close.getVisibility());
        // The close button finishes the activity, and close must be the last event recorded.
        close.performClick();
        assertTrue(shown.isFinishing());
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void showsAnEmptyButtonTextAndShowsAgainAfterBack() {
        RewardVideo ad = load("reward_short");
        ad.showAd(openListener);
        VigameApiActivity shown = Robolectric.buildActivity(VigameApiActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // An empty button text from the placement is shown as empty.
        assertEquals("", ((TextView) shown.findViewById(R.id.tv_btn)).getText().toString());
        shown.onBackPressed();

        // Unlike the interstitial video test, this checks the media view's parent right after
        // showAd, without building the new activity.
        ad.showAd(openListener);
        assertEquals(ad.mediaContainer, ad.mNativeData.getMediaView().getParent());
    }
}
