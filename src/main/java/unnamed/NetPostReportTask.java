/*
 * Posts a JSON body to a URL and retries, up to three attempts in all, until the server answers
 * HTTP 200; the response text is only logged. Each attempt opens a fresh connection with a 3 s
 * connect timeout and no read timeout set here.
 */
package unnamed;

import com.selnoVio.VigameLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetPostReportTask implements Runnable {
    final String url;
    final String body;
    int retriesLeft;

    public NetPostReportTask(String url, String body) {
        this.url = url;
        this.body = body;
        retriesLeft = 3;
    }

    public void run() {
        // retriesLeft lives on the instance, so a second run of the same object does nothing. A
        // null body throws a NullPointerException at getBytes, which is not caught and ends the
        // run after the finally block.
        while (retriesLeft > 0) {
            HttpURLConnection conn = null;
            try {
                URL requestURL = new URL(url);
                conn = (HttpURLConnection) requestURL.openConnection();
                conn.setConnectTimeout(3000);
                conn.setDoInput(true); //允许从流中读取返回信息
                conn.setDoOutput(true); //允许传递流信息
                conn.setRequestMethod("POST");
                conn.setUseCaches(false); //禁用缓存
                conn.setRequestProperty("Content-Type", "application/json");//以json形式传递数据
                // The length is the UTF-8 byte count, not the character count, so a body holding
                // "中" (one character, three bytes) declares 3; the write below encodes the same
                // bytes again.
                conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes("utf-8").length));
                conn.connect();
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("utf-8"));
                conn.getResponseCode();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    InputStream is = conn.getInputStream();
                    StringBuilder ret = new StringBuilder();
                    BufferedReader bf = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    // Lines are joined without separators, as in NetGetTask.
                    for (String line = bf.readLine(); line != null; line = bf.readLine()) {
                        ret.append(line);
                    }
                    bf.close();
                    VigameLog.d("", "netPostReport  SUCCESS  ret " + ret.toString());
                    break;
                } else {
                    VigameLog.d("", "netPostReport  CONNECTED ERROR");
                }
            } catch (IOException e) {
                e.printStackTrace();
                VigameLog.d("", "netPostReport  CONNECTED Exception...");
            } finally {
                // Successes, non-200 answers and exceptions all use up an attempt, so three
                // failures in a row end the loop.
                --retriesLeft;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
