package com.fenvirix.appunion.sdk.video;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
    final IJKVideoView videoView;

    ErrorListener(IJKVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * The player's what and extra codes are passed on as text. Returning false means this
     * listener does not claim the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        videoView.mListener.onVideoError("setOnErrorListener,what=" + what + ",extra=" + extra);
        Log.i(videoView.TAG,"what=" + what + ",extra=" + extra);
        return false;
    }
}
