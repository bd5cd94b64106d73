/*
 * Timer task that waits until the view's isVisible flag is set, then posts the start report to the
 * UI thread and cancels itself, so it reports only once.
 */
package com.fenvirix.appunion.sdk.video;

import java.util.TimerTask;

class AttachCheckTask extends TimerTask {
    final AttachStateListener listener;

    AttachCheckTask(AttachStateListener attachStateListener) {
        listener = attachStateListener;
    }

    @Override
    public void run() {
        if(listener.videoView.isVisible){
            listener.videoView.post(new AttachStartRunnable(this));
            this.cancel();
        }
    }
}
