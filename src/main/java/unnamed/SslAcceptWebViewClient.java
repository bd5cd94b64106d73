/*
 * Answers every SSL error in a web view by cancelling the load, so a page with a certificate
 * problem is not shown.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnoVio.draw.WbDrawWebView;

public class SslAcceptWebViewClient extends WebViewClient {
	final WbDrawWebView webView;
	public SslAcceptWebViewClient(WbDrawWebView webView) {
		this.webView = webView;
	}
	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		sslErrorHandler.cancel();
	}
}
