/*
 * Closes the WbWebDraw web view at once on a click, without first stepping back through the page
 * history.
 */
package unnamed;

import android.view.View;

import com.selnoVio.draw.WbWebDraw;

public class CloseButtonListener implements android.view.View.OnClickListener {
    final WbWebDraw webDraw;
    public CloseButtonListener(WbWebDraw webDraw) {
        this.webDraw = webDraw;
    }
    @Override
    public void onClick(View view) {
        webDraw.closeWebView();
    }
}
