/*
 * Turns relative ad coordinates into pixels and asks the web view's draw listener to open a
 * message ad at the given position.
 */
package unnamed;

import android.util.Log;

import com.selnoVio.draw.WbDrawWebView;

public class OpenMsgAdRunnable implements Runnable {
    final WbDrawWebView webView;
    final String position;
    final float relX;
    final float relY;
    final float relWidth;
    final float relHeight;

    public OpenMsgAdRunnable(WbDrawWebView webView, String position, float relX, float relY, float relWidth, float relHeight) {
        this.webView = webView;
        this.position = position;
        this.relX = relX;
        this.relY = relY;
        this.relWidth = relWidth;
        this.relHeight = relHeight;
    }

    @Override
    public void run() {
        // setWH runs before widthPixels and heightPixels are read below.
        webView.setWH();
        Log.i(webView.TAG, "openMsgAd position:" + position + "" + relX + "" + relY + ",width=" + relWidth + ",height=" + relHeight);
        // Each fraction is multiplied by the matching screen dimension and truncated to int, and y
        // also gets dip2px(40) added; relX 0.5 with widthPixels 1080 gives x 540.
        webView.mWebDrawListener.openMsgAd(position, (int) (relX * webView.widthPixels), (int) (relY * webView.heightPixels + webView.dip2px(40.0F)), (int) (relWidth * webView.widthPixels), (int) (relHeight * webView.heightPixels));
    }
}
