/*
 * Handles the back button of a WbWebDraw page by stepping back through the web view's history
 * while an earlier page exists, and closes the web view only when none remains.
 */
package unnamed;

import android.view.View;

import com.selnoVio.draw.WbWebDraw;

public class BackButtonListener implements android.view.View.OnClickListener {
    final WbWebDraw webDraw;
    public BackButtonListener(WbWebDraw webDraw) {
        this.webDraw = webDraw;
    }
    @Override
    public void onClick(View view) {
        if (webDraw.mWebView.canGoBack()) {
            webDraw.mWebView.goBack();
        } else {
            webDraw.closeWebView();
        }
    }
}
