// The host app's part, run under Robolectric as its Android host: an activity loads a banner from
// the ad-server stand-in, adds it to its layout and prints what it shows. Start it with
// mvn -B -q -Pexample test -Dtest=HostAppExample
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.nativemsg.banner.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.AdServerStub;

/**
 * Robolectric only advances the main looper when the test idles it, so callbacks posted there wait
 * for the loop below.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    /**
     * The activity is its own BannerListener: onCreate starts the load, and the callbacks either
     * add the banner to the layout or report the failure.
     */
    public static class HostActivity extends Activity implements BannerAd.BannerListener {
        FrameLayout layout;
        /**
         * Both onBannerLoaded and onBannerLoadFail set this, so the wait loop in run ends on
         * success or on failure.
         */
        boolean done;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            layout = new FrameLayout(this);
            setContentView(layout);
            // The load starts inside setupActivity, which is why the server is set up before the
            // activity is created.
            new BannerAd(this, "banner1").loadAd(this);
        }

        @Override
        public void onBannerLoaded(View bannerView) {
            layout.addView(bannerView);
            print(bannerView);
            done = true;
        }

        void print(View view) {
            // Walks the tree depth first and prints only visible TextViews; the visibility of a
            // ViewGroup is not checked, so the children of a hidden group still print.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                System.out.println("banner shows: " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        @Override
        public void onBannerLoadFail(String msg) {
            System.out.println("banner failed: " + msg);
            done = true;
        }

        @Override
        public void onBannerShow() {
            System.out.println("banner shown");
        }

        @Override
        public void onBannerClicked() {
        }

        @Override
        public void onBannerClose() {
        }
    }

    @Test
    public void run() throws Exception {
        AdServerStub server = new AdServerStub(new File("stubs"), 0);
        server.pointSdkHere();
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds; if
        // neither callback arrives, the loop ends silently and the server is stopped anyway.
        for (int i = 0; i < 1000 && !activity.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
    }
}
