/*
 * Sends setting changes for one camera, identified by id, and reports each result to an
 * ICameraSettingActivityView as a boolean. delete removes the camera. changName, changeVolice and
 * changePublicLevel each serialize a caller-built JSONObject into an application/json body and
 * send it with the id. Each method reports through its own view callback: true only when the
 * response code is 0, and false for any other code and for a request error. No message is shown
 * here, so the view decides what to display, and handleData, handleMoreData and the mParmas field
 * take no part in these requests.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ICameraSettingActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CameraSettingActivityViewPresenter implements IBasePresenter{

    private ICameraSettingActivityView mView;
    private HashMap<String,String> mParmas;

    public CameraSettingActivityViewPresenter(ICameraSettingActivityView view)
    {
        mView = view;
    }
    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }
    @Override
    public void handleData(boolean isRefresh) {

    }

    @Override
    public void handleMoreData() {

    }

    /**
     * 删除相机
     */
    public void delete(String id)
    {

        ApiEngine.getSecondApiService().deleteCamera(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity registGetVerificationEntity) {
                        if(registGetVerificationEntity.getCode() == 0)
                        {
                            mView.delete(true);
                        }else {
                            mView.delete(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is dropped without being logged or shown, and the view only
                        // sees false.
                        mView.delete(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改名字
     * @param object
     */
    public void changName(String id,JSONObject object)
    {
        // The camera id is passed as a separate argument beside the body. The object's toString()
        // output is sent as application/json, encoded as UTF-8 since the media type names no
        // charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        ApiEngine.getSecondApiService().changName(id,requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity registGetVerificationEntity) {

                        // Any code other than 0 reports false. For example, code 1 calls
                        // changeName(false) just as a request error does.
                        if(registGetVerificationEntity.getCode() == 0)
                        {
                            mView.changeName(true);
                        }else {
                            mView.changeName(false);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.changeName(false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 修改声音
     * @param object
     */
    public void changeVolice(String id,JSONObject object)
    {
        // The body is built the same way as in changName, from the caller's JSONObject.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());


        ApiEngine.getSecondApiService().changName(id,requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity registGetVerificationEntity) {
                        // Results reach the view only through changeVolice, with true only for
                        // code 0.
                        if(registGetVerificationEntity.getCode() == 0)
                        {
                            mView.changeVolice(true);
                        }else {
                            mView.changeVolice(false);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.changeVolice(false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * 修改分享设置
     * @param object
     */
    public void changePublicLevel(String id,JSONObject object)
    {
        // The body is built the same way as in changName and changeVolice.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());


        ApiEngine.getSecondApiService().changName(id,requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity registGetVerificationEntity) {
                        // Only code 0 yields changePublicLevel(true), and other codes and errors
                        // yield false.
                        if(registGetVerificationEntity.getCode() == 0)
                        {
                            mView.changePublicLevel(true);
                        }else {
                            mView.changePublicLevel(false);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.changePublicLevel(false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
