// Plain stand-in for ijkplayer's IjkMediaPlayer, a native player that is not served and can't run here.
// It decodes no frames and plays no sound: it reads the duration and the picture size from the MP4
// header of a local file (mvhd and tkhd boxes), reports prepared for a file it can read and an error
// otherwise, and plays by the clock of the main looper, from the position to the end, then completes.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_IO = -1004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mStartedAt = -1;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private String mPath;
    private boolean mPrepared;
    private long mDuration;
    private int mWidth;
    private int mHeight;
    private long mPosition;
    private long mStartedAt = -1;

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(String path) {
        mPath = path;
    }

    /**
     * The surface is ignored in this stub, unlike ijkplayer, which renders decoded video onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void setVolume(float left, float right) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    readHeader(ByteBuffer.wrap(Files.readAllBytes(Paths.get(mPath))));
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                    }
                } catch (IOException | RuntimeException e) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                }
            }
        });
    }

    private void readHeader(ByteBuffer mp4) throws IOException {
        int mvhd = find(mp4, "mvhd", 0);
        if (mvhd < 0) {
            throw new IOException("no mvhd box: not an MP4 file");
        }
        boolean v1 = mp4.get(mvhd + 4) == 1;
        long timescale = mp4.getInt(mvhd + (v1 ? 24 : 16)) & 0xffffffffL;
        long duration = v1 ? mp4.getLong(mvhd + 28) : mp4.getInt(mvhd + 20) & 0xffffffffL;
        mDuration = duration * 1000 / timescale;
        for (int tkhd = find(mp4, "tkhd", 0); tkhd >= 0 && mWidth == 0; tkhd = find(mp4, "tkhd", tkhd + 4)) {
            int size = mp4.get(tkhd + 4) == 1 ? 92 : 80;
            mWidth = mp4.getInt(tkhd + size) >>> 16;
            mHeight = mp4.getInt(tkhd + size + 4) >>> 16;
        }
    }

    private static int find(ByteBuffer mp4, String type, int from) {
        byte[] tag = type.getBytes(StandardCharsets.US_ASCII);
        for (int i = from; i + 4 <= mp4.limit(); i++) {
            if (mp4.get(i) == tag[0] && mp4.get(i + 1) == tag[1] && mp4.get(i + 2) == tag[2] && mp4.get(i + 3) == tag[3]) {
                return i;
            }
        }
        return -1;
    }

    public void start() {
        if (!mPrepared || mStartedAt >= 0) {
            return;
        }
        if (mPosition >= mDuration) {
            mPosition = 0;
        }
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mCompletion, mDuration - mPosition);
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mStartedAt = -1;
        mHandler.removeCallbacks(mCompletion);
    }

    /**
     * Here the position moves at once and nothing reports a finished seek, unlike ijkplayer, which
     * seeks asynchronously and reports through its seek-complete listener.
     */
    public void seekTo(long msec) {
        boolean playing = mStartedAt >= 0;
        pause();
        mPosition = Math.max(0, Math.min(msec, mDuration));
        if (playing) {
            start();
        }
    }

    public void stop() {
        pause();
        mPrepared = false;
    }

    public void reset() {
        stop();
        mPosition = 0;
        mDuration = 0;
        mWidth = 0;
        mHeight = 0;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        return mStartedAt < 0 ? mPosition : Math.min(mDuration, mPosition + SystemClock.uptimeMillis() - mStartedAt);
    }

    public int getVideoWidth() {
        return mWidth;
    }

    public int getVideoHeight() {
        return mHeight;
    }
}
