package com.fenvirix.appunion.sdk.video;

import android.util.Log;
import android.view.View;

import java.util.Timer;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final IJKVideoView videoView;
    Timer timer;

    AttachStateListener(IJKVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Log.i(videoView.TAG,"addOnAttachStateChangeListener,Attached To Window ");

        // Polls only when prepare has set a listener, until the view is visible or detached. The
        // first check runs at once, then every 100 ms.
        if(videoView.mListener!=null) {
            timer = new Timer();
            timer.schedule(new AttachCheckTask(this), 0, 100);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Cleared, and the pending AttachCheckTask stopped, so that only the next attach reports a
        // start.
        videoView.isVisible = false;
        if (timer != null) {
            timer.cancel();
        }
        Log.i(videoView.TAG,"addOnAttachStateChangeListener,Detached From Window ");
    }
}
