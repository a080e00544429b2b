/*
 * Stand-in for com.baidu.cloud.media.player.IMediaPlayer of the Baidu cloud media player SDK, which
 * Maven Central does not serve. A plain replacement, not the real SDK: written from this app's
 * callers only (LivingBVideoViewStandard and BDCloudVideoView).
 */
package com.baidu.cloud.media.player;

public interface IMediaPlayer {
    int MEDIA_ERROR_UNKNOWN = 1;

    void setDataSource(String path);

    void setVideoScalingMode(int mode);

    void setOnErrorListener(OnErrorListener listener);

    void start();

    void pause();

    boolean isPlaying();

    void stop();

    void release();

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
