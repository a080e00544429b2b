/*
 * Uploads a caller-built JSONObject for an IPublicDataActivityView and reports whether the upload
 * succeeded. uploadData is the only method that does any work, since handleData and handleMoreData
 * are empty. The object is serialized into an application/json body and posted, and the view hears
 * the result through uploadSuccess.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IPublicDataActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PublicDataActivityPresenter implements IBasePresenter{

    private IPublicDataActivityView mView;

    public PublicDataActivityPresenter(IPublicDataActivityView view)
    {
        mView = view;
    }

    @Override
    public void handleData(boolean isRefresh) {

    }

    @Override
    public void handleMoreData() {

    }

    public void uploadData(JSONObject object)
    {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());


        ApiEngine.getSecondApiService().uploadData(requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity entity) {
                        // Code 0 reports true with a fixed success message. Any other code reports
                        // false with the server's own message; for example, a code of 1 shows
                        // whatever text the response carries.
                        if(entity.getCode() == 0)
                        {
                            mView.uploadSuccess(true);
                            ToastUtil.show("上传成功");
                        }else {
                            mView.uploadSuccess(false);
                            ToastUtil.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error also reports false, but with a fixed failure message,
                        // since there is no response to read.
                        mView.uploadSuccess(false);
                        ToastUtil.show("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
