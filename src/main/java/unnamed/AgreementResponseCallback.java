/*
 * Stores the agreement config response under "config" in the "vigame_agreement_data" preferences,
 * then posts AgreementCheckRunnable so the activity handles the config on the UI thread.
 */
package unnamed;

import com.selnoVio.VigameLog;
import com.selnoVio.VigameReport;
import com.selnoVio.VigameStartActivity;

public class AgreementResponseCallback implements VigameReport.NetResponseCallback {
    final VigameStartActivity activity;

    public AgreementResponseCallback(VigameStartActivity activity) {
        this.activity = activity;
    }

    public void onResult(String body) {
        // A null body leaves any config stored earlier untouched, yet the UI-thread check still
        // runs.
        if (body != null) {
            activity.getSharedPreferences("vigame_agreement_data", 0).edit().putString("config", body).apply();
        }

        VigameLog.i("VigameStartActivity", "checkAgreement   s_body =  " + body);
        activity.runOnUiThread(new AgreementCheckRunnable(this));
    }
}
