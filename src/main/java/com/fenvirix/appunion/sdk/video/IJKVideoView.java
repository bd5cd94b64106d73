/*
 * Plays a URL through an IjkMediaPlayer drawn into a child TextureView, and reports prepared,
 * started, finished and error events to a VideoViewListener. init builds the player and the
 * texture view. It also wires TextureListener, which supplies the Surface, and
 * AttachStateListener, which polls for the first visible start. prepare must come before start or
 * a visibility change, since it sets mListener and adType; start registers the completion
 * callback. The helper listener classes read and write the package-private fields directly, so
 * those fields are shared state. stop releases and clears the player, and nothing here creates it
 * again.
 */
package com.fenvirix.appunion.sdk.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvirix.appunion.sdk.nativemsg.NativeData;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKVideoView extends FrameLayout {

    private TextureView mTextureView;

    IjkMediaPlayer mMediaPlayer;

    VideoViewListener mListener;

    Surface mSurface;

    String  TAG ="IJKVideoView";

    boolean isVideoFinished = false;

    /**
     * Set by start on the UI thread and cleared on detach, but read by AttachCheckTask on the
     * Timer thread, hence volatile.
     */
    volatile boolean isVisible = false;

    private String adType;

    private TextureView.SurfaceTextureListener mTextureListener = new TextureListener(this);

    public IJKVideoView(@NonNull Context context) {
        this(context, null);
    }

    public IJKVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IJKVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Log.i(TAG,"init()");
        // One player per view, created with the view; in the code here only stop releases it.
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mTextureView = new TextureView(getContext());
        addView(mTextureView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(mTextureListener);
        // Registered once here, so each attach to a window begins a new start poll, provided
        // prepare has already run.
        addOnAttachStateChangeListener(new AttachStateListener(this));
    }

    /**
     * reset puts the reused player back to idle so that a new source can be set. prepareAsync
     * returns at once, and PreparedListener reports readiness later. An exception from reset,
     * setDataSource or prepareAsync goes to onVideoError rather than propagating.
     */
    public void prepare(String url, VideoViewListener listener,String adType) {
        mListener = listener;
        this.adType = adType;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener(new ErrorListener(this));
        } catch (Exception e) {
            mListener.onVideoError(e.getMessage());
        }
    }

    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    public long getCurrentProgress() {
        return mMediaPlayer.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mMediaPlayer.seekTo(pos);
    }

    /**
     * Unlike prepare, sets no callbacks and leaves adType and mListener as they were; failures are
     * only printed.
     */
    public void reset(String url) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Needs adType from prepare. For "videoMsg" and "plaqueVideo", once playback has completed,
     * later calls (including visibility changes) do not replay it. Playing sets isVisible, which
     * AttachCheckTask polls before reporting a start.
     */
    public void start() {

        if((adType.equals(NativeData.TypeVideoMsg)||adType.equals(NativeData.TypePlaqueVideo))&&isVideoFinished){
            return;
        }
                if (mMediaPlayer != null) {
                    isVisible = true;
                    mMediaPlayer.start();
                    // Each start sets a new CompletionListener, which replaces the previous one.
                    mMediaPlayer.setOnCompletionListener(new CompletionListener(this));
                }

    }

    /**
     * Leaves mMediaPlayer and mTextureView null; getDuration, seekTo, decodeFrame and the other
     * methods without a null check must not run afterwards.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mTextureView != null) {
            mTextureView.setSurfaceTextureListener(null);
            mTextureView.destroyDrawingCache();
            mTextureView = null;
            mTextureListener = null;
        }

        if (mSurface != null) {
            mSurface = null;
        }
        destroyDrawingCache();
    }

    public Bitmap decodeFrame() {
        // getBitmap returns null until the texture's surface is available.
        return mTextureView.getBitmap();
    }

    public int getMediaWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public int getMediaHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public void setVolume(float left, float right) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    /**
     * VISIBLE starts playback; the start is reported once by AttachCheckTask. GONE leaves playback
     * as it is.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE pauses without touching isVisible, so a later VISIBLE restarts through start.
        if (visibility == View.INVISIBLE) {
            Log.i(TAG,"onVisibilityChanged = INVISIBLE,pause video");
             pause();
        } else if (visibility == View.VISIBLE) {
            Log.i(TAG,"onVisibilityChanged = VISIBLE,start video");
            start();
        } else {
            Log.i(TAG,"onVisibilityChanged = GONE");
        }
    }


    @Override
    public void addOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        super.addOnAttachStateChangeListener(listener);
    }
}
