/*
 * Sends one POST request with no body to a URL and, on HTTP 200, reads the whole response as UTF-8
 * text and passes it to the callback. Any other status or any exception ends the task without
 * calling the callback, so the callback only ever sees successful bodies. The connection is
 * disconnected in every case.
 */
package unnamed;

import com.selnoVio.VigameReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class NetGetTask implements Runnable {
    final String url;
    final VigameReport.NetResponseCallback callback;

    public NetGetTask(String url, VigameReport.NetResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void run() {
        HttpURLConnection conn = null;
        try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setDoInput(true);
            // 5 s to connect and 3 s to read; a timeout raises an IOException, which is only
            // printed.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST"); //POST请求
            int code = conn.getResponseCode();
            // Non-200 statuses fall through silently, with no callback and no log.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                StringBuilder ret = new StringBuilder();
                BufferedReader bf = new BufferedReader(new InputStreamReader(is, "utf-8"));
                // readLine drops line terminators, so a body of "a\nb" reaches the callback as
                // "ab".
                for (String line = bf.readLine(); line != null; line = bf.readLine()) {
                    ret.append(line);
                }
                bf.close();
                // A null callback is allowed; the body is then read and discarded.
                if (callback != null) {
                    callback.onResult(ret.toString());
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
