/*
 * Loads the video square listing from the second API service into an IVideoSquareView, reading the
 * parameter map set through setmParmas. handleData passes the whole entity to the view on code 0
 * and null otherwise. When the call was a refresh, a failure also shows a network-error layout
 * whose retry calls handleData again. handleMoreData does nothing.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IVideoSquareView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VideoSquarePresenter implements IBasePresenter {

    private IVideoSquareView mView;

    private HashMap<String, String> mParmas;

    public void setmParmas(HashMap<String, String> mParmas) {
        this.mParmas = mParmas;
    }

    public VideoSquarePresenter(IVideoSquareView mView) {
        this.mView = mView;
    }

    @Override
    public void handleData(final boolean isRefresh) {
        // isRefresh is final so the anonymous observer and listeners can read it after handleData
        // returns.
        ApiEngine.getSecondApiService().getVideoSuareData(mParmas)
                .compose(mView.<MyCameraEntity>bindToLife())
                .compose(RxSchedulers.<MyCameraEntity>switchThread())
                .subscribe(new Observer<MyCameraEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyCameraEntity entity) {
                        if(entity.getCode() == 0){
                            mView.getData(entity);
                        }else {
                            mView.getData(null);
                            // The error layout appears only for refreshes. If handleData(false)
                            // fails, the view just gets getData(null), while a failed
                            // handleData(true) also offers a retry.
                            if (isRefresh) {
                                mView.showNetError(new EmptyLayout.EmptyLayoutListener() {
                                    @Override
                                    public void refresh() {
                                        // The retry sends a fresh request with whatever map the
                                        // field holds at that time. Because this branch runs only
                                        // for refreshes, it always passes true.
                                        handleData(isRefresh);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error takes the same path as a non-zero code.
                        mView.getData(null);
                        if (isRefresh) {
                            mView.showNetError(new EmptyLayout.EmptyLayoutListener() {
                                @Override
                                public void refresh() {
                                    handleData(isRefresh);
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void handleMoreData() {

    }
}
