/*
 * Prepared callback, fired once prepareAsync from prepare completes; it logs the duration and
 * tells the view's listener that playback can begin.
 */
package com.fenvirix.appunion.sdk.video;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final IJKVideoView videoView;

    PreparedListener(IJKVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        Log.i(videoView.TAG,"video prepared,duration:"+videoView.mMediaPlayer.getDuration());
        videoView.mListener.onVideoPrepared();
    }
}
