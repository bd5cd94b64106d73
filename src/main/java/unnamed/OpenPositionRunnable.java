/*
 * Tells the draw listener to open the ad at a position, then records the position in positionSet,
 * so the set gains it only after onOpenAd returns normally.
 */
package unnamed;

import android.util.Log;

import com.selnoVio.draw.WbDrawWebView;

public class OpenPositionRunnable implements Runnable{
	final WbDrawWebView webView;
	final String position;
	public OpenPositionRunnable(WbDrawWebView webView, String position) {
		this.webView = webView;
		this.position = position;
	}
	@Override
	public void run() {
		webView.mWebDrawListener.onOpenAd(position);
		webView.positionSet.add(position);
		Log.i(webView.TAG, "open position:" + position);
	}
}
