/*
 * Robolectric tests for the Request singleton. The request helper writes the channel into the
 * app's meta-data, clears results, sends a JSON body naming a placement and waits for onSuccess or
 * onFail. The tests check that a success arrives on the main looper, that the server received the
 * body Base64-encoded and then URL-encoded in the query, that an unknown placement reaches onFail
 * with a fixed message, and that the GooglePlay channel is sent to the /en/ path.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.fenvirix.appunion.sdk.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> results = new CopyOnWriteArrayList<>();
    final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();

    void request(String channel, String placementId) {
        Bundle metaData = new Bundle();
        metaData.putString("com.vigame.sdk.channel", channel);
        // The channel comes from application meta-data, and the GooglePlay test shows it changes
        // the URL, so each call rewrites it before the request.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        results.clear();
        // The name contains non-ASCII characters and a >, so the encoding check in the first test
        // covers characters that need escaping.
        Request.getInstance().requestData(app, "{\"placementId\":\"" + placementId + "\",\"name\":\"插屏>\"}", new Request.RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                results.add("ok " + result);
            }

            @Override
            public void onFail(String error) {
                results.add("fail " + error);
            }
        });
        TestServer.await(() -> !results.isEmpty());
    }

    @Test
    public void answerReachesOnSuccessOnTheMainThread() throws Exception {
        TestServer.get();
        request("huawei", "fs1");
        assertEquals(TestServer.get().base + "/files/video.mp4", new JSONObject(results.get(0).substring(3)).getString("videoUrl"));
        assertEquals(List.of(true), onMainThread);
        // The expected query is the body's bytes as standard Base64, then URL-encoded, because
        // Base64 output can contain +, / and =.
        String asked = URLEncoder.encode(Base64.getEncoder().encodeToString("{\"placementId\":\"fs1\",\"name\":\"插屏>\"}".getBytes()), "utf-8");
        assertEquals(1, TestServer.requests("/apiPlaqueVideo/v1?v=" + asked).size());
    }

    @Test
    public void failingServerReachesOnFail() {
        TestServer.get();
        request("huawei", "unknown");
        // An unknown placement gets no usable answer, so onFail receives the fixed no-response
        // message.
        assertEquals("fail 请求数据失败,网络无响应", results.get(0));
    }

    @Test
    public void googleChannelAsksTheSecondUrl() {
        TestServer.get();
        request("GooglePlay", "fs1");
        assertTrue(results.get(0).startsWith("ok "));
        // With the GooglePlay channel, the request must reach the /en/ variant of the path.
        assertEquals(1, TestServer.requests("/en/apiPlaqueVideo/v1").size());
    }
}
