/*
 * Scans for nearby Wi-Fi networks, lists them, and lets the user pick one and type its password.
 * It then opens WifiQRCodeShowActivity with a message built from the name and password. _initView
 * sets up the list and the input dialog, gets the WifiManager and calls initWifi. initWifi asks
 * for fine-location permission through check, then starts a background scan if Wi-Fi is enabled,
 * and the results are posted back to the main thread. A true value on RxBus code 1234, which
 * WifiQRCodeShowActivity's home button posts, closes this screen.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.mycamera.adapter.WifiListAdapter;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.StringUtils;
import com.evvavik.qianyanyunshi.android.utils.ThreadPoolUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有可用的wifi列表
 */

public class WifiListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mWifiErrorHint)
    TextView mWifiErrorHint;
    private WifiListAdapter adapter;
    /**
     * Shared with the adapter; startScan changes it only inside a Runnable posted to mHandler.
     */
    private List<ScanResult> mDatas = new ArrayList<>();
    private WifiManager wifiManager;
    private WifiInfo currentResult;
    private Dialog inputDialog;
    EditText mInPutAccountEdit;
    EditText mInputPasswordEdit;
    TextView mCancleBtn;
    TextView mSureBtn;
    private RxPermissions rxPermissions;
    /**
     * Set from the permission result in check; while it is false, each initWifi call asks for the
     * permission again.
     */
    private boolean hasPermission;
    /**
     * Loop flag for the scan thread; it is cleared once a non-null result list arrives.
     */
    private boolean isSCanning;
    private Handler mHandler = new Handler();


    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_wifi_list;
    }

    @Override
    protected void _initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new WifiListAdapter(this, mDatas);
        mRecyclerView.setAdapter(adapter);
        adapter.setCallBack(new WifiListAdapter.CallBack() {
            @Override
            public void callback(int position) {
                // Fills the name field with the tapped network's SSID and shows the dialog; the
                // user can still edit the name, and the password field keeps whatever text it
                // already had.
                ScanResult result = mDatas.get(position);
                mInPutAccountEdit.setText(result.SSID);
                inputDialog.show();
            }
        });
        mBackBtn.setOnClickListener(this);
        // Creates the dialog and its fields, which the row callback above and onClick use.
        initDailod();

        // wifiManager has to be set before initWifi, because checkState and startScan both use it.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        initWifi();
    }

    /**
     * Without permission, check asks for it and, when it is granted, calls this method again,
     * which then takes the first branch. If Wi-Fi is not enabled, checkState shows a toast and no
     * scan starts.
     */
    private void initWifi() {
        if (hasPermission){
            if (checkState()){
                startScan();
            }
        }else {
            check();
        }
    }

    @Override
    protected void netChangeState(int state) {
        super.netChangeState(state);
        if (state != 1){ // 1 表示wifi网络
            ToastUtil.show("当前处于非wifi环境");
        }else {
            // Coming back onto Wi-Fi runs initWifi again, which may start a new scan.
            initWifi();
        }
    }

    /**
     * Returns true only for WIFI_STATE_ENABLED; the enabling, disabling, disabled and unknown
     * states all count as unavailable.
     */
    public boolean checkState() {
        boolean isOk = true;
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            ToastUtil.show("当前wifi不可用");
            isOk = false;
        }
        return isOk;
    }

    /**
     * Builds the SSID and password dialog. The confirm button starts disabled, and only the
     * password watcher enables it.
     */
    public void initDailod() {
        inputDialog = new Dialog(this, R.style.InputDialog);
        inputDialog.setContentView(R.layout.dialog_input_ssid);
        mInputPasswordEdit = inputDialog.findViewById(R.id.mInputPasswordEdit);
        mInPutAccountEdit = inputDialog.findViewById(R.id.mInPutAccountEdit);
        mCancleBtn = inputDialog.findViewById(R.id.mCancleBtn);
        mSureBtn = inputDialog.findViewById(R.id.mSureBtn);

        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);

        inputDialog.setCancelable(true);
        mInputPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password length must be from 8 to 63 characters: 7 keeps confirm disabled, 8
                // enables it, and 64 disables it again.
                if (s.length() >= 8 && s.length() < 64){
                    mSureBtn.setEnabled(true);
                    mSureBtn.setTextColor(getResources().getColor(R.color.font_black_color));
                }else {
                    mSureBtn.setEnabled(false);
                    mSureBtn.setTextColor(getResources().getColor(R.color.font_puny_gray_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSureBtn.setEnabled(false);

    }

    @Override
    protected void _initInjector() {

    }

    private void check() {
        // RxPermissions is created once and reused on later checks.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // A denial leaves hasPermission false and shows a toast; a grant goes straight
                // back into initWifi.
                hasPermission = aBoolean;
                if (!aBoolean) {
                    ToastUtil.show("获取定位信息失败");
                }else {
                    initWifi();
                }
            }
        });
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Closes this screen when true arrives on code 1234.
        RxBus.getDefault().toObservableWithCode(1234,Boolean.class).compose(bindToLife())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn: // 点返回
                finish();
                break;
            case R.id.mCancleBtn: // 取消
                inputDialog.dismiss();
                break;
            case R.id.mSureBtn: // 确定

                // Both values are trimmed before use, so the password length used here can be
                // shorter than the one the watcher checked.
                String wifiID = mInPutAccountEdit.getText().toString().trim();
                String wifiPawwWord = mInputPasswordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(wifiID)) {
                    ToastUtil.show("请输入正确的wifi名称");
                } else {
                    // Layout of the message: "NJQY", the StringUtils length fields for the name,
                    // the password and "0", then "00", then the raw name, password and "0". For
                    // name home and password abcdefgh, the message ends in 00homeabcdefgh0.
                    String msg = "NJQY" + StringUtils.StringLengthTo2ByteString(wifiID) + StringUtils.StringLengthTo2ByteString(wifiPawwWord) + StringUtils.StringLengthTo2ByteString("0") + "00" + wifiID + wifiPawwWord + "0";
                    Intent intent = new Intent(this, WifiQRCodeShowActivity.class);
                    intent.putExtra("msg", msg); // 传递生成的二维码数据信息
                    // Name and password are also passed on their own so the next screen can show
                    // them as text.
                    intent.putExtra("name",wifiID);
                    intent.putExtra("password",wifiPawwWord);
                    startActivity(intent);
                    inputDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hides the error hint, then loops on a pool thread, calling startScan and getScanResults
     * until a non-null list comes back. An empty list is non-null, so it also ends the loop.
     */
    private void startScan() {
        mWifiErrorHint.setVisibility(View.GONE);
        ThreadPoolUtil.excuteTask(new Runnable() {
            @Override
            public void run() {
                isSCanning = true;
                while (isSCanning){
                    wifiManager.startScan();
                    final List<ScanResult> lists = wifiManager.getScanResults();
                    if (lists != null){ // 获取到了wifi列表
                        // Clearing the flag makes this pass the last one, so only one list is
                        // posted.
                        isSCanning = false;
                        // mHandler was created with the activity on the main thread, so the
                        // adapter's list is changed and the adapter notified there.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDatas.clear();
                                mDatas.addAll(lists);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }
}
