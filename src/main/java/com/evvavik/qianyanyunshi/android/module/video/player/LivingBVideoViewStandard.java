/*
 * Combines a BDCloudVideoView, created in code and inserted at the back of a holder, with a
 * LivingBVideoViewController from the layout. setResource gives the path to the player and the
 * title and online flag to the controller, then calls startPlay. startPlay resets the player and
 * leaves the decision to actually play to the controller. The host screen forwards its lifecycle
 * calls here. Pausing records whether playback was interrupted, so resuming restarts only in that
 * case.
 */
package com.evvavik.qianyanyunshi.android.module.video.player;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.evvavik.qianyanyunshi.android.R;

/**
 * 视频播放
 */
public class LivingBVideoViewStandard extends FrameLayout implements IMediaPlayer.OnErrorListener {
    private BDCloudVideoView mPlayer;
    private LivingBVideoViewController mController;
    private FrameLayout mVideoHolder;
    private Context context;
    private LivingBVideoViewStandard.onBackListener onBackListener;
    /**
     * True only between an onPause that paused a playing video and the next onResume.
     */
    boolean isPausedByOnPause = false;

    public LivingBVideoViewStandard(@NonNull Context context) {
        super(context);
        init(context);
    }


    public LivingBVideoViewStandard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingBVideoViewStandard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.living_video_view_standard, this);
        mPlayer = new BDCloudVideoView(context);
        mController = view.findViewById(R.id.mController);
        mVideoHolder = view.findViewById(R.id.mVideoHolder);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the video beneath any other child of the holder.
        mVideoHolder.addView(mPlayer, 0, params);
        // 关闭日志
        mPlayer.setLogEnabled(false);
        // 设置视频缩放模式
        mPlayer.setVideoScalingMode(2);
        mPlayer.setOnErrorListener(this);
        // The controller needs this same player to start and pause it and to check isPlaying on
        // taps.
        mController.setPlayer(mPlayer);
    }

    public void startPlay() {
        // 重置播放器，为重新播放做准备
        mPlayer.stopPlayback();
        // These run before the controller's network and online checks. So the player is already
        // stopped even when the controller then declines to play.
        mPlayer.reSetRender();
        mController.startPlay();
    }


    //设置播放地址,播放
    public void setResource(String videoPath, String title, boolean isOnLine) {
        mPlayer.setVideoPath(videoPath);
        mController.setResource(title, isOnLine);
        startPlay();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Shows the controller's reload hint, which only appears for online cameras.
        mController.setErrorHint();
        return false;
    }

    /*
     * on pause
     */
    public void onPause() {
        // A video the user paused is not playing at this point, so it is not restarted on resume.
        if (mPlayer.isPlaying()) {
            isPausedByOnPause = true;
            mPlayer.pause();
        }
    }

    /*
     * on resume
     */
    public void onResume() {
        if (isPausedByOnPause) {
            isPausedByOnPause = false;
            mPlayer.start();
        }
    }

    /*
     * on restart
     */
    public void onRestart() {
        if (mPlayer != null) {
            mPlayer.enterForeground();
        }
    }

    /*
     * on stop
     */
    public void onStop() {
        if (mPlayer != null) {
            mPlayer.enterBackground();
        }
    }


    /*
     * on_destroy
     */
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stopPlayback();
            mPlayer.release();
        }
    }

    /**
     * Passed straight to the controller, which owns the back button.
     */
    public void setOnBackListener(onBackListener onBackListener) {
        mController.setOnBackListener(onBackListener);
    }

    public interface onBackListener {
        void onBack();
    }
}
