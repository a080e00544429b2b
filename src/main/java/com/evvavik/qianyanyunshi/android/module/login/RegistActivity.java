/*
 * Runs the phone-verification step for both account registration and a mode chosen by the
 * "isSignIn" extra, with intent extras deciding the mode and title. The verification button checks
 * the phone field, fills the inherited mParmas map and asks the presenter to send an SMS code. The
 * view callback doSendVerification records the send time and starts a 60-second countdown, which
 * onResume picks up again from that stored time. The next button checks the phone and a
 * six-character code, and isCorrectVerification then opens ResetPassWordActivity and closes this
 * screen. A true value posted on COMMON_CALL_BACK_CODE also closes it, and ResetPassWordActivity
 * posts that after a successful login.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerRegisterActivityComponent;
import com.evvavik.qianyanyunshi.android.inject.module.RegisterActivityModule;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.RegistActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IRegistActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.rx.RxHelper;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegistActivity extends BaseActivity implements View.OnClickListener, IRegistActivityView {
    @BindView(R.id.activity_regist)
    LinearLayout activityRegist;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mServicePhoneBtn)
    TextView mServicePhoneBtn;
    @BindView(R.id.mPhoneNumberEdit)
    EditText mPhoneNumberEdit;
    @BindView(R.id.mVerificationEdit)
    EditText mVerificationEdit;
    @BindView(R.id.mVerificationBtn)
    TextView mVerificationBtn;
    @BindView(R.id.mNextBtn)
    TextView mNextBtn;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    /**
     * The same object as the injected mPresenter, cast once to the concrete presenter type so its
     * send and check methods can be called.
     */
    private RegistActivityPresenter mRegistPresenter;
    /**
     * Holds the "title" extra; when it is empty the screen is in registration mode and isRegist
     * becomes true.
     */
    private String mTitleContent;
    private String mPhoneNumber;
    /**
     * The last countdown value seen by onNext; onComplete reads it to decide whether to unlock the
     * button.
     */
    private int mTimer;
    /**
     * Set only in updateViews when no title extra is given, and forwarded as the "regist" extra so
     * the next screen asks for a user name.
     */
    private boolean isRegist;
    private boolean isSignIn;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_regist;
    }

    @Override
    protected void _initView() {

    }

    @Override
    protected void _initInjector() {
        // Injection must run first, because it fills mPresenter, which the next line casts.
        DaggerRegisterActivityComponent.builder().registerActivityModule(new RegisterActivityModule(this)).build().inject(this);
        mRegistPresenter = (RegistActivityPresenter) mPresenter;
        // bindToLife ends the subscription with the activity's lifecycle; only a true value closes
        // the screen.
        RxBus.getDefault().toObservableWithCode(ConfigUtil.CODE.COMMON_CALL_BACK_CODE, Boolean.class)
                .compose(this.<Boolean>bindToLife())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Long timer = SharePreferenceUtil.getTimer();
        Long now = System.currentTimeMillis();
        // A stored time above zero means a code was sent earlier. For example, if it was sent
        // 15000 ms ago, currentTime is 60 - 15 = 45 and the countdown resumes at 45.
        if (timer > 0) {
            int currentTime = 60 - (int) ((now - timer) / 1000);
            // Under one second elapsed gives exactly 60, so no countdown is restarted.
            if (currentTime < 60) {
                _doTimer(currentTime);
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mTitleContent = getIntent().getStringExtra("title");
        mPhoneNumber = getIntent().getStringExtra("phone");
        isSignIn = getIntent().getBooleanExtra("isSignIn", false);
        // A phone passed in by the caller pre-fills the field, but the send and check paths always
        // re-read the field itself.
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneNumberEdit.setText(mPhoneNumber);
        }
        if (!TextUtils.isEmpty(mTitleContent)) {
            mTitle.setText(mTitleContent);
        } else {
            mTitle.setText(getResources().getString(R.string.regist_regist));
            isRegist = true;
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mNextBtn, R.id.mVerificationBtn, R.id.mServicePhoneBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn: {
                finish();
            }
            break;
            case R.id.mVerificationBtn: {
                // The button stays selected while a countdown runs, so taps during that time are
                // ignored.
                if (!mVerificationBtn.isSelected()) {
                    if (isSignIn) {
                        _doVerificationAfterSignIn();
                    } else {
                        _doVerification();
                    }
                }
            }
            break;
            case R.id.mNextBtn: {
                // isSignIn picks which presenter endpoint both buttons use; validation differs
                // only on the send path.
                if (isSignIn) {
                    _doCheckVerificationAfterSignIn();
                } else {
                    _doCheckVerification();
                }
            }
            break;
            default:
                break;
        }
    }

    private void _doVerificationAfterSignIn() {
        mPhoneNumber = mPhoneNumberEdit.getText().toString().trim();
        // Accepts any non-empty trimmed number, with no length check, and sends only the mobile
        // field.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtil.show("请正确输入手机号");
        } else {
            // mParmas is shared by all requests, so it is cleared before each one to drop keys
            // left from the previous call.
            mParmas.clear();
            mParmas.put("mobile", mPhoneNumber);
            mRegistPresenter.setmParmas(mParmas);
            mRegistPresenter._doSendVerificationSignIn();
        }
    }

    private void _doCheckVerificationAfterSignIn() {
        String verification = mVerificationEdit.getText().toString().trim();
        mPhoneNumber = mPhoneNumberEdit.getText().toString().trim();
        // Requires a code of exactly 6 characters and a phone of exactly 11; otherwise a single
        // failure toast covers both fields.
        if (!TextUtils.isEmpty(verification) && verification.length() == 6 && !TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() == 11) {
            mParmas.clear();
            mParmas.put("mobile", mPhoneNumber);
            mParmas.put("code", verification);
            mParmas.put("identifier", ApiUtil.getAppPackageName());
            mParmas.put("os", "android");
            mParmas.put("os_version", ApiUtil.getOsVersion());
            mParmas.put("device_model", ApiUtil.getDeviceName());
            mParmas.put("device_id", ApiUtil.getPhoneUid());
            mParmas.put("app_version", ApiUtil.getAppVersionName());
            mRegistPresenter.setmParmas(mParmas);
            mRegistPresenter._doCorrectVerificationAfterSignIn();
        } else {
            ToastUtil.show(getResources().getString(R.string.regist_verification_fail));
        }
    }

    private void _doVerification() {
        mPhoneNumber = mPhoneNumberEdit.getText().toString().trim();
        // The registration path requires exactly 11 characters, so "1380013800" (10 characters)
        // shows the account-number prompt instead of sending.
        if (TextUtils.isEmpty(mPhoneNumber) || mPhoneNumber.length() != 11) {
            ToastUtil.show(getResources().getString(R.string.regist_please_input_right_account_num));
        } else {
            mParmas.clear();
            mParmas.put("mobile", mPhoneNumber);
            // "rp" is sent only when a title extra was supplied, which is the non-registration
            // case.
            if (!TextUtils.isEmpty(mTitleContent)) {
                mParmas.put("rp", "1");
            }
            mRegistPresenter.setmParmas(mParmas);
            mRegistPresenter._doSendVerification();
        }
    }

    private void _doCheckVerification() {
        String verification = mVerificationEdit.getText().toString().trim();
        mPhoneNumber = mPhoneNumberEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(verification) && verification.length() == 6 && !TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() == 11) {
            mParmas.clear();
            mParmas.put("mobile", mPhoneNumber);
            mParmas.put("code", verification);
            mParmas.put("identifier", ApiUtil.getAppPackageName());
            mParmas.put("os", "android");
            mParmas.put("os_version", ApiUtil.getOsVersion());
            mParmas.put("device_model", ApiUtil.getDeviceName());
            mParmas.put("device_id", ApiUtil.getPhoneUid());
            mParmas.put("app_version", ApiUtil.getAppVersionName());
            mRegistPresenter.setmParmas(mParmas);
            mRegistPresenter._doCorrectVerification();
        } else {
            ToastUtil.show(getResources().getString(R.string.regist_verification_fail));
        }
    }

    /**
     * Does nothing when ok is false, so the button stays unlocked for another try.
     */
    @Override
    public void doSendVerification(boolean ok) {
        if (ok) {
            // The send time is stored before the countdown starts so that onResume can rebuild the
            // remaining seconds later.
            SharePreferenceUtil.putTimer(System.currentTimeMillis());
            _doTimer(60);
            ToastUtil.show(getResources().getString(R.string.regist_verification_send_success));
        }
    }

    private void _doTimer(int timer) {
        // Selecting the button is the lock that onClick checks; onError and onComplete are the
        // only places that release it.
        mVerificationBtn.setSelected(true);
        RxHelper.countdown(timer).compose(this.<Integer>bindToLife()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer value) {
                // Shows the remaining seconds on the button next to the resend label.
                mVerificationBtn.setText("重新发送(" + value + ")");
                mTimer = value;
            }

            @Override
            public void onError(Throwable e) {
                mVerificationBtn.setSelected(false);
                mVerificationBtn.setText(R.string.regist_get_verification_code);
            }

            @Override
            public void onComplete() {
                // Resets the button only when the last emitted value reached zero or below.
                if (mTimer <= 0) {
                    mVerificationBtn.setSelected(false);
                    mVerificationBtn.setText(R.string.regist_get_verification_code);
                }
            }
        });
    }

    @Override
    public void isCorrectVerification(boolean isCorrectVerification) {
        if (isCorrectVerification) {
            mIntent = new Intent(mCurrentActivity, ResetPassWordActivity.class);
            mIntent.putExtra("isSignIn", isSignIn);
            mIntent.putExtra("phone", mPhoneNumber);
            // "regist" is added only when true; the receiver reads it with a default of false.
            if (isRegist) {
                mIntent.putExtra("regist", isRegist);
            }
            startActivity(mIntent);
            // Finishing here removes this screen from the back stack, so Back from the password
            // screen does not return to it.
            finish();
        } else {
            ToastUtil.show(getString(R.string.regist_verification_fail));
        }
    }
}
