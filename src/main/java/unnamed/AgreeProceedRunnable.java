/*
 * Resumes startup on the activity held by the protocol callback once the user has agreed.
 */
package unnamed;

import com.selnoVio.VigameStartActivity;

class AgreeProceedRunnable implements Runnable {
    final ProtocolAgreementCallback protocol;

    AgreeProceedRunnable(ProtocolAgreementCallback protocol) {
        this.protocol = protocol;
    }

    public void run() {
        VigameStartActivity.continueStartup(protocol.activity);
    }
}
