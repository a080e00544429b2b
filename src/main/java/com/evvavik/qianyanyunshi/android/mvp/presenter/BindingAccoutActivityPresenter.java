/*
 * Sends an account-binding request built from a caller-supplied JSON object and reports the
 * outcome to an IBindingAccountActivityView. The caller stores the payload with setmParmas and
 * then calls handleData, which posts it through ApiEngine's second API service. A response code of
 * 0 triggers the view's addSuccess and a fixed message. Any other code shows the server's message,
 * and a failed request shows another fixed message.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IBindingAccountActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BindingAccoutActivityPresenter implements IBasePresenter{

    private IBindingAccountActivityView mView;
    /**
     * Request payload. It stays null until setmParmas is called, and with it null handleData
     * throws a NullPointerException at json.toString() before any request is sent.
     */
    private JSONObject json;

    public BindingAccoutActivityPresenter(IBindingAccountActivityView view)
    {
        mView = view;
    }

    public void setmParmas(JSONObject json) {

        this.json = json;
    }

    @Override
    public void handleData(boolean isRefresh) {
        // isRefresh is not read; json is serialized whole into an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());


        ApiEngine.getSecondApiService().bingingAccount(requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity registGetVerificationEntity) {
                        // Only code 0 counts as success. For example, code 1 skips addSuccess and
                        // shows only the server's message, so the view itself is not called on
                        // that path.
                        if(registGetVerificationEntity.getCode() == 0)
                        {
                            mView.addSuccess();
                            ToastUtil.show("添加成功");
                        }else {

                            ToastUtil.show(registGetVerificationEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("添加相机失败");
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
