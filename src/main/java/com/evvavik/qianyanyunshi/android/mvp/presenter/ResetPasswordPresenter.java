/*
 * Runs two requests for a password screen against the second API service. handleData submits a
 * password change through commit, and _doLogin signs in and fills the shared User.user object.
 * Both read the map set by setmParmas, so it must be set, with the fields each endpoint expects,
 * before either call. Results go back to an IResetPasswordView.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.LoginEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistResetPasswordEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IResetPasswordView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ResetPasswordPresenter implements IBasePresenter {

    private IResetPasswordView view;
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String, String> mParmas) {
        this.mParmas = mParmas;
    }

    public ResetPasswordPresenter(IResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void handleData(boolean isRefresh) {
        ApiEngine.getSecondApiService().commit(mParmas)
                .compose(view.<RegistResetPasswordEntity>bindToLife())
                .compose(RxSchedulers.<RegistResetPasswordEntity>switchThread())
                .subscribe(new Observer<RegistResetPasswordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistResetPasswordEntity entity) {
                        // The view gets the whole entity on code 0 and null on any other code or
                        // on error, so null is the only failure signal commitResult receives.
                        if (entity.getCode() == 0){
                            view.commitResult(entity);
                        }else {
                            view.commitResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.commitResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登陆
     */
    public void _doLogin() {
        // Signs in with the same parameter map. Unlike commit, the view learns only a boolean, and
        // the account data lands in User.user.
        ApiEngine.getSecondApiService().login(mParmas)
                .compose(view.<LoginEntity>bindToLife())
                .compose(RxSchedulers.<LoginEntity>switchThread())
                .subscribe(new Observer<LoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginEntity entity) {
                        // Requires a non-null entity, code 0 and non-null data. A response with
                        // code 0 but no data still reports false and leaves User.user unchanged.
                        if (entity == null || entity.getCode() != 0 || entity.getData() == null) {
                            view.getLoginResult(false);
                            return;
                        }
                        // All seven user fields are written before getLoginResult(true), so the
                        // view can read User.user in that callback. new_chbb_user and user_id are
                        // stored as strings, so 12 becomes "12".
                        User.user.setAvatar(entity.getData().getAvatar());
                        User.user.setMobile(entity.getData().getMobile());
                        User.user.setName(entity.getData().getName());
                        User.user.setNew_chbb_user(entity.getData().getNew_chbb_user() + "");
                        User.user.setToken(entity.getData().getToken());
                        User.user.setType(entity.getData().getType());
                        User.user.setUser_id(entity.getData().getUser_id() + "");
                        view.getLoginResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getLoginResult(false);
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
