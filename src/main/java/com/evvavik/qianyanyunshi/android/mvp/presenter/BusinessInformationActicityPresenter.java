/*
 * Loads and updates a business-information record for an IBusinessInformationActicityView.
 * getInformation fetches the record by id and passes the entity to the view's getData, or passes
 * null when the code is non-zero or the request fails. changeInformation posts a JSON body and
 * reports true or false through changeSuccess. The two calls share no state beyond the view, so
 * they can run in either order, and handleData and handleMoreData do nothing.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.ChangeBusinessInformationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IBusinessInformationActicityView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BusinessInformationActicityPresenter implements IBasePresenter {

    private IBusinessInformationActicityView mView;
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }

    public BusinessInformationActicityPresenter(IBusinessInformationActicityView mView) {
        this.mView = mView;
    }

    @Override
    public void handleData(boolean isRefresh) {

    }

    /**
     * The view must treat a null argument to getData as no data. Null arrives both when the server
     * returns a non-zero code, after its message is shown, and when the request errors.
     */
    public void getInformation(String id)
    {

        ApiEngine.getSecondApiService().getBusinessInformation(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<ChangeBusinessInformationEntity>switchThread())
                .subscribe(new Observer<ChangeBusinessInformationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChangeBusinessInformationEntity entity) {
                        if(entity.getCode() == 0)
                        {

                            mView.getData(entity);

                        }else {
                            ToastUtil.show(entity.getMessage());
                            mView.getData(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("修改失败");
                        // A failed fetch shows the same fixed message that changeInformation uses
                        // for a failed update.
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
     * 修改数据
     * @param object
     */
    public void changeInformation(JSONObject object)
    {
        // The object is serialized with toString() and sent as application/json. Because the media
        // type names no charset, OkHttp encodes it as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());


        ApiEngine.getSecondApiService().changeBusinessInfomation(requestBody)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<ChangeBusinessInformationEntity>switchThread())
                .subscribe(new Observer<ChangeBusinessInformationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChangeBusinessInformationEntity entity) {
                        // Code 0 shows a fixed success message and reports true. Any other code
                        // shows the server's message and reports false, so changeSuccess is called
                        // once per response and once on an error.
                        if(entity.getCode() == 0)
                        {

                            ToastUtil.show("修改成功");
                            mView.changeSuccess(true);

                        }else {
                            ToastUtil.show(entity.getMessage());
                            mView.changeSuccess(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("修改失败");
                        mView.changeSuccess(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
