/*
 * Calls VigameStartActivity.runStartup on the held activity, packaged as a Runnable so startup can
 * be posted.
 */
package unnamed;

import com.selnoVio.VigameStartActivity;

public class StartupRunnable implements Runnable {
    final VigameStartActivity activity;

    public StartupRunnable(VigameStartActivity activity) {
        this.activity = activity;
    }

    public void run() {
        VigameStartActivity.runStartup(activity);
    }
}
