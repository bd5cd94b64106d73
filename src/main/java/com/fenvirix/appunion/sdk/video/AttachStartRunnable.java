/*
 * Runs on the UI thread once AttachCheckTask posts it, telling the view's VideoViewListener that
 * playback has started.
 */
package com.fenvirix.appunion.sdk.video;

class AttachStartRunnable implements Runnable {
    final AttachCheckTask task;


    AttachStartRunnable(AttachCheckTask attachCheckTask) {
        task = attachCheckTask;
    }

    @Override
    public void run() {
        task.listener.videoView.mListener.onVideoStartPlay();
    }
}
