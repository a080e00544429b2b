/*
 * Lets the signed-in user change the display name and avatar, reset the password and open the
 * business-information editor. It also toggles two stored preferences, clears stored preferences
 * and logs out. The presenter is injected in _initInjector and carries the name and avatar
 * changes. This class fills the inherited mParmas map and hands it to the presenter, and the
 * outcome comes back through changeName(boolean) and uploadSuccess. An avatar change runs through
 * a chain: storage and camera permissions, then the image selector, then an upload with
 * UpLoadImagesToUPYManager, then the presenter.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanoren.selectpicturepickerslibrary.GlideLoader;
import com.quanoren.selectpicturepickerslibrary.ImageConfig;
import com.quanoren.selectpicturepickerslibrary.ImageSelector;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerSettingActivityComponent;
import com.evvavik.qianyanyunshi.android.inject.module.SettingActivityMoudle;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity;
import com.evvavik.qianyanyunshi.android.module.login.RegistActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.SettingActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ISettingView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;
import com.evvavik.qianyanyunshi.android.utils.upload.UpLoadCallBack;
import com.evvavik.qianyanyunshi.android.utils.upload.UpLoadImagesToUPYManager;
import com.evvavik.qianyanyunshi.android.view.SwitchView;
import com.evvavik.qianyanyunshi.android.view.roundimageview.MyRoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SettingActivity extends BaseActivity implements ISettingView, View.OnClickListener,
        SwitchView.OnStateChangedListener {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mUserImage)
    MyRoundImageView mUserImage;
    @BindView(R.id.mNameText)
    TextView mNameText;
    @BindView(R.id.mResetPassWordBtn)
    TextView mResetPassWordBtn;
    @BindView(R.id.mAccountText)
    TextView mAccountText;
    @BindView(R.id.mBusinessBtn)
    TextView mBusinessBtn;
    @BindView(R.id.mClearCacheBtn)
    TextView mClearCacheBtn;
    @BindView(R.id.mExitBtn)
    TextView mExitBtn;
    @BindView(R.id.mChangeImageBtn)
    TextView mChangeImageBtn;
    @BindView(R.id.mSwitchOneBtn)
    SwitchView mSwitchOneBtn;
    @BindView(R.id.mSwitchTwoBtn)
    SwitchView mSwitchTwoBtn;

    /**
     * Request code handed to the image selector; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 55555;
    private ImageConfig imageConfig;
    /**
     * Holds the result of the last permission request. While it is false, asking for an image
     * first requests storage and camera permissions.
     */
    private boolean canHasPermission;
    /**
     * The name entered in the dialog, kept so that changeName(boolean) can show and store it once
     * the presenter reports success.
     */
    private String name;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void _initView() {
        mTitle.setText("设置");
        // Switch states are read from stored preferences, so they persist until clearAllCache
        // resets them.
        mSwitchOneBtn.setOpened(SharePreferenceUtil.getNoNetDownImage());
        mSwitchTwoBtn.setOpened(SharePreferenceUtil.getNoNetWatchVideo());
        mSwitchOneBtn.setOnStateChangedListener(this);
        mSwitchTwoBtn.setOnStateChangedListener(this);
    }

    @Override
    protected void _initInjector() {
        DaggerSettingActivityComponent.builder()
                .settingActivityMoudle(new SettingActivityMoudle(this))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        Glide.with(this).load(User.user.getAvatar()).into(mUserImage);
        mAccountText.setText(User.user.getMobile());
        mNameText.setText(User.user.getName());
    }

    @OnClick({R.id.mBackBtn, R.id.mNameText, R.id.mChangeImageBtn, R.id.mResetPassWordBtn, R.id.mBusinessBtn, R.id.mClearCacheBtn, R.id.mExitBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mNameText:
                changeName();
                break;
            case R.id.mChangeImageBtn:
                getImagePath();
                break;
            case R.id.mResetPassWordBtn:
                resetPassword();
                break;
            case R.id.mBusinessBtn:
                _goActivity(BusinessInformationActivity.class);
                break;
            case R.id.mClearCacheBtn:
                clearAllCache();
                break;
            case R.id.mExitBtn:
                // Logout clears both the in-memory user and the stored password before the login
                // screen opens. The RxBus event lets other subscribers react, and this screen
                // closes last.
                User.user.clearUser();
                SharePreferenceUtil.putPasswords("");
                _goActivity(LoginActivity.class);
                RxBus.getDefault().postWithCode(225, true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests both permissions together; the result is true only if every one is granted. On
     * success it calls getImagePath again, which now passes the permission check and opens the
     * selector. On refusal it shows a toast and canHasPermission stays false, so the next tap asks
     * again.
     */
    private void check() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        canHasPermission = aBoolean;
                        if (!aBoolean) {
                            ToastUtil.show("获取权限失败");
                        } else {
                            getImagePath();
                        }
                    }
                });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // RegistActivity is reused for the reset and receives a title, the current phone number
        // and isSignIn set to true.
        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra("title", "重置密码");
        intent.putExtra("phone", User.user.getMobile());
        intent.putExtra("isSignIn", true);
        startActivity(intent);
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        // Clearing the store also resets the switch preferences, so both switches are reread right
        // after to match what the cleared store now returns.
        SharePreferenceUtil.clear();
        mSwitchOneBtn.setOpened(SharePreferenceUtil.getNoNetDownImage());
        mSwitchTwoBtn.setOpened(SharePreferenceUtil.getNoNetWatchVideo());
        ToastUtil.show("清除成功");
    }

    private void changeName() {
        final EditText editText = new EditText(this);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入名称").setView(editText);
        inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                name = editText.getText().toString().trim();
                // An empty or whitespace-only entry is ignored and nothing is sent. Otherwise the
                // inherited mParmas map is cleared and filled with just the user id and the new
                // name, then passed to the presenter before changeName starts the request.
                if (!TextUtils.isEmpty(name)) {
                    mParmas.clear();
                    mParmas.put("user_id", User.user.getUser_id());
                    mParmas.put("name", name);
                    ((SettingActivityPresenter) mPresenter).setmParmas(mParmas);
                    ((SettingActivityPresenter) mPresenter).changeName();
                }
            }
        }).show();
    }

    private void getImagePath() {
        if (!canHasPermission) {
            check();
        } else {
            // The selector configuration is built once and then reused: single selection with
            // cropping and a camera option, and results returned under REQUEST_CODE. Its path list
            // is cleared before each opening so that earlier picks are not carried over.
            if (imageConfig == null) {
                imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.common_app_color))
                        .titleBgColor(getResources().getColor(R.color.common_app_color))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .crop()
                        .showCamera()
                        .requestCode(REQUEST_CODE)
                        .filePath("/temp/picture")
                        .build();
            }
            imageConfig.getPathList().clear();
            ImageSelector.open(this, imageConfig);   // 开启图片选择器
        }
    }

    @Override
    public void uploadSuccess(String url) {
        // Shows the uploaded avatar and stores the URL on User.user, so HomeMineFragment shows it
        // on its next resume, then posts an RxBus event.
        Glide.with(this).load(url).into(mUserImage);
        User.user.setAvatar(url);
        RxBus.getDefault().postWithCode(3333, true);
    }

    @Override
    public void changeName(boolean isSuccess) {
        // On failure, the old name stays both on screen and in User.user.
        if (isSuccess) {
            mNameText.setText(name);
            User.user.setName(name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Only a non-empty "select_result" list starts an upload. The callback expects
                // exactly one URL back, matching the single-select setting, and reports any other
                // count as a failed upload. With one URL, mParmas is filled with the user id and
                // the avatar and given to the presenter through setmParmas, then handleData(true).
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        UpLoadImagesToUPYManager.upLoadImages(pathList, new UpLoadCallBack() {
                            @Override
                            public void callBack(List<String> datas) {
                                if (datas.size() == 1) {
                                    mParmas.clear();
                                    mParmas.put("user_id", User.user.getUser_id());
                                    mParmas.put("avatar", datas.get(0));
                                    ((SettingActivityPresenter) mPresenter).setmParmas(mParmas);
                                    mPresenter.handleData(true);
                                } else {
                                    ToastUtil.show("上传图片失败");
                                }
                            }

                            @Override
                            public void callVideoBack(String videoUrl) {

                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // The switch is set to its new state first and the matching preference is written second.
        // Any other view id changes only the switch's look.
        view.setOpened(true);
        switch (view.getId()) {
            case R.id.mSwitchOneBtn:
                SharePreferenceUtil.putNoNetDownImage(true);
                break;
            case R.id.mSwitchTwoBtn:
                SharePreferenceUtil.putNoNetWatchVideo(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        // Mirrors toggleToOn, writing false to the matching preference.
        view.setOpened(false);
        switch (view.getId()) {
            case R.id.mSwitchOneBtn:
                SharePreferenceUtil.putNoNetDownImage(false);
                break;
            case R.id.mSwitchTwoBtn:
                SharePreferenceUtil.putNoNetWatchVideo(false);
                break;
            default:
                break;
        }
    }
}
