/*
 * Completion callback that reports the finish to the view's listener, then sets isVideoFinished,
 * which makes start() ignore later calls for the two ad types it checks.
 */
package com.fenvirix.appunion.sdk.video;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final IJKVideoView videoView;

    CompletionListener(IJKVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        Log.i(videoView.TAG,"setOnCompletionListener");
        videoView.mListener.onVideoFinish();
        videoView.isVideoFinished=true;
    }
}
