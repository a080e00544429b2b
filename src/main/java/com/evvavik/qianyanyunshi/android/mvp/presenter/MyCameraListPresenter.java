/*
 * Serves an IMyCameraListView with three requests: the camera list, JBOX data and adding a JBOX
 * camera. handleData and handleJBOXData both send the map stored by setmParmas, so it must be set
 * first, while doAddCamera takes its own JSONObject. Each request passes the response entity to
 * the view without checking its code, and passes null when the request fails, so the view tells
 * success from failure itself.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXCameraEntity;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IMyCameraListView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyCameraListPresenter implements IBasePresenter {

    private IMyCameraListView mView;
    /**
     * Query parameters for both list requests. The map is stored by reference, so later changes
     * the caller makes to it reach the next request.
     */
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }

    public MyCameraListPresenter(IMyCameraListView view)
    {
        this.mView = view;
    }


    @Override
    public void handleData(boolean isRefresh) {

        ApiEngine.getSecondApiService().getMyCrmeraList(mParmas)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<MyCameraEntity>switchThread())
                .subscribe(new Observer<MyCameraEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyCameraEntity myCameraEntity) {
                        // Every response reaches getDatas whatever its code, and null means the
                        // request failed.
                        mView.getDatas(myCameraEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getDatas(null);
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
     * 获取JBOX数据
     */
    public void handleJBOXData() {

        // Uses the same mParmas as handleData, so the map has to suit both requests when they run
        // in turn.
        ApiEngine.getSecondApiService().getJBox(mParmas)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<JBOXEntity>switchThread())
                .subscribe(new Observer<JBOXEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JBOXEntity entity) {
                        mView.getJBoxData(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getJBoxData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    /**
     * 获取添加JBOX结果
     */
    public void doAddCamera(JSONObject object) {

        // The object's toString() output is sent as an application/json body, encoded as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        ApiEngine.getSecondApiService().addJBoxCamera(requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<JBOXCameraEntity>switchThread())
                .subscribe(new Observer<JBOXCameraEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JBOXCameraEntity entity) {

                        // The server's message is shown for every response, success or not, before
                        // the entity goes to the view.
                        ToastUtil.show(entity.getMessage());
                        mView.addJBoxDataResult(entity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is shown here. The view gets null and has to show any
                        // message itself.
                        mView.addJBoxDataResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
