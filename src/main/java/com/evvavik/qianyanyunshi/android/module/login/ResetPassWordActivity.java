/*
 * Final step after code verification: it collects a new password twice, plus a user name in
 * registration mode, and sends a SHA-1 hash of it through the presenter. Phone, "regist" and
 * "isSignIn" come from the extras sent by RegistActivity. On a non-null commitResult, the isSignIn
 * mode saves the returned token and closes, and the other modes log in with the phone and new
 * password. getLoginResult then saves the credentials, opens HomeActivity and posts true on
 * COMMON_CALL_BACK_CODE so that RegistActivity also closes. The inherited mParmas map is cleared
 * and refilled before each request.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.RegistResetPasswordEntity;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerResetPasswordComponent;
import com.evvavik.qianyanyunshi.android.inject.module.ResetPasswordModule;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.ResetPasswordPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IResetPasswordView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

public class ResetPassWordActivity extends BaseActivity implements View.OnClickListener, IResetPasswordView {


    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mFirstPassWordEdit)
    EditText mFirstPassWordEdit;
    @BindView(R.id.mSecondPassWordEdit)
    EditText mSecondPassWordEdit;
    @BindView(R.id.mServicePhoneBtn)
    TextView mServicePhoneBtn;
    @BindView(R.id.mCommitBtn)
    TextView mCommitBtn;
    @BindView(R.id.activity_regist)
    LinearLayout activityRegist;
    @BindView(R.id.mUserNameEdit)
    EditText mUserNameEdit;
    @BindView(R.id.mUserNameLayout)
    LinearLayout mUserNameLayout;
    @BindView(R.id.mUserNameLine)
    View mUserNameLine;
    private String mPassWord;
    private String mPhoneNumber;
    private boolean isRegist;
    private boolean isSignIn;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    protected void _initView() {

    }

    @Override
    protected void _initInjector() {
        // The extras are read here, before injection, so isRegist is already known when the
        // user-name row and its divider are hidden.
        mPhoneNumber = getIntent().getStringExtra("phone");
        isRegist = getIntent().getBooleanExtra("regist", false);
        isSignIn = getIntent().getBooleanExtra("isSignIn", false);
        if (!isRegist) {
            mUserNameLayout.setVisibility(View.GONE);
            mUserNameLine.setVisibility(View.GONE);
        }

        DaggerResetPasswordComponent.builder().resetPasswordModule(new ResetPasswordModule(this)).build().inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mTitle.setText(getString(R.string.reset_title));
    }

    @OnClick({R.id.mBackBtn, R.id.mServicePhoneBtn, R.id.mCommitBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn: {
                finish();
            }
            break;
            case R.id.mCommitBtn: {
                _doCommit();
            }
            break;
            default:
                break;
        }
    }

    private void _doCommit() {
        String first = mFirstPassWordEdit.getText().toString().trim();
        String second = mSecondPassWordEdit.getText().toString().trim();
        // Length is checked after trimming, so "abc12" (5 characters) is rejected before the two
        // fields are compared.
        if (first.length() < 6) {
            ToastUtil.show(getString(R.string.reset_password_length_small));
        } else {
            if (!first.equals(second)) {
                ToastUtil.show(getString(R.string.reset_twice_password_difference));
            } else {
                mPassWord = first;
                // The user name is required only in registration mode; in other modes an empty
                // name field is ignored.
                if (TextUtils.isEmpty(mUserNameEdit.getText().toString().trim()) && isRegist) {
                    ToastUtil.show("请输入用户名");
                } else {
                    mParmas.clear();
                    if (isRegist) {
                        mParmas.put("name", mUserNameEdit.getText().toString().trim());
                    }
                    // Only the SHA-1 hash of the password is sent; mPassWord keeps the entered
                    // text for the later login call.
                    mParmas.put("password", ApiUtil.sha1Hash(mPassWord));
                    mParmas.put("identifier", ApiUtil.getAppPackageName());
                    mParmas.put("device_id", ApiUtil.getPhoneUid());
                    // Reads user_id from the shared User.user object.
                    mParmas.put("user_id", User.user.getUser_id());
                    ((ResetPasswordPresenter) mPresenter).setmParmas(mParmas);
                    mPresenter.handleData(false);
                }
            }
        }
    }

    @Override
    public void commitResult(RegistResetPasswordEntity entity) {
        // A null entity is ignored without any message.
        if (entity != null) {
            if (isSignIn) {
                ToastUtil.show("密码设置成功！");
                // In sign-in mode there is no new login; the existing user object just receives
                // the new token.
                User.user.setToken(entity.getData().getToken());
                finish();
            } else {
                _doLogin();
            }
        }
    }

    @Override
    public void getLoginResult(boolean ok) {
        if (ok) {
            if (isRegist) {
                ToastUtil.show("注册成功");
            } else {
                ToastUtil.show("修改成功");
            }
            // Saves the phone and the entered password only after the login succeeds.
            SharePreferenceUtil.putAccountNumbers(mPhoneNumber);
            SharePreferenceUtil.putPasswords(mPassWord);
            _goActivity(HomeActivity.class);
            // RegistActivity listens on this code and finishes itself when it receives true.
            RxBus.getDefault().postWithCode(ConfigUtil.CODE.COMMON_CALL_BACK_CODE, true);
            finish();
        } else {
            ToastUtil.show("登录失败");
        }
    }


    private void _doLogin() {
        // The shared user is cleared before logging in again with the new password.
        User.user.clearUser();
        mParmas.clear();
        mParmas.put("mobile", mPhoneNumber);
        mParmas.put("password", ApiUtil.sha1Hash(mPassWord));
        mParmas.put("identifier", ApiUtil.getAppPackageName());
        mParmas.put("os", "android");
        // OS version and device model are built from Build fields here, while RegistActivity takes
        // them from ApiUtil.
        mParmas.put("os_version", "Android-" + Build.VERSION.RELEASE);
        mParmas.put("device_model", Build.MANUFACTURER + Build.DEVICE);
        mParmas.put("device_id", ApiUtil.getPhoneUid());
        mParmas.put("app_version", ApiUtil.getAppVersionName());
        ((ResetPasswordPresenter) mPresenter).setmParmas(mParmas);
        ((ResetPasswordPresenter) mPresenter)._doLogin();
    }
}
