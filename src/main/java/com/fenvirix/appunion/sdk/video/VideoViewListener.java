/*
 * Callbacks for a video's download, preparation, playback start, finish and errors.
 */
package com.fenvirix.appunion.sdk.video;

public interface VideoViewListener {
    void onVideoDownloaded(String videoPath);

    void onVideoDownloadFail();

    void onVideoPrepared();

    void onVideoStartPlay();

    void onVideoFinish();

    void onVideoError(String errorMsg);
}
