/*
 * Launches the login activity from the given activity through VigameLoader, packaged as a Runnable
 * so the call can be posted.
 */
package unnamed;

import android.app.Activity;

import com.selnoVio.VigameLoader;

public final class LoginLauncher implements Runnable {
    final Activity activity;

    public LoginLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VigameLoader.launchLoginActivity(activity);
    }
}
