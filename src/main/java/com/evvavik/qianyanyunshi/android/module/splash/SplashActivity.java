/*
 * Splash screen that asks for phone-state permission, counts down three seconds and then tries to
 * log in with saved credentials. _initView starts the permission request. updateViews clears the
 * current user and starts the countdown; its completion, an error, or a tap on the timer all call
 * doSkip. doSkip asks again while the permission is missing, and otherwise starts the login at
 * most once. The login result comes back through getLoginResult, which opens HomeActivity on
 * success and LoginActivity otherwise, and closes the splash in both cases.
 */
package com.evvavik.qianyanyunshi.android.module.splash;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerLoginActivityComponent;
import com.evvavik.qianyanyunshi.android.inject.module.LoginActivityModule;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.LoginPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ILoginView;
import com.evvavik.qianyanyunshi.android.rx.RxHelper;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTimer)
    TextView mTimer;

    private String mPasswordContent;
    private String mAccountNumberContent;

    /**
     * Makes sure the login starts only once, even when both a tap on the timer and the end of the
     * countdown reach doSkip.
     */
    private boolean isFirsyLaunch = true;

    /**
     * False until the permission request reports that it was granted; doSkip will not log in while
     * it is false.
     */
    private boolean hasPermission;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void _initView() {
        checkperMission();
    }

    private void checkperMission() {
        RxPermissions permissions = new RxPermissions(this);
        // The answer arrives later. A denial shows a toast and leaves hasPermission false, so the
        // next doSkip asks again.
        permissions.request(Manifest.permission.READ_PHONE_STATE)
                .compose(bindToLife()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                hasPermission = aBoolean;
                if (!hasPermission) {
                    ToastUtil.show("获取权限失败");
                }
            }
        });
    }

    @Override
    protected void _initInjector() {
        DaggerLoginActivityComponent.builder().loginActivityModule(new LoginActivityModule(this)).build().inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        User.user.clearUser();
        RxHelper.countdown(3).compose(bindToLife()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // Each tick shows "跳过 " followed by the current value from RxHelper.countdown(3).
                mTimer.setText("跳过 " + integer);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error is handled like completion, so the splash still moves on.
                doSkip();
            }

            @Override
            public void onComplete() {
                doSkip();
            }
        });
    }

    /**
     * Back presses are ignored, so the splash can only be left by navigating onward.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.mTimer)
    @Override
    public void onClick(View view) {
        doSkip();
    }

    private void _doLogin() {
        mAccountNumberContent = SharePreferenceUtil.getAccountNumber();
        mPasswordContent = SharePreferenceUtil.getPasswords();
        // A missing account or password goes straight to the login screen without sending a
        // request.
        if (TextUtils.isEmpty(mAccountNumberContent)) {
            _goLoginActivity();
        } else if (TextUtils.isEmpty(mPasswordContent)) {
            _goLoginActivity();
        } else {
            // The shared parameter map is cleared first, so entries left from an earlier use are
            // not sent.
            mParmas.clear();

            mParmas.put("mobile", mAccountNumberContent);
            // The password is sent only as its SHA-1 hash, together with device and app
            // identifiers.
            mParmas.put("password", ApiUtil.sha1Hash(mPasswordContent));
            mParmas.put("identifier", ApiUtil.getAppPackageName());
            mParmas.put("os", "android");
            mParmas.put("os_version", "Android-" + Build.VERSION.RELEASE);
            mParmas.put("device_model", Build.MANUFACTURER + Build.DEVICE);
            mParmas.put("device_id", ApiUtil.getPhoneUid());
            mParmas.put("app_version", ApiUtil.getAppVersionName());

            ((LoginPresenter) mPresenter).setmParmas(mParmas);
            mPresenter.handleData(false);
        }
    }

    private void doSkip() {
        // Permission is checked before the first-launch guard, so a denial does not use up the
        // single login attempt.
        if (!hasPermission) {
            checkperMission();
        } else if (isFirsyLaunch) {
            isFirsyLaunch = false;
            _doLogin();
        }
    }

    @Override
    public void getLoginResult(boolean isSuccessed) {
        if (isSuccessed) {
            _goActivity(HomeActivity.class);
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish();
        } else {
            _goLoginActivity();
        }
    }

    private void _goLoginActivity() {
        _goActivity(LoginActivity.class);
        finish();
    }
}
