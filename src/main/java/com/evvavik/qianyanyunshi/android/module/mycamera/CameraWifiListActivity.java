package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.mycamera.adapter.WifiListAdapter;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;
import com.evvavik.qianyanyunshi.android.utils.ManageUDP;
import com.evvavik.qianyanyunshi.android.utils.ThreadPoolUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机wifi配置：扫描附近的wifi，选择（或手动输入）wifi和密码后，通过UDP发给相机。
 * The phone must be on the camera's own Wi-Fi: the camera is the gateway of that network.
 */
public class CameraWifiListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @BindView(R.id.mConnectionWifiText)
    TextView mConnectionWifiText;
    @BindView(R.id.mHandSettingBtn)
    TextView mHandSettingBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mScanHintText)
    TextView mScanHintText;
    @BindView(R.id.mReScanBtn)
    LinearLayout mReScanBtn;
    @BindView(R.id.mWifiErrorHint)
    TextView mWifiErrorHint;

    private List<ScanResult> mDatas = new ArrayList<>();
    private WifiListAdapter adapter;
    private WifiManager wifiManager;
    private RxPermissions rxPermissions;
    private Dialog inputDialog;
    private EditText mInPutAccountEdit;
    private EditText mInputPasswordEdit;
    private TextView mSureBtn;
    private Handler mHandler = new Handler();

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_camera_wifi_list;
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        mTitle.setText("配置相机网络");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WifiListAdapter(this, mDatas);
        mRecyclerView.setAdapter(adapter);
        adapter.setCallBack(new WifiListAdapter.CallBack() {
            @Override
            public void callback(int position) {
                showInputDialog(mDatas.get(position).SSID);
            }
        });
        mBackBtn.setOnClickListener(this);
        mReScanBtn.setOnClickListener(this);
        mHandSettingBtn.setOnClickListener(this);
        initDialog();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        check();
    }

    private void initDialog() {
        inputDialog = new Dialog(this, R.style.InputDialog);
        inputDialog.setContentView(R.layout.dialog_input_ssid);
        mInPutAccountEdit = inputDialog.findViewById(R.id.mInPutAccountEdit);
        mInputPasswordEdit = inputDialog.findViewById(R.id.mInputPasswordEdit);
        mSureBtn = inputDialog.findViewById(R.id.mSureBtn);
        inputDialog.findViewById(R.id.mCancleBtn).setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
        mSureBtn.setEnabled(false);
        mInputPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // wifi密码为8到63位
                boolean ok = s.length() >= 8 && s.length() < 64;
                mSureBtn.setEnabled(ok);
                mSureBtn.setTextColor(getResources().getColor(ok ? R.color.font_black_color : R.color.font_puny_gray_color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showInputDialog(String ssid) {
        mInPutAccountEdit.setText(ssid);
        inputDialog.show();
    }

    private void check() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    startScan();
                } else {
                    ToastUtil.show("获取定位信息失败");
                }
            }
        });
    }

    private void startScan() {
        showConnection();
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) { // wifi未打开
            mWifiErrorHint.setVisibility(View.VISIBLE);
            pullToRefreshProgress.setVisibility(View.GONE);
            mScanHintText.setVisibility(View.GONE);
            mDatas.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        mWifiErrorHint.setVisibility(View.GONE);
        pullToRefreshProgress.setVisibility(View.VISIBLE);
        mScanHintText.setVisibility(View.VISIBLE);
        mScanHintText.setText("正在扫描附近的wifi…");
        ThreadPoolUtil.excuteTask(new Runnable() {
            @Override
            public void run() {
                wifiManager.startScan();
                final List<ScanResult> results = wifiManager.getScanResults();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshProgress.setVisibility(View.GONE);
                        mDatas.clear();
                        if (results != null) {
                            mDatas.addAll(results);
                        }
                        adapter.notifyDataSetChanged();
                        if (mDatas.isEmpty()) {
                            mScanHintText.setText("未扫描到wifi，请重新扫描");
                        } else {
                            mScanHintText.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * getSSID() gives the name in quotes, or "<unknown ssid>" when not connected.
     */
    private void showConnection() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null || info.getNetworkId() == -1 ? "" : info.getSSID().replace("\"", "");
        mConnectionWifiText.setText(TextUtils.isEmpty(ssid) ? "未连接wifi" : ssid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mReScanBtn:
                check();
                break;
            case R.id.mHandSettingBtn: // 手动输入
                showInputDialog("");
                break;
            case R.id.mCancleBtn:
                inputDialog.dismiss();
                break;
            case R.id.mSureBtn:
                String ssid = mInPutAccountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.show("请输入正确的wifi名称");
                } else {
                    inputDialog.dismiss();
                    sendToCamera(ssid, mInputPasswordEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the SSID and password to the camera, the gateway of the Wi-Fi the phone is on, and
     * waits for its answer on a pool thread; an answer is acknowledged with ACKMSG.
     */
    private void sendToCamera(final String ssid, final String password) {
        final String cameraHost = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        ThreadPoolUtil.excuteTask(new Runnable() {
            @Override
            public void run() {
                ManageUDP udp = new ManageUDP(getApplicationContext());
                udp.sendData(cameraHost, ConfigUtil.CAMERA_UDP_PORT, udp.handleSendPackage(ssid, password));
                final boolean answered = udp.receiveData() != null;
                if (answered) {
                    udp.sendData(cameraHost, ConfigUtil.CAMERA_UDP_PORT, udp.handleAckPackage());
                }
                udp.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(answered ? "配置成功，请等待相机连接网络" : "配置失败，相机无响应");
                    }
                });
            }
        });
    }
}
