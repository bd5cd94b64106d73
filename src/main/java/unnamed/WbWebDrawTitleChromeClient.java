/*
 * Stores every received page title in webDraw.tittle, even null or empty, and shows it in tvTittle
 * only when that view exists and the title has text, leaving the shown text unchanged otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selnoVio.draw.WbWebDraw;

public class WbWebDrawTitleChromeClient extends WebChromeClient {
    final WbWebDraw webDraw;

    public WbWebDrawTitleChromeClient(WbWebDraw webDraw) {
        this.webDraw = webDraw;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        webDraw.tittle = title;
        if (webDraw.tvTittle != null) {
            if (!TextUtils.isEmpty(title)) {
                webDraw.tvTittle.setText(title);
            }
        }
    }
}
