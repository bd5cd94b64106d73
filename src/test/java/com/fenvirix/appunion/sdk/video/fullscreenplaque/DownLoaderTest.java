/*
 * Robolectric tests for the DownLoader singleton, using files served by TestServer; recorder turns
 * each listener call into a string. The video test checks three things: two listeners registered
 * for one URL before it finishes get the same result, a finished URL is answered again at once
 * with the saved file, and downloading another URL leaves that file in place. The failure test
 * checks that a new listener for a failed URL gets its own result while the first listener is not
 * called again. The apk test checks the progress reports, the progress notification and the
 * install intent, which goes through the file provider.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvirix.appunion.sdk.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoaderTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Records what reaches a listener: "progress N", "ok PATH" or "fail MSG". */
    static DownLoader.DownListener recorder(List<String> events) {
        return new DownLoader.DownListener() {
            @Override
            public void onDownloading(int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onDownloadSuccess(String path) {
                events.add("ok " + path);
            }

            @Override
            public void onDownloadFail(String msg) {
                events.add("fail " + msg);
            }
        };
    }

    @Test
    public void videoReachesEveryListenerThenComesFromTheCache() {
        DownLoader.getInstance().apkTime = 0; // as in a run that has downloaded no apk yet
        String url = TestServer.get().base + "/files/video.mp4?downloader";
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        DownLoader.getInstance().downLod(app, url, DownLoader.TYPE_Video, recorder(first));
        // The second call is made before the first download finishes, so it must receive exactly
        // the same result as the first.
        DownLoader.getInstance().downLod(app, url, DownLoader.TYPE_Video, recorder(second));
        TestServer.await(() -> !first.isEmpty());
        assertEquals(first, second);
        // Removing the leading "ok " leaves the saved file's path. The saved file must be the same
        // length as the served stub file.
        String path = first.get(0).substring(3);
        assertEquals(new File("stubs/files/video.mp4").length(), new File(path).length());

        List<String> cached = new ArrayList<>();
        // There is no await here: a URL that has already been downloaded answers synchronously
        // with the same path.
        DownLoader.getInstance().downLod(app, url, DownLoader.TYPE_Video, recorder(cached));
        assertEquals(first, cached);

        List<String> other = new ArrayList<>();
        // Appending 2 makes a different URL. After it finishes, the first saved file must still
        // exist.
        DownLoader.getInstance().downLod(app, url + "2", DownLoader.TYPE_Video, recorder(other));
        TestServer.await(() -> !other.isEmpty());
        assertTrue(new File(path).exists());
    }

    @Test
    public void failedDownloadFailsAgainForTheNextListener() {
        List<String> events = new ArrayList<>();
        DownLoader.getInstance().downLod(app, TestServer.get().base + "/files/none.mp4", DownLoader.TYPE_Video, recorder(events));
        TestServer.await(() -> !events.isEmpty());
        assertTrue(events.get(0).startsWith("fail "));
        List<String> retry = new ArrayList<>();
        DownLoader.getInstance().downLod(app, TestServer.get().base + "/files/none.mp4", DownLoader.TYPE_Video, recorder(retry));
        TestServer.await(() -> !retry.isEmpty());
        // The retry received its own answer, while the first listener still holds its single
        // event.
        assertEquals(1, events.size());
    }

    @Test
    public void apkReportsProgressNotifiesAndStartsTheInstall() throws Exception {
        TestServer.forgetFileProviderRoots();
        List<String> events = new ArrayList<>();
        DownLoader.getInstance().downLod(app, TestServer.get().base + "/files/app.apk?downloader", DownLoader.TYPE_Apk, recorder(events));
        TestServer.await(() -> events.stream().anyMatch(e -> e.startsWith("ok ")));
        // Progress starts at 0 and reaches 100. More than five events in total, counting the final
        // ok, shows that intermediate values were reported.
        assertEquals("progress 0", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertTrue(events.size() > 5);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry a progress of 100 once the download has
        // finished.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        // The install intent views the apk with the package-archive type, through the
        // videofileProvider authority under the app's package name.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".videofileProvider", install.getData().getAuthority());
    }
}
