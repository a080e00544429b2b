/*
 * Provides the first screen of adding a camera, which has two steps on one page. Two buttons open
 * Wi-Fi list screens. mSettingNetBtn swaps the first-step layout for the second-step layout, and
 * from the second step the binding screen can be opened. Back, from the toolbar or the hardware
 * key, returns from the second step to the first before it closes the screen. The screen also
 * closes itself when the event bus posts true under code 1222.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.rx.RxBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class AddCameraActivity extends BaseActivity implements  View.OnClickListener {
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mWifiSettingBtn)
    TextView mWifiSettingBtn;
    @BindView(R.id.mQRCodeSettingBtn)
    TextView mQRCodeSettingBtn;
    @BindView(R.id.mSettingLayout)
    LinearLayout mSettingLayout;
    @BindView(R.id.mSettingNetBtn)
    TextView mSettingNetBtn;
    @BindView(R.id.mBindingBtn)
    TextView mBindingBtn;
    @BindView(R.id.mSettingNextLayout)
    LinearLayout mSettingNextLayout;


    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_add_camera;
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        mTitle.setText("配置相机");
    }

    /**
     * The subscription is composed with bindToLife from the base class, so it is tied to this
     * screen's lifecycle rather than held past it.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        // close this screen when the bus posts true under code 1222
        RxBus.getDefault().toObservableWithCode(1222,Boolean.class)
                .compose(this.<Boolean>bindToLife())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            finish();
                        }
                    }
                });
    }

    /**
     * Dispatches by view id, and any id outside the switch does nothing. The two setup buttons
     * lead to different list screens: mWifiSettingBtn opens CameraWifiListActivity and
     * mQRCodeSettingBtn opens WifiListActivity.
     */
    @OnClick({R.id.mSettingNetBtn,R.id.mBindingBtn,R.id.mQRCodeSettingBtn,R.id.mWifiSettingBtn,R.id.mBackBtn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mWifiSettingBtn :
                _goActivity(CameraWifiListActivity.class);
                break;
            case R.id.mQRCodeSettingBtn :
                _goActivity(WifiListActivity.class);
                break;
            case R.id.mSettingNetBtn :
                // Moves to the second step. doFinish later treats mSettingLayout being GONE as the
                // sign that the second step is showing.
                mSettingLayout.setVisibility(View.GONE);
                mSettingNextLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mBindingBtn :
                _goActivity(BindingAccountActivity.class);
                break;
            case R.id.mBackBtn:
                doFinish();
                break;
        }

    }

    /**
     * Back goes one step at a time. For example, after mSettingNetBtn was tapped, the first back
     * press restores mSettingLayout and hides mSettingNextLayout, and the second back press
     * finishes the screen.
     */
    private void doFinish() {
        if (mSettingLayout.getVisibility() == View.GONE){
            mSettingLayout.setVisibility(View.VISIBLE);
            mSettingNextLayout.setVisibility(View.GONE);
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The hardware back key goes through the same step logic as mBackBtn, and is consumed
            // so the default handling does not finish the screen as well.
            doFinish();
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
