/*
 * Stand-in for com.baidu.cloud.media.player.BDCloudMediaPlayer of the Baidu cloud media player SDK,
 * which Maven Central does not serve. A plain replacement, not the real SDK: written from this
 * app's callers only. It decodes and renders nothing; it keeps the data source and the
 * started/paused/released state, and reports an error when started without a usable source.
 */
package com.baidu.cloud.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class BDCloudMediaPlayer implements IMediaPlayer {
    private String mDataSource;
    /** Kept only: there is no renderer to scale. */
    private int mVideoScalingMode;
    private OnErrorListener mOnErrorListener;
    private boolean mPlaying;
    private boolean mReleased;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public void setVideoScalingMode(int mode) {
        mVideoScalingMode = mode;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * A source is usable when it is an address with a scheme or an existing file. Otherwise the
     * error is posted to the main thread, as a real player reports it after a failed open.
     */
    @Override
    public void start() {
        if (mReleased) {
            return;
        }
        if (isUsable(mDataSource)) {
            mPlaying = true;
        } else {
            mPlaying = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mReleased && mOnErrorListener != null) {
                        mOnErrorListener.onError(BDCloudMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    private static boolean isUsable(String path) {
        return !TextUtils.isEmpty(path) && (Uri.parse(path).getScheme() != null || new File(path).isFile());
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void stop() {
        mPlaying = false;
    }

    @Override
    public void release() {
        mPlaying = false;
        mReleased = true;
        mOnErrorListener = null;
    }
}
