/*
 * Robolectric tests for BannerAd: each test loads a placement, waits until the shared listener has
 * stored either a banner view or a failure message, and then inspects that state. The listener
 * writes into banner, failure and events, so the assertions read those fields after
 * TestServer.await returns. The first test takes a banner through attach, detach, reattach, click
 * and close, and checks both the listener's event order and the report requests the server
 * received. The second test checks that a placement of another render type is rejected with a
 * fixed message.
 */
package com.fenvirix.appunion.sdk.nativemsg.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.TestServer;
import com.fenvirix.appunion.sdk.nativemsg.VigameApiActivity;
import com.libCore.API.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own activity.
     * The click test reads the activities started from this one.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Holds "show", "click" and "close" in the order the listener received them, and the final
     * assertion compares that order.
     */
    final List<String> events = new ArrayList<>();
    View banner;
    String failure;

    final BannerAd.BannerListener listener = new BannerAd.BannerListener() {
        @Override
        public void onBannerLoaded(View bannerView) {
            banner = bannerView;
        }

        @Override
        public void onBannerLoadFail(String msg) {
            failure = msg;
        }

        @Override
        public void onBannerShow() {
            events.add("show");
        }

        @Override
        public void onBannerClicked() {
            events.add("click");
        }

        @Override
        public void onBannerClose() {
            events.add("close");
        }
    };

    @Test
    public void bannerShowsReportsAndCloses() {
        TestServer.get();
        new BannerAd(activity, "banner1").loadAd(listener);
        // The wait ends on either outcome, so a failed load stops the wait instead of timing out,
        // and the next line then tells the two outcomes apart.
        TestServer.await(() -> banner != null || failure != null);
        assertNull(failure);
        assertEquals("Banner title", ((TextView) banner.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("Banner description", ((TextView) banner.findViewById(R.id.tv_desc)).getText().toString());
        assertNotNull(((ImageView) banner.findViewById(R.id.img_icon)).getDrawable());
        assertNotNull(((ImageView) banner.findViewById(R.id.img_logo)).getDrawable());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Adding, removing and adding the view again must still produce exactly one show request
        // and one show event, so a second attach is not reported as a second show.
        container.addView(banner);
        container.removeView(banner);
        container.addView(banner);
        TestServer.await(() -> TestServer.requests("/report/show?id=b1").size() == 1);
        assertEquals(1, events.size());

        // Runs the queued main-looper tasks so that work posted while the view was attached has
        // finished before the click.
        shadowOf(Looper.getMainLooper()).idle();
        banner.performClick();
        TestServer.await(() -> TestServer.requests("/report/click?id=b1").size() == 1);
        // Besides sending the click report, a click must start VigameApiActivity from the host
        // activity.
        assertEquals(VigameApiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The close image must take the banner off its parent and add the third event. The final
        // count confirms that the click and the close sent no second show report.
        banner.findViewById(R.id.img_close).performClick();
        assertNull(banner.getParent());
        assertEquals(List.of("show", "click", "close"), events);
        assertEquals(1, TestServer.requests("/report/show?id=b1").size());
    }

    @Test
    public void otherRenderTypeFails() {
        TestServer.get();
        // InterstitialTest loads plaque1 as an interstitial, so loading it as a banner must fail
        // with the render-type message.
        new BannerAd(activity, "plaque1").loadAd(listener);
        TestServer.await(() -> banner != null || failure != null);
        assertEquals("PlacementId is not banner type", failure);
    }
}
