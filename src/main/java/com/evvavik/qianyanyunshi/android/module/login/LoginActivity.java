/*
 * Runs the login screen. It prefills account and password from SharePreferenceUtil and validates
 * the trimmed inputs. Valid inputs go through LoginPresenter with the password hashed plus device
 * and app details, while a loading popup shows. getLoginResult closes the popup; on success it
 * saves the entered values, opens HomeActivity and finishes. The other buttons open
 * RegistActivity, for a forgotten password (with the typed account as phone) or for registering,
 * and a true Boolean posted with COMMON_CALL_BACK_CODE also finishes this screen.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerLoginActivityComponent;
import com.evvavik.qianyanyunshi.android.inject.module.LoginActivityModule;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.LoginPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ILoginView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;
import com.evvavik.qianyanyunshi.android.view.CommonLoadingPop;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    @BindView(R.id.mAccountNumberEdit)
    EditText mAccountNumberEdit;
    /**
     * Holds the stored account at first and later the trimmed input; getLoginResult saves whatever
     * the last _doLogin read.
     */
    private String mAccountNumberContent;
    @BindView(R.id.mPasswordEdit)
    EditText mPasswordEdit;
    private String mPasswordContent;
    @BindView(R.id.mLoginBtn)
    TextView mLoginBtn;
    @BindView(R.id.mForgetPasswordBtn)
    TextView mForgetPasswordBtn;
    @BindView(R.id.mRegistBtn)
    TextView mRegistBtn;
    @BindView(R.id.activity_loagin)
    FrameLayout activityLoagin;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void _initView() {
        // Clears the in-memory user every time the login screen is set up.
        User.user.clearUser();
        RxBus.getDefault().toObservableWithCode(ConfigUtil.CODE.COMMON_CALL_BACK_CODE, Boolean.class).compose(this.<Boolean>bindToLife()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) finish();
            }
        });
    }

    @Override
    protected void _initInjector() {
        // Stored credentials are read into fields here, and updateViews copies them into the
        // inputs.
        mAccountNumberContent = SharePreferenceUtil.getAccountNumber();
        mPasswordContent = SharePreferenceUtil.getPasswords();
        DaggerLoginActivityComponent.builder()
                .loginActivityModule(new LoginActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The password is filled only when an account is stored. A stored password with an empty
        // account leaves both fields empty.
        if (!TextUtils.isEmpty(mAccountNumberContent)) {
            mAccountNumberEdit.setText(mAccountNumberContent);
            if (!TextUtils.isEmpty(mPasswordContent)) mPasswordEdit.setText(mPasswordContent);
        }
    }

    @OnClick({R.id.mLoginBtn, R.id.mForgetPasswordBtn, R.id.mRegistBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLoginBtn:
                _doLogin();
                break;
            case R.id.mForgetPasswordBtn:
                // The forgotten-password flow reuses RegistActivity with a different title. It
                // passes the current trimmed account as "phone" and overwrites
                // mAccountNumberContent with it.
                mIntent = new Intent(mCurrentActivity, RegistActivity.class);
                mIntent.putExtra("title", getResources().getString(R.string.regist_forget_password));
                mAccountNumberContent = mAccountNumberEdit.getText().toString().trim();
                mIntent.putExtra("phone", mAccountNumberContent);
                startActivity(mIntent);
                break;
            case R.id.mRegistBtn:
                _goActivity(RegistActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first valid login attempt and reused after that.
     */
    private CommonLoadingPop commonLoadingPop;

    private void _doLogin() {
        mAccountNumberContent = mAccountNumberEdit.getText().toString().trim();
        mPasswordContent = mPasswordEdit.getText().toString().trim();
        // The account is checked first, so with both fields empty only the account prompt shows.
        if (TextUtils.isEmpty(mAccountNumberContent)) {
            ToastUtil.show("请输入账号");
        } else if (TextUtils.isEmpty(mPasswordContent)) {
            ToastUtil.show("请输入密码");
        } else {
            // Clearing the shared map stops keys from earlier requests being sent again.
            mParmas.clear();
            mParmas.put("mobile", mAccountNumberContent);
            // The password goes through ApiUtil.sha1Hash before it is put in the map.
            mParmas.put("password", ApiUtil.sha1Hash(mPasswordContent));
            mParmas.put("identifier", ApiUtil.getAppPackageName());
            mParmas.put("os", "android");
            mParmas.put("os_version", "Android-" + Build.VERSION.RELEASE);
            // Manufacturer and device name are joined with no separator.
            mParmas.put("device_model", Build.MANUFACTURER + Build.DEVICE);
            mParmas.put("device_id", ApiUtil.getPhoneUid());
            mParmas.put("app_version", ApiUtil.getAppVersionName());
            ((LoginPresenter) mPresenter).setmParmas(mParmas);
            // setmParmas must come before handleData so the request reads this map.
            mPresenter.handleData(false);
            if (commonLoadingPop == null) {
                commonLoadingPop = new CommonLoadingPop(this);
            }
            // A repeat tap while a request is pending does not show the popup twice.
            if (!commonLoadingPop.isShowing()) {
                commonLoadingPop.show();
            }
        }
    }

    @Override
    public void getLoginResult(boolean isSuccessed) {
        // The popup closes on both outcomes. On failure the screen stays with its inputs
        // unchanged.
        if (commonLoadingPop.isShowing()) commonLoadingPop.dismiss();
        if (isSuccessed) {
            // Saves the trimmed values read in the last _doLogin, not the values loaded at start.
            SharePreferenceUtil.putAccountNumbers(mAccountNumberContent);
            SharePreferenceUtil.putPasswords(mPasswordContent);
            _goActivity(HomeActivity.class);
            // Finishing keeps back from HomeActivity from returning to this screen.
            finish();
        }
    }
}
