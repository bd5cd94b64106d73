package com.fenvirix.appunion.sdk.video;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
    final IJKVideoView videoView;

    ErrorListener(IJKVideoView iJKVideoView) {
        videoView = iJKVideoView;
    }

    /**
     * i and j are the player's what and extra codes, passed on as text. Returning false means this
     * listener does not claim the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int j) {
        videoView.mListener.onVideoError("setOnErrorListener,what=" + i + ",extra=" + j);
        Log.i(videoView.TAG,"what=" + i + ",extra=" + j);
        return false;
    }
}
