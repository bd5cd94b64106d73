/*
 * Response callback for a config request: it hands the body to Agreement.parseConfig and then, if
 * a listener was given, reports the agreement's flag. Parsing comes first, so the reported flag
 * already reflects the new config.
 */
package unnamed;

import com.selnoVio.Agreement;
import com.selnoVio.VigameReport;

public final class ConfigCallback implements VigameReport.NetResponseCallback {
    final Agreement agreement;
    final Agreement.OnResultListener listener;

    public ConfigCallback(Agreement agreement, Agreement.OnResultListener listener) {
        this.agreement = agreement;
        this.listener = listener;
    }

    @Override
    public void onResult(String body) {
        Agreement.parseConfig(agreement, body);
        if (listener != null) {
            listener.onResult(Agreement.agreementFlagOf(agreement));
        }
    }
}
