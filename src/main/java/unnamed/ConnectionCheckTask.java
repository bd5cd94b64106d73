/*
 * Probes a URL with plain GET requests, up to three attempts, and stops at the first HTTP 200; the
 * outcome only goes to the log.
 */
package unnamed;

import com.selnoVio.VigameLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ConnectionCheckTask implements Runnable {
    final String url;
    int retriesLeft;

    public ConnectionCheckTask(String url) {
        this.url = url;
        //循环请求3次
        retriesLeft = 3;
    }

    public void run() {
        // retriesLeft is kept on the instance, so running the same object again after it finishes
        // makes no attempts.
        while (retriesLeft > 0) {
            HttpURLConnection conn = null;
            try {
                URL requestUrl = new URL(url);
                conn = (HttpURLConnection) requestUrl.openConnection();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    VigameLog.d("", "CONNECTED SUCCESS ");
                    break;
                } else {
                    VigameLog.d("", "ERROR CONNECTED");
                }
            } catch (IOException e) {
                e.printStackTrace();
                VigameLog.d("", "CONNECTED Exception...");
            } finally {
                // Counting in finally covers success, error status and exception alike, so the
                // loop makes at most three requests, each disconnected before the next.
                --retriesLeft;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
