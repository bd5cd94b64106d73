/*
 * Hands the activity held by an AgreementResponseCallback to handleAgreementConfig; that callback
 * posts it to the UI thread once the response arrives.
 */
package unnamed;

import com.selnoVio.VigameStartActivity;

class AgreementCheckRunnable implements Runnable {
    final AgreementResponseCallback agreementCallback;

    AgreementCheckRunnable(AgreementResponseCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }

    public void run() {
        VigameStartActivity.handleAgreementConfig(agreementCallback.activity);
    }
}
