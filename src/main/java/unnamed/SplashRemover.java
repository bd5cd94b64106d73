/*
 * Removes the splash screen through VigameLoader, packaged as a Runnable so the call can be
 * posted.
 */
package unnamed;

import com.selnoVio.VigameLoader;

public final class SplashRemover implements Runnable {
    @Override
    public void run() {
        VigameLoader.removeSplash();
    }
}
