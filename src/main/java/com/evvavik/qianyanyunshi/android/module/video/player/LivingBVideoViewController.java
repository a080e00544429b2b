/*
 * Draws the control overlay above a BDCloudVideoView: a title, the online status, a hint panel
 * whose single button either reloads or continues, and a bottom bar. The host passes the player in
 * through setPlayer, then calls setResource followed by startPlay. startPlay only starts the
 * player when the camera is online and the network check passes. Each tap during playback restarts
 * two Timers: one hides the bar after five seconds, the other pauses playback after five minutes
 * without taps. Their callbacks run off the UI thread and post view changes through mainHandler.
 * An error, or detaching from the window, cancels both timers.
 */
package com.evvavik.qianyanyunshi.android.module.video.player;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvavik.qianyanyunshi.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频控制类
 */
public class LivingBVideoViewController extends FrameLayout implements View.OnClickListener {
    private FrameLayout mRootView;
    private FrameLayout mHintLayout;
    private TextView mHintText;
    private TextView mContinueBtn;
    //标题
    private TextView mTitleText;
    //状态
    private TextView mStatusText;
    private LinearLayout mBottomLayout;
    /**
     * Stored here and called from the back button. The outer view only forwards the listener.
     */
    private LivingBVideoViewStandard.onBackListener onBackListener;
    //返回图标
    private ImageView mBackBtn;

    private Timer barTimer;//5秒后不做操作，隐藏ui
    private Timer activeTimer;//5分钟不做操作，暂停视频
    /**
     * Bound to the looper of the thread that constructs the view, which is the thread the posted
     * view updates run on.
     */
    private Handler mainHandler = new Handler();
    private BDCloudVideoView mPlayer;
    private boolean isFull;
    private Context context;
    /**
     * Set once the user taps the button while online, which includes accepting the data-cost
     * prompt. After that, mobile networks no longer raise the prompt. Nothing here resets it.
     */
    private boolean mobileCanPlay;
    private boolean isOnLine;//是否在线

    public LivingBVideoViewController(@NonNull Context context) {
        super(context);
        init(context);
    }


    public LivingBVideoViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingBVideoViewController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates into this view itself, so the lookups below search its own children. All three
        // click listeners route to onClick.
        View view = View.inflate(context, R.layout.living_controller, this);
        mBackBtn = view.findViewById(R.id.mBackBtn);
        mHintText = view.findViewById(R.id.mHintText);
        mContinueBtn = view.findViewById(R.id.mContinueBtn);
        mHintLayout = view.findViewById(R.id.mHintLayout);
        mRootView = view.findViewById(R.id.mRootView);
        //标题
        mTitleText = view.findViewById(R.id.mTitleText);
        mStatusText = view.findViewById(R.id.mStatusText);
        mBottomLayout = view.findViewById(R.id.mBottomLayout);

