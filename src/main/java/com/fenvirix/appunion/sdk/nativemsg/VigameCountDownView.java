/*
 * A TextView that counts down a length given in milliseconds, showing whole seconds rounded up,
 * and tells an optional listener when counting starts and ends.
 */
package com.fenvirix.appunion.sdk.nativemsg;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时视图：按秒显示剩余时间，结束时回调
 */
public class VigameCountDownView extends TextView {
    private long mTimeLength;
    private CountDownTimer mTimer;
    private CountDownTimerListener mListener;

    public VigameCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param timeLength 单位是毫秒
     */
    public void setTimeLength(long timeLength) {
        mTimeLength = timeLength;
    }

    public void start() {
        // Restarting cancels the earlier timer, so only one timer updates the text at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Adding 999 before dividing rounds up: 5000 ms shows 5, 4001 ms also shows 5, and 0 shows
        // 0.
        setText(String.valueOf((mTimeLength + 999) / 1000));
        mTimer = new CountDownTimer(mTimeLength, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The finish does not touch the text, so the last value shown stays until
                // setEndText.
                if (mListener != null) {
                    mListener.onFinishCount();
                }
            }
        }.start();
        // onStartCount fires only after the timer has started, and only if a listener was set
        // before start.
        if (mListener != null) {
            mListener.onStartCount();
        }
    }

    public void setEndText(String text) {
        // A timer that is still running overwrites this text on its next tick.
        setText(text);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        mListener = listener;
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }
}
