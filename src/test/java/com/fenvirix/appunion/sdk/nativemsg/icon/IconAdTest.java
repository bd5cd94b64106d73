/*
 * Robolectric tests for IconAd loading. The load helper requests a placement and blocks until the
 * listener has stored either the loaded view or a failure message, and each test checks the first
 * child of the loaded view or that message. IconDrawTest also builds this class by hand to get a
 * loaded icon and the activity it belongs to.
 */
package com.fenvirix.appunion.sdk.nativemsg.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvirix.appunion.sdk.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconAdTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    View loaded;
    String failure;

    final IconAd.IconListener listener = new IconAd.IconListener() {
        @Override
        public void onAdLoaded(View view) {
            loaded = view;
        }

        @Override
        public void onAdLoadFail(String error) {
            failure = error;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdError() {
        }
    };

    /**
     * Returns the IconAd so that callers, such as IconDrawTest, can attach further listeners. Both
     * fields must be null on entry, or the wait returns at once.
     */
    IconAd load(String placementId) {
        TestServer.get();
        IconAd iconAd = new IconAd(activity, placementId);
        iconAd.loadAd(listener);
        TestServer.await(() -> loaded != null || failure != null);
        return iconAd;
    }

    @Test
    public void iconImageIsShown() {
        load("icon1");
        // For an icon placement, the loaded view's first child is the image, and it must have a
        // drawable.
        ImageView image = (ImageView) ((ViewGroup) loaded).getChildAt(0);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void missingIconUrlFails() {
        load("icon_noicon");
        assertEquals("Icon url is null", failure);
    }

    @Test
    public void miniVideoShowsTheMediaViewOrFallsBackToTheIcon() {
        load("mini1");
        // A mini-video placement shows a MediaView when its video is present and falls back to an
        // ImageView when it is not.
        assertTrue(((ViewGroup) loaded).getChildAt(0) instanceof com.fenvirix.appunion.sdk.nativemsg.MediaView);

        // Only loaded needs resetting before the second load, because failure is still null after
        // the first, successful load.
        loaded = null;
        load("mini_novideo");
        assertTrue(((ViewGroup) loaded).getChildAt(0) instanceof ImageView);
    }
}