        mRootView.setOnClickListener(this);
        mContinueBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
    }

    public void setResource(String title, boolean isOnLine) {
        mTitleText.setText(title);
        this.isOnLine = isOnLine;
        // Offline shows the hint panel with a reload button. Online leaves the panel untouched,
        // and startPlay hides it later if playback is allowed.
        if (isOnLine) {
            mStatusText.setText("在线");
        } else {
            mStatusText.setText("离线");
            mHintLayout.setVisibility(VISIBLE);
            mHintText.setText("当前相机处于离线状态，无法播放");
            mContinueBtn.setText("重新加载");
        }
    }

    public void setOnBackListener(final LivingBVideoViewStandard.onBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mContinueBtn) {
            // While online, the tap counts as consent to mobile data and retries playback.
            // Offline, the tap does nothing, so the offline hint stays on screen.
            if (isOnLine) {
                mobileCanPlay = true;
                startPlay();
            }
        } else if (id == R.id.mRootView) {
            onClickEmptyArea();

        } else if (id == R.id.mBackBtn) {
            if (onBackListener != null) {
                onBackListener.onBack();
            }

        }
    }

    //点击空白区域时
    private void onClickEmptyArea() {
        // Taps only toggle the bar while the video is playing. Each toggle also restarts both
        // timers, even when the tap just hid the bar.
        if (mPlayer.isPlaying()) {
            if (mBottomLayout.getVisibility() == VISIBLE) {
                mBottomLayout.setVisibility(GONE);
            } else {
                mBottomLayout.setVisibility(VISIBLE);
            }
            hideOuterAfterFiveSeconds();
        }
    }

    /**
     * The hint panel is hidden and the bar shown only for an online camera once canPlay passes;
     * otherwise the offline hint, the toast or the data-cost prompt stays on screen.
     */
    public void startPlay() {
        if (isOnLine && canPlay()) {
            // Clears any earlier hint before playback: offline, error, data cost or idle pause.
            if (mHintLayout.getVisibility() == VISIBLE) {
                mHintLayout.setVisibility(GONE);
            }
            if (mBottomLayout.getVisibility() == GONE) {
                mBottomLayout.setVisibility(VISIBLE);
            }
            // If no player has been set, nothing starts and no timers run, although the hint and
            // bar have already changed above.
            if (mPlayer != null) {
                mPlayer.start();
                //开始播放后五秒隐藏控制bar
                hideOuterAfterFiveSeconds();
            }
        }
    }

    //检查是否可以播放 或者网络状态下
    private boolean canPlay() {
        boolean isCan = false;
        // The checks run in order. With no network there is only a toast. On a non-Wi-Fi network
        // the prompt appears until mobileCanPlay is set. Otherwise playback is allowed. Example:
        // on mobile data with no prior consent, this returns false and shows the continue prompt.
        if (!NetUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前处于无网络环境,请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (!mobileCanPlay && !NetUtil.isWifiConnected(context)) {
                mHintLayout.setVisibility(VISIBLE);
                mHintText.setText("当前处于4g/3g/2g网络环境，可能会产生大量流量费用，是否继续播放？");
                mContinueBtn.setText("继续播放");
            } else {
                isCan = true;
            }
        }
        return isCan;
    }

    //五秒如果不做播放暂停等操作关闭ui
    public void hideOuterAfterFiveSeconds() {
        // Restarts the five-minute idle timer first, so any tap that shows or hides the bar also
        // counts as activity.
        pausePlay();//五分钟如果没有动作，暂停视频
        // A cancelled java.util.Timer cannot schedule again. So the old Timer is dropped and a
        // fresh one is created for each restart.
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        barTimer = new Timer();
        barTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the visibility change is posted to
                // the main handler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBottomLayout.setVisibility(GONE);
                    }
                });
            }
        }, 5000);

    }

    //五分钟如果不做操作则暂停视频
    private void pausePlay() {
        if (activeTimer != null) {
            activeTimer.cancel();
            activeTimer = null;
        }
        //重新计时
        activeTimer = new Timer();
        activeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // When the player is present, the idle hint appears with a continue button. That
                // button resumes playback through onClick and startPlay, which also hides the
                // hint.
                if (mPlayer != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.pause();
                            mHintText.setText("由于长时间未活动，自动设置为暂停状态");
                            mContinueBtn.setText("继续播放");
                            mHintLayout.setVisibility(VISIBLE);
                        }
                    });
                }
            }
        }, 5 * 60 * 1000);
    }

    public void setErrorHint() {
        // Only online cameras get the error hint. The bar is forced visible and both timers are
        // cancelled, so the bar does not auto-hide and no idle pause fires over the error.
        if (isOnLine) {
            mHintLayout.setVisibility(VISIBLE);
            mHintText.setText("视频加载出错，请重新加载");
            mContinueBtn.setText("重新加载");
            mBottomLayout.setVisibility(VISIBLE);
            if (barTimer != null) {
                barTimer.cancel();
                barTimer = null;
            }
            if (activeTimer != null) {
                activeTimer.cancel();
                activeTimer = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the screen cancels both timers, so neither keeps this view nor pauses a released
        // player.
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        if (activeTimer != null) {
            activeTimer.cancel();
            activeTimer = null;
        }
    }

    public void setPlayer(BDCloudVideoView player) {
        this.mPlayer = player;
    }
}
