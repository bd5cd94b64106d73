/*
 * Connects the TextureView's surface lifecycle to the player. When the texture becomes available,
 * it wraps it in a Surface, stores it on the view and hands it to the player, so frames render
 * there.
 */
package com.fenvirix.appunion.sdk.video;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

class TextureListener implements TextureView.SurfaceTextureListener {
    final IJKVideoView videoView;

    TextureListener(IJKVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(videoView.TAG,"onSurfaceTextureAvailable");
        videoView.mSurface = new Surface(surfaceTexture);
        videoView.mMediaPlayer.setSurface(videoView.mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(videoView.TAG,"onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(videoView.TAG,"onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture itself; mSurface is not
        // released here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
