package com.evvavik.qianyanyunshi.android.module.base;

import com.evvavik.qianyanyunshi.android.view.EmptyLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Contract presenters use to drive the loading, error and empty states. bindToLife ties streams to
 * the view's lifecycle.
 */
public interface IBaseView {

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Hide loading.
     */
    void hideLoading();


    /**
     * Show net error.
     *
     * @param onRefreshListener the on refresh listener
     */
    void showNetError(EmptyLayout.EmptyLayoutListener onRefreshListener);

    public void showDataEmpty();

    public void finishRefresh();

    <T> LifecycleTransformer<T> bindToLife();//生命周期管理

}
