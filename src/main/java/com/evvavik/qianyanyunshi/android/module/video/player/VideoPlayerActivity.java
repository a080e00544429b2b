/*
 * Hosts a LivingBVideoViewStandard in full screen and hands it the url, title and online extras
 * when views update. It forwards the pause, resume, restart, stop and destroy callbacks to the
 * view's methods of the same name, and the view's back action finishes the activity.
 */
package com.evvavik.qianyanyunshi.android.module.video.player;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;

/**
 * 视频播放界面：全屏播放 extras 里的 "url"，"title" 为标题，"online" 为相机是否在线。
 */
public class VideoPlayerActivity extends BaseActivity {
    private LivingBVideoViewStandard mVideoView;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        FullScreenUtils.toggleHideyBar(this);
        // The view is looked up here, so every lifecycle forward below depends on _initView having
        // run.
        mVideoView = findViewById(R.id.mVideoView);
        mVideoView.setOnBackListener(new LivingBVideoViewStandard.onBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // online defaults to false when the extra is absent.
        mVideoView.setResource(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"),
                getIntent().getBooleanExtra("online", false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mVideoView.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The view is torn down before super.onDestroy, while the activity is still intact.
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
