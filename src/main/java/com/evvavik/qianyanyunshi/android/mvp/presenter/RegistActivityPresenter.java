/*
 * Drives the verification-code steps of a sign-up and sign-in screen against the second API
 * service. Two methods ask the server to send a code and two check a code. Each one uses the
 * shared parameter map set through setmParmas, so the caller must set it first and fill it with
 * the fields the chosen endpoint needs. A successful check copies the returned account fields into
 * the shared User.user object, which is how other code sees the signed-in user. The inherited
 * IBasePresenter data methods are left empty.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.RegistCheckEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IRegistActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxSchedulers;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RegistActivityPresenter implements IBasePresenter {

    private IRegistActivityView mView;

    /**
     * Held by reference and read at each call, so the same map can be refilled between the send
     * step and the check step.
     */
    private HashMap<String,String> mParmas;

    public void setmParmas(HashMap<String, String> mParmas) {
        this.mParmas = mParmas;
    }

    public RegistActivityPresenter(IRegistActivityView mView) {
        this.mView = mView;
    }

    /**
     * Requests a code through getVerification. Code 0 reports doSendVerification(true). Any other
     * code only shows the server message as a toast and never calls the view, so
     * doSendVerification(false) comes only from onError, such as a failed connection.
     */
    public void _doSendVerification(){
        ApiEngine.getSecondApiService().getVerification(mParmas)
                .compose(mView.<RegistGetVerificationEntity>bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    // The Disposable is not stored, so this presenter keeps no handle of its own
                    // for stopping the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity entity) {
                        if (entity.getCode() == 0){
                            mView.doSendVerification(true);
                        }else {
                            ToastUtil.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.doSendVerification(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow and outcomes as _doSendVerification, but sent through getSignInVerification. Both
     * report through the same doSendVerification callback, so the view cannot tell from the
     * callback alone which one answered.
     */
    public void _doSendVerificationSignIn(){
        ApiEngine.getSecondApiService().getSignInVerification(mParmas)
                .compose(mView.<RegistGetVerificationEntity>bindToLife())
                .compose(RxSchedulers.<RegistGetVerificationEntity>switchThread())
                .subscribe(new Observer<RegistGetVerificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistGetVerificationEntity entity) {
                        if (entity.getCode() == 0){
                            mView.doSendVerification(true);
                        }else {
                            ToastUtil.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.doSendVerification(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks a code through checkSignInVerification. The success path is identical to
     * _doCorrectVerification, including the copy into User.user.
     */
    public void _doCorrectVerificationAfterSignIn(){
        ApiEngine.getSecondApiService().checkSignInVerification(mParmas)
                .compose(mView.<RegistCheckEntity>bindToLife())
                .compose(RxSchedulers.<RegistCheckEntity>switchThread())
                .subscribe(new Observer<RegistCheckEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistCheckEntity entity) {
                        // The view is told true before the User.user fields are written, so code
                        // run synchronously inside isCorrectVerification still sees the previous
                        // user values. The fields are filled right after it returns.
                        if (entity.getCode() == 0){
                            mView.isCorrectVerification(true);
                            User.user.setAvatar(entity.getData().getAvatar());
                            User.user.setMobile(entity.getData().getMobile());
                            User.user.setName(entity.getData().getName());
                            // new_chbb_user and user_id are turned into strings by appending an
                            // empty string, so a value of 7 is stored as "7".
                            User.user.setNew_chbb_user(entity.getData().getNew_chbb_user() + "");
                            User.user.setToken(entity.getData().getToken());
                            User.user.setType(entity.getData().getType());
                            User.user.setUser_id(entity.getData().getUser_id() + "");
                        }else {
                            mView.isCorrectVerification(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.isCorrectVerification(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks a code through checkVerification. Code 0 reports true and loads avatar, mobile, name,
     * new_chbb_user, token, type and user_id into User.user. A non-zero code or an error reports
     * false and leaves User.user untouched.
     */
    public void _doCorrectVerification(){
        ApiEngine.getSecondApiService().checkVerification(mParmas)
                .compose(mView.<RegistCheckEntity>bindToLife())
                .compose(RxSchedulers.<RegistCheckEntity>switchThread())
                .subscribe(new Observer<RegistCheckEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistCheckEntity entity) {
                        if (entity.getCode() == 0){
                            mView.isCorrectVerification(true);
                            User.user.setAvatar(entity.getData().getAvatar());
                            User.user.setMobile(entity.getData().getMobile());
                            User.user.setName(entity.getData().getName());
                            User.user.setNew_chbb_user(entity.getData().getNew_chbb_user() + "");
                            User.user.setToken(entity.getData().getToken());
                            User.user.setType(entity.getData().getType());
                            User.user.setUser_id(entity.getData().getUser_id() + "");
                        }else {
                            mView.isCorrectVerification(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.isCorrectVerification(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both inherited data hooks are empty; this presenter works only through its named methods.
     */
    @Override
    public void handleData(boolean isRefresh) {

    }

    @Override
    public void handleMoreData() {

    }
}
