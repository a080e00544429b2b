/*
 * Sends two profile updates to the second API service and reports back to an ISettingView.
 * changeName renames the user, and handleData uploads an avatar image and hands the returned URL
 * to the view. Both read the parameter map given to setmParmas, which must be set first. Failures
 * are shown only as toasts and never passed to the view.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.SettingChangeNameEntity;
import com.evvavik.qianyanyunshi.android.api.bean.SettingUplloadImageEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ISettingView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SettingActivityPresenter implements IBasePresenter {

    private ISettingView mView;

    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String, String> mParmas) {
        this.mParmas = mParmas;
    }

    public SettingActivityPresenter(ISettingView mView) {
        this.mView = mView;
    }

    public void changeName(){
        ApiEngine.getSecondApiService().changeUserName(mParmas)
                .compose(mView.<SettingChangeNameEntity>bindToLife())
                .compose(RxSchedulers.<SettingChangeNameEntity>switchThread())
                .subscribe(new Observer<SettingChangeNameEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SettingChangeNameEntity entity) {
                        // Code 0 calls changeName(true) and shows a fixed toast. Any other code
                        // shows the server message, and onError shows a fixed failure toast, so
                        // the view never receives changeName(false).
                        if (entity.getCode() == 0){
                            mView.changeName(true);
                            ToastUtil.show("修改成功");
                        }else {
                            ToastUtil.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("修改名称失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ignores isRefresh; each call uploads whatever the map holds at that moment.
     */
    @Override
    public void handleData(boolean isRefresh) {
        ApiEngine.getSecondApiService().uploadUserImage(mParmas)
                .compose(mView.<SettingUplloadImageEntity>bindToLife())
                .compose(RxSchedulers.<SettingUplloadImageEntity>switchThread())
                .subscribe(new Observer<SettingUplloadImageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SettingUplloadImageEntity entity) {
                        // The URL is read only when the code is 0 and data is present. Code 0 with
                        // null data falls to the else branch and shows the server message instead.
                        if (entity.getCode() == 0 && entity.getData() != null){
                            mView.uploadSuccess(entity.getData().getUrl());
                            ToastUtil.show("修改成功");
                        }else {
                            ToastUtil.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse error ends here with a fixed toast, and
                        // uploadSuccess is not called.
                        ToastUtil.show("头像上传失败");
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
