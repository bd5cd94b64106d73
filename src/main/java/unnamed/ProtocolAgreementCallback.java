/*
 * Reacts to the user's choice in the protocol dialog; agreeing resumes startup through runDelayed
 * with a delay of 100.
 */
package unnamed;

import com.libExtention.ProtocolCallBack;
import com.selnoVio.VigameStartActivity;

public class ProtocolAgreementCallback implements ProtocolCallBack {
    final VigameStartActivity activity;
    final String agreementType;

    public ProtocolAgreementCallback(VigameStartActivity activity, String agreementType) {
        this.activity = activity;
        this.agreementType = agreementType;
    }

    public void onUserAgree() {
        VigameStartActivity.runDelayed(activity, 100, new AgreeProceedRunnable(this));
    }

    public void onUserDecline() {
        // Declining type "1" or "4" resumes startup just as agreeing does; any other type finishes
        // the activity and ends the process. A null agreementType throws here.
        if (!agreementType.equals("1") && !agreementType.equals("4")) {
            activity.finish();
            System.exit(0);
        } else {
            VigameStartActivity.runDelayed(activity, 100, new AgreeRetryRunnable(this));
        }

    }
}
