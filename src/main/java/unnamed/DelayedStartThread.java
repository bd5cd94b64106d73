/*
 * Sleeps on its own thread for VigameLoader.getStartDelay() milliseconds, then posts a
 * DelayedStartRunnable to the activity's UI thread; an interrupt only cuts the wait short, and the
 * runnable is still posted.
 */
package unnamed;

import android.app.Activity;

import com.selnoVio.VigameLoader;

public final class DelayedStartThread extends Thread {
    final Activity activity;

    public DelayedStartThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(VigameLoader.getStartDelay());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new DelayedStartRunnable(this));
    }
}
