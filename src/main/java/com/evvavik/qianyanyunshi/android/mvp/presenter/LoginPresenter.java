/*
 * Logs a user in with the parameter map set through setmParmas. On success it copies the returned
 * account data into the shared User.user object before telling the ILoginView. handleData sends
 * the map to the login endpoint. The view's getLoginResult receives true only when the response
 * code is 0 and data is present, and false otherwise, with a message shown.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.LoginEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ILoginView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenter implements IBasePresenter{

    private ILoginView mView;
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }

    public LoginPresenter(ILoginView mView) {
        this.mView = mView;
    }

    @Override
    public void handleData(boolean isRefresh) {

        ApiEngine.getSecondApiService().login(mParmas)
                .compose(mView.bindToLife())
                .compose(RxSchedulers.<LoginEntity>switchThread())
                .subscribe(new Observer<LoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if(loginEntity.getCode() == 0)
                        {
                            // Code 0 with no data is still treated as a failure, and the server's
                            // message is shown.
                            if(loginEntity.getData() != null)
                            {
                                // User.user is filled before getLoginResult(true), so the view can
                                // read the token and the other fields as soon as it is told.
                                User.user.setAvatar(loginEntity.getData().getAvatar());
                                User.user.setMobile(loginEntity.getData().getMobile());
                                User.user.setName(loginEntity.getData().getName());
                                // new_chbb_user and user_id are turned into strings by
                                // concatenating an empty string. For example, a numeric user_id of
                                // 42 is stored as "42".
                                User.user.setNew_chbb_user(loginEntity.getData().getNew_chbb_user()+"");
                                User.user.setToken(loginEntity.getData().getToken());
                                User.user.setType(loginEntity.getData().getType());
                                User.user.setUser_id(loginEntity.getData().getUser_id()+"");

                                mView.getLoginResult(true);
                            }else {
                                mView.getLoginResult(false);
                                ToastUtil.show(loginEntity.getMessage());

                            }

                        }else {

                            mView.getLoginResult(false);
                            ToastUtil.show(loginEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error shows a fixed message and reports false, and User.user
                        // is left as it was.
                        ToastUtil.show("网络连接失败");
                        mView.getLoginResult(false);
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
