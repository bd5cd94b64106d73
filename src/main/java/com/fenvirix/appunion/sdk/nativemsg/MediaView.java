/*
 * A FrameLayout that owns a single IJKVideoView filling it and forwards prepare, start, volume and
 * stop calls to that player.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.content.Context;
import android.widget.FrameLayout;

import com.fenvirix.appunion.sdk.video.IJKVideoView;
import com.fenvirix.appunion.sdk.video.VideoViewListener;

/**
 * 视频广告的媒体视图，第一个子视图是播放器 IJKVideoView
 */
public class MediaView extends FrameLayout {
    IJKVideoView mVideoView;

    public MediaView(Context context) {
        super(context);
        mVideoView = new IJKVideoView(context);
        addView(mVideoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void prepare(String path, VideoViewListener listener, String renderType) {
        mVideoView.prepare(path, listener, renderType);
    }

    public void startVideo() {
        mVideoView.start();
    }

    public void setVoiceOpen(boolean open) {
        // Voice on sets both channels to full volume and off sets both to 0; there is no level in
        // between.
        mVideoView.setVolume(open ? 1f : 0f, open ? 1f : 0f);
    }

    public void destroy() {
        // Only the player is stopped; the view stays in its parent.
        mVideoView.stop();
    }
}
