/*
 * Fetches a recording list from the second API service and reports the outcome to an
 * IRecordingListView through getResult. The caller sets the request parameters with setmParmas and
 * then calls handleData. The request gets the view's bindToLife transformer and
 * RxSchedulers.switchThread before subscribing. handleMoreData does nothing.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import android.util.Log;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.RecordingViewEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IRecordingListView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RecordingVideoPresenter implements IBasePresenter {

    private IRecordingListView mView;

    /**
     * Query parameters for the next request, held by reference rather than copied. Later edits to
     * the caller's map change what handleData sends, and the field stays null until setmParmas is
     * called.
     */
    private HashMap<String, String> mParmas;

    public void setmParmas(HashMap<String, String> mParmas) {
        this.mParmas = mParmas;
    }

    public RecordingVideoPresenter(IRecordingListView mView) {
        this.mView = mView;
    }

    @Override
    public void handleData(final boolean isRefresh) {
        ApiEngine.getSecondApiService().getRecordingViewList(mParmas)
                .compose(mView.<RecordingViewEntity>bindToLife())
                .compose(RxSchedulers.<RecordingViewEntity>switchThread())
                .subscribe(new Observer<RecordingViewEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecordingViewEntity entity) {

                        Log.i("rec", "---777777---code--" + entity.getCode());
                        Log.i("rec", "---777777---message--" + entity.getMessage());
                        Log.i("rec", "---777777---message--" + entity.getData());

                        // Success needs all three: a non-null entity, code 0 and non-null data.
                        // Anything else, for example code 1 with data present, gives
                        // getResult(false, null), the same call onError makes.
                        if (entity == null || entity.getCode() != 0 || entity.getData() == null) {
                            mView.getResult(false,null);
                            return;
                        }
                        mView.getResult(true,entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getResult(false,null);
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
