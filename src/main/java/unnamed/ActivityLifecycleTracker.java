/*
 * Keeps a shared count of started activities in VigameLoader and derives a background flag from
 * it. Each start raises the count and each stop lowers it; a stop that brings the count to zero
 * marks the app as in the background and, when an ad manager exists, records whether an awaken ad
 * suits right now.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selnoVio.VigameLoader;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        VigameLoader.incrementStartedActivityCount();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        VigameLoader.decrementStartedActivityCount();
        if (VigameLoader.getStartedActivityCount() == 0) {
            VigameLoader.setAppInBackground(true);
            if (VigameLoader.mADManager != null) {
                VigameLoader.setAwakenAdSuitable(VigameLoader.mADManager.isAwakenADSuitable());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroy seen while no activity is started clears the background flag set on the last
        // stop.
        if (VigameLoader.getStartedActivityCount() == 0) {
            VigameLoader.setAppInBackground(false);
        }
    }
}
