/*
 * Wraps one BDCloudMediaPlayer that is built lazily in start and discarded by release. The scaling
 * mode, error listener and path are kept in fields, so they are applied to each new player.
 * setVideoPath and stopPlayback both release the current player. The background and foreground
 * hooks pause, and later resume, only playback that was running.
 */
package com.evvavik.qianyanyunshi.android.module.video.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * 百度云播放器的视图：持有播放器，按播放地址开始、暂停、停止播放，并把播放器的错误交给监听者。
 * A new player is opened on the first start after setVideoPath or stopPlayback.
 */
public class BDCloudVideoView extends FrameLayout {
    private static final String TAG = "BDCloudVideoView";
    private BDCloudMediaPlayer mMediaPlayer;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private String mVideoPath;
    /**
     * Zero until set. It is copied into each new player, so it survives setVideoPath and
     * stopPlayback.
     */
    private int mVideoScalingMode;
    private boolean mLogEnabled;
    /**
     * Set only when enterBackground actually paused playback, so enterForeground doesn't start a
     * video the user had paused.
     */
    private boolean mPausedInBackground;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setVideoScalingMode(int mode) {
        mVideoScalingMode = mode;
        // A live player gets the mode at once; otherwise start applies the stored value.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoScalingMode(mode);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
        // Same pattern as the scaling mode: applied now if a player exists, and later in start
        // otherwise.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnErrorListener(listener);
        }
    }

    /**
     * Drops the current player, so the next start opens the new path.
     */
    public void setVideoPath(String path) {
        log("setVideoPath " + path);
        release();
        mVideoPath = path;
    }

    public void start() {
        log("start");
        // A null player means there has been no start since the last release. The new player reads
        // the path stored at this moment.
        if (mMediaPlayer == null) {
            mMediaPlayer = new BDCloudMediaPlayer();
            mMediaPlayer.setVideoScalingMode(mVideoScalingMode);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setDataSource(mVideoPath);
        }
        // On an existing player this resumes, for example after pause or enterBackground.
        mMediaPlayer.start();
    }

    public void pause() {
        log("pause");
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Returns false when no player exists, so enterBackground then leaves the flag unset.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        log("stopPlayback");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        // release nulls the player, so a later start builds a fresh one from mVideoPath instead of
        // resuming.
        release();
    }

    /**
     * The stand-in player draws nothing, so there is no render surface to rebuild.
     */
    public void reSetRender() {
    }

    public void enterForeground() {
        if (mPausedInBackground) {
            // The flag is cleared before start, so a second enterForeground does nothing.
            mPausedInBackground = false;
            start();
        }
    }

    public void enterBackground() {
        if (isPlaying()) {
            mPausedInBackground = true;
            pause();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling after release is what every null check in this class relies on to know the
            // player is gone.
            mMediaPlayer = null;
        }
    }

    private void log(String msg) {
        if (mLogEnabled) {
            Log.d(TAG, msg);
        }
    }
}
