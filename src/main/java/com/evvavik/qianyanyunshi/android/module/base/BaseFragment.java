/*
 * Base class for tab pages that follow the IBaseView contract. onCreateView inflates the subclass
 * layout and binds views. It then lets the subclass inject its presenter and set up views, and
 * triggers the first data load with isRefresh false; onDestroyView releases the bindings. The
 * loading, error and empty methods all drive the optional EmptyLayout, and bindToLife ties RxJava
 * streams to the fragment lifecycle.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Base tab page: inflates and binds the layout, then runs the subclass hooks in the same order as
 * BaseActivity.
 */
public abstract class BaseFragment<T> extends RxFragment implements IBaseView {
    @Nullable
    @BindView(R.id.mEmptyLayout)
    protected EmptyLayout mEmptyLayout;

    @Inject
    protected IBasePresenter mPresenter;

    /**
     * Mutable map kept for the fragment's whole life, so keys put in for one request remain for
     * the next unless removed.
     */
    protected HashMap<String, String> mParmas = new HashMap<>();

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(_attachLayoutRes(), container, false);
        // Binding must come first, since _initInjector, _initView and updateViews may touch bound
        // views, which are null before this.
        mUnbinder = ButterKnife.bind(this, view);
        _initInjector();
        _initView();
        updateViews(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the destroyed view hierarchy is not held; onCreateView binds
        // again if the view is recreated.
        mUnbinder.unbind();
    }

    /**
     * Show loading.
     */
    @Override
    public void showLoading() {
        // mEmptyLayout is optional in a layout; without it these state calls do nothing.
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
        if (mEmptyLayout != null) {
            // The listener is set before the error state is shown, so that state appears with the
            // caller's listener already attached.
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

    @Override
    public void finishRefresh() {

    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // RxLifecycle ends the stream at the event matching the point where the subscription
        // started, e.g. onDestroyView for one made in onCreateView.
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
        // Starts the given activity with a plain Intent from the host activity; getActivity() is
        // null once the fragment is detached.
        startActivity(new Intent(getActivity(), className));
    }
}
