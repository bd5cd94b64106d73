/*
 * Delivers a successful response to Request's listener on the thread of Request's Handler, then
 * logs the response text.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import com.fenvirix.android.common.logging.Log;

class ResultRunnable implements Runnable {
    final RequestRunnable runnable;

    final String result;

    ResultRunnable(RequestRunnable requestRunnable, String result) {
        runnable = requestRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        runnable.request.mResultListener.onSuccess(result);
        Log.w("FullScreen", "result=" + result);
    }
}
