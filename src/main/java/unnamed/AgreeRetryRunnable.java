/*
 * Resumes startup on the protocol callback's activity; it is queued when the user declines an
 * agreement of type "1" or "4".
 */
package unnamed;

import com.selnoVio.VigameStartActivity;

class AgreeRetryRunnable implements Runnable {
    final ProtocolAgreementCallback protocol;

    AgreeRetryRunnable(ProtocolAgreementCallback protocol) {
        this.protocol = protocol;
    }

    public void run() {
        VigameStartActivity.continueStartup(protocol.activity);
    }
}
