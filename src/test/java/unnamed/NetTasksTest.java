/*
 * Runs each network task directly on the test thread against the test server: a GET passes the raw
 * body, even one that is not JSON, to its callback, a report POST sends its body once, and the
 * POST and the connection check both try three times on a failing path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fenvirix.appunion.sdk.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetTasksTest {
    final String base = TestServer.get().base;

    @Test
    public void netGetTaskHandsTheBodyToItsCallback() {
        String[] body = new String[1];
        new NetGetTask(base + "/getMmparam/v1?appid=app_bad", result -> body[0] = result).run();
        assertEquals("not json", body[0]);
    }

    @Test
    public void netPostReportTaskPostsItsJsonBodyOnce() {
        new NetPostReportTask(base + "/report/event", "{\"event\":\"打开\"}").run();
        assertEquals(List.of("/report/event {\"event\":\"打开\"}"), TestServer.requests("/report/event"));
    }

    @Test
    public void bothRetryTasksTryThreeTimesAgainstAFailingServer() {
        new NetPostReportTask(base + "/failing/post", "{}").run();
        new ConnectionCheckTask(base + "/failing/check").run();
        // A path that answers gets one request, showing that a success ends the retries.
        new ConnectionCheckTask(base + "/report/check").run();
        assertEquals(3, TestServer.requests("/failing/post").size());
        assertEquals(3, TestServer.requests("/failing/check").size());
        assertEquals(1, TestServer.requests("/report/check").size());
    }
}
