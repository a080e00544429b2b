/*
 * Base for the app's activities. onCreate colours the status bar, sets the subclass layout and
 * binds views, then calls the subclass hooks in this order: _initInjector, _initView,
 * updateViews(false). The shared view contract is handled by passing loading, empty and
 * network-error states to an optional EmptyLayout; when the layout has no such view, these calls
 * do nothing. Each activity also stores itself in the static evevt slot so network-change events
 * reach the newest one, and on destroy it clears that slot only if the slot still holds itself.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.utils.NetBroadcastReceiver;
import com.evvavik.qianyanyunshi.android.utils.statusbarutil.StatusBarUtil;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.HashMap;

import javax.inject.Inject;

public abstract class BaseActivity extends RxFragmentActivity implements IBaseView ,NetBroadcastReceiver.NetEvevt {
    protected Activity mCurrentActivity;
    /**
     * Optional. It stays null when the subclass layout has no view with this id, so every state
     * method below checks it first.
     */
    @Nullable
    @BindView(R.id.mEmptyLayout)
    protected EmptyLayout mEmptyLayout;

    /**
     * Reused by _goActivity and holds the last intent it started.
     */
    protected Intent mIntent;

    /**
     * One mutable map per activity for subclass request parameters. Entries from an earlier use
     * stay until someone clears them.
     */
    protected HashMap<String, String> mParmas = new HashMap<>();

    @Inject
    @Nullable
    protected IBasePresenter mPresenter;


    /**
     * Zero means unset, and onCreate then uses the app colour. A subclass that wants its own
     * colour must set this before super.onCreate runs.
     */
    protected int statusBarBgColor;

    /**
     * Subclasses set this to false before super.onCreate to leave the status bar untouched.
     */
    protected boolean handleStatusBar = true;

    /**
     * Static and shared by every instance; each onCreate overwrites it, so it holds the most
     * recently created activity, until that activity is destroyed.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @Override
    public void onNetChange(int netMobile) {
        netChangeState(netMobile);
    }

    /**
     * Hook for subclasses. onNetChange passes the value through unchanged, and the default does
     * nothing with it.
     */
    protected void netChangeState(int netMobile){

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleStatusBar) {  // 是否需要处理状态栏
            if (statusBarBgColor == 0) {
                statusBarBgColor = getResources().getColor(R.color.common_app_color);
            }
            // The colour is applied only above KitKat (API 19). On 19 and below this step is
            // skipped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setColor(this, statusBarBgColor);
            }
        }

        // The layout must be in place before ButterKnife.bind, otherwise the @BindView lookups
        // find no views.
        setContentView(_attachLayoutRes());
        evevt=this;
        ButterKnife.bind(this);
        mCurrentActivity = this;
        // Injection runs first, so anything it sets up (for example mPresenter) is ready when
        // _initView and updateViews(false) run.
        _initInjector();
        _initView();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        // Clear the slot only if a newer activity has not replaced it. For example: A is created,
        // then B (evevt = B), then A is destroyed; evevt stays B.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }

    /**
     * Show loading.
     */
    @Override
    public void showLoading() {

        if (mEmptyLayout != null) {
            mEmptyLayout.show(EmptyLayout.STATE_LOADING);
        }
    }

    /**
     * Hide loading.
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError(EmptyLayout.EmptyLayoutListener listener) {
        // The listener is set before the error state is shown, so the retry action reaches this
        // caller. If there is no layout, both steps are dropped.
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyLayoutListener(listener);
            mEmptyLayout.show(EmptyLayout.STATE_NET_ERROR);
        }
    }

    @Override
    public void showDataEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.show(EmptyLayout.STATE_EMPTY);
        }
    }

    /**
     * Does nothing by default; subclasses with pull-to-refresh override it.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle, so a stream composed with it ends at the lifecycle event that
        // matches the point where it was subscribed.
        return bindToLifecycle();

    }

    /**
     * Attach layout res id int.
     *
     * @return the int
     */
    protected abstract int _attachLayoutRes();

    /**
     * Init injector.
     */
    protected abstract void _initInjector();

    protected abstract void _initView();

    /**
     * Update views.
     *
     * @param isRefresh The is refresh.
     */
    protected abstract void updateViews(boolean isRefresh);

    protected void _goActivity(Class className) {
        // Needs onCreate to have run first, because mCurrentActivity is set there.
        mIntent = new Intent(mCurrentActivity, className);
        startActivity(mIntent);
    }

}
