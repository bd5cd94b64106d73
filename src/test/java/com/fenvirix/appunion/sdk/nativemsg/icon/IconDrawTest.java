/*
 * Robolectric tests for the draw page an icon opens. openDrawPage loads the icon1 icon through
 * IconAdTest, attaches the recording AdListener, clicks the icon and builds IconDrawActivity from
 * the intent the click started. The page root holds a title bar at child 0 and a WbDrawWebView at
 * child 1; inside the title bar, child 0 is the back control, child 1 is the title text and child
 * 2 is the close control. The tests call the JavaScript bridge object directly, and every listener
 * call is appended to calls so the full order can be compared at the end.
 */
package com.fenvirix.appunion.sdk.nativemsg.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.TestServer;
import com.selnoVio.draw.WbDrawWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IconDrawTest {
    final List<String> calls = new ArrayList<>();
    /**
     * The container last passed to openMsgAd. The test reads its layout params to find where the
     * page placed the message ad.
     */
    FrameLayout msgContainer;

    final IconAd.AdListener adListener = new IconAd.AdListener() {
        @Override
        public boolean isAdReady() {
            calls.add("ready");
            return true;
        }

        @Override
        public void openAd(String scene) {
            calls.add("open " + scene);
        }

        @Override
        public void openMsgAd(String adId, FrameLayout container) {
            calls.add("msg " + adId);
            msgContainer = container;
            // Adding a child lets the test later see that closeAd empties the container.
            container.addView(new View(container.getContext()));
        }

        @Override
        public void closeAd(String scene) {
            calls.add("close " + scene);
        }

        @Override
        public void onEvent(String eventName, Map<String, String> params) {
            calls.add("event " + eventName + " " + params);
        }

        @Override
        public void onDrawClose() {
            calls.add("drawClose");
        }
    };

    /** Loads the type-7 icon of "icon1", clicks it and starts the draw page it asks for. */
    IconDrawActivity openDrawPage() {
        IconAdTest icons = new IconAdTest();
        icons.load("icon1").setAdListener(adListener);
        icons.activity.setContentView(icons.loaded);
        // Runs pending main-thread tasks before the click, as the banner test does, so the icon
        // view is settled when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        icons.loaded.performClick();
        // setup() takes the activity through create, start and resume, using the intent the icon
        // click started.
        return Robolectric.buildActivity(IconDrawActivity.class, shadowOf(icons.activity).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first child of the content frame, which is the layout IconDrawActivity set.
     */
    static ViewGroup page(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pageCallsReachTheIconsListener() throws Exception {
        IconDrawActivity draw = openDrawPage();
        WbDrawWebView web = (WbDrawWebView) page(draw).getChildAt(1);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(TestServer.get().base + "/files/draw.html", shadowWeb.getLastLoadedUrl());
        // Simulates the page reporting its title, which must then appear in the title text at
        // title-bar child 1.
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "Lucky draw");
        assertEquals("Lucky draw", ((TextView) ((ViewGroup) page(draw).getChildAt(0)).getChildAt(1)).getText().toString());

        // The bridge is registered under the name wbDraw, and the registered object is a
        // WbDrawWebView.
        WbDrawWebView bridge = (WbDrawWebView) shadowWeb.getJavascriptInterface("wbDraw");
        assertTrue(bridge.isAdReady("scene1"));
        bridge.openAd("pos1");
        // The arguments are screen fractions. For example, on a 320 by 470 pixel screen, 0.1 gives
        // a left margin of 32, 0.5 gives a width of 160, and 0.2 gives a top margin of 94 plus
        // web.dip2px(40).
        bridge.openMsgAd("msg1", 0.1f, 0.2f, 0.5f, 0.25f);
        // The placement is applied on the main thread, so the looper must run before the params
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) msgContainer.getLayoutParams();
        DisplayMetrics screen = draw.getResources().getDisplayMetrics();
        assertEquals((int) (0.1f * screen.widthPixels), params.leftMargin);
        assertEquals((int) (0.2f * screen.heightPixels + web.dip2px(40)), params.topMargin);
        assertEquals((int) (0.5f * screen.widthPixels), params.width);

        // closeAd must empty the container, and onEvent must pass the JSON object to the listener
        // as a map, printed as {prize=coin}.
        bridge.closeAd("msg1");
        bridge.onEvent("spin", "{\"prize\":\"coin\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, msgContainer.getChildCount());
        // Opening again with a new left fraction moves the same container, which shows that the
        // margins are recomputed on each call.
        bridge.openMsgAd("msg2", 0.3f, 0.2f, 0.5f, 0.25f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (0.3f * screen.widthPixels), ((FrameLayout.LayoutParams) msgContainer.getLayoutParams()).leftMargin);
        assertFalse(draw.isFinishing());
        // closeDraw both reports drawClose and finishes the activity once the looper runs.
        bridge.closeDraw();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(draw.isFinishing());
        assertEquals(List.of("ready", "open pos1", "msg msg1", "close msg1", "event spin {prize=coin}", "msg msg2", "drawClose"), calls);
    }

    @Test
    public void backGoesBackInThePageOrClosesIt() {
        IconDrawActivity draw = openDrawPage();
        ViewGroup titleBar = (ViewGroup) page(draw).getChildAt(0);
        ShadowWebView shadowWeb = shadowOf((WbDrawWebView) page(draw).getChildAt(1));
        // When the web view has history, the back control goes back inside the page and keeps the
        // activity open. Without history, it finishes the activity and reports drawClose exactly
        // once.
        shadowWeb.setCanGoBack(true);
        titleBar.getChildAt(0).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(draw.isFinishing());

        shadowWeb.setCanGoBack(false);
        titleBar.getChildAt(0).performClick();
        assertTrue(draw.isFinishing());
        assertEquals(List.of("drawClose"), calls);
    }

    @Test
    public void closeButtonClosesTheDraw() {
        IconDrawActivity draw = openDrawPage();
        ((ViewGroup) page(draw).getChildAt(0)).getChildAt(2).performClick();
        // The close control at title-bar child 2 must finish the activity.
        assertTrue(draw.isFinishing());
    }
}
