package com.fenvirix.appunion.sdk.video;

import android.util.Log;
import android.view.View;

import java.util.Timer;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final IJKVideoView videoView;

    AttachStateListener(IJKVideoView iJKVideoView) {
        videoView = iJKVideoView;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Log.i(videoView.TAG,"addOnAttachStateChangeListener,Attached To Window ");

        // Polls only when the view is shown and prepare has set a listener. The first check runs
        // at once, then every 100 ms.
        if(videoView.isShown()&&videoView.mListener!=null) {
            Timer timer = new Timer();
            timer.schedule(new AttachCheckTask(this), 0, 100);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Cleared so that a pending AttachCheckTask keeps waiting instead of reporting a start.
        videoView.isVisible = false;
        Log.i(videoView.TAG,"addOnAttachStateChangeListener,Detached From Window ");
    }
}
