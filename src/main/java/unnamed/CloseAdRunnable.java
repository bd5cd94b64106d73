/*
 * Carries an ad position so that, when run, the web view's draw listener closes that ad on
 * whichever thread executes the runnable.
 */
package unnamed;

import com.selnoVio.draw.WbDrawWebView;

public class CloseAdRunnable implements Runnable {
    final WbDrawWebView webView;
    final String position;

    public CloseAdRunnable(WbDrawWebView webView, String position) {
        this.webView = webView;
        this.position = position;
    }

    @Override
    public void run() {
        webView.mWebDrawListener.closeAd(position);
    }
}
