/*
 * Loads a list for an IHomeFindView and deletes data from it through ApiEngine's second API
 * service. Both handleData and deleteData send the map stored by setmParmas as it is, so the
 * caller sets it before each call to fit that request. The list result goes to the view's getData,
 * or null on error. The delete result goes to deleteSuccess together with a shown message.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IHomeFindView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class HomeFindPresenter implements IBasePresenter {

    private IHomeFindView mView;
    /**
     * Both requests use this map. It is stored by reference, so later changes the caller makes to
     * the map reach the next request.
     */
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }

    public HomeFindPresenter(IHomeFindView mView) {
        this.mView = mView;
    }

    @Override
    public void handleData(boolean isRefresh) {
        ApiEngine.getSecondApiService().getHomeFindList(mParmas)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<HomeFindEntity>switchThread())
                .subscribe(new Observer<HomeFindEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeFindEntity homeFindEntity) {

                        // The entity is passed on whatever its code, unlike in deleteData, so the
                        // view must check the code itself. Only a request error gives null.
                        mView.getData(homeFindEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void handleMoreData() {

    }

    /**
     * 删除数据
     */
    public void deleteData()
    {

        ApiEngine.getSecondApiService().deleteHomeFindListData(mParmas)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity entity) {
                        // Code 0 reports true with a fixed success message, and any other code
                        // reports false with the server's message. A request error reports false
                        // with a fixed failure message, and the view is told before the message is
                        // shown in every branch.
                        if(entity.getCode() == 0)
                        {
                            mView.deleteSuccess(true);
                            ToastUtil.show("删除成功");
                        }else {
                            mView.deleteSuccess(false);
                            ToastUtil.show(entity.getMessage());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deleteSuccess(false);
                        ToastUtil.show("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
