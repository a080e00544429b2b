/*
 * Shows a QR code for the msg extra, with the launcher icon as its logo, and shows the SSID and
 * password as text. The back button only finishes this screen. The home button posts true on codes
 * 1222, 1233 and 1234, then finishes; code 1234 is the one WifiListActivity listens for to close
 * itself.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.maning.library.zxing.utils.ZXingUtils;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.rx.RxBus;

public class WifiQRCodeShowActivity extends BaseActivity {

    @BindView(R.id.mQRcodeImage)
    ImageView mQRcodeImage;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBachHomeBtn)
    TextView mBachHomeBtn;
    @BindView(R.id.mHintText)
    TextView mHintText;
    private String msg;
    private String mWifiId;
    private String mPassWord;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_wifi_qrcode_show;
    }

    @Override
    protected void _initView() {
        // These extra keys match the ones WifiListActivity puts into the intent.
        mWifiId = getIntent().getStringExtra("name");
        msg = getIntent().getStringExtra("msg");
        mPassWord = getIntent().getStringExtra("password");

        mHintText.setText("SSID:"+mWifiId+"    PWD:"+mPassWord);

        // Runs after msg has been read, since createQRImage encodes that field.
        createQRImage();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBachHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().postWithCode(1222,true);
                RxBus.getDefault().postWithCode(1233,true);
                RxBus.getDefault().postWithCode(1234,true); // 关闭wifi列表界面
                finish();
            }
        });

        mTitle.setText("二维码详情");
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * A null or empty msg only shows a toast and leaves the image empty. A null bitmap from
     * ZXingUtils shows a failure toast instead.
     */
    public void createQRImage() {
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, "字符串不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The launcher icon is decoded and handed to ZXingUtils to sit in the code as its logo.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap bitmap = ZXingUtils.createQRCodeWithLogo(msg, logoBitmap);
        if (null != bitmap) {
            mQRcodeImage.setImageBitmap(bitmap);
        }else {
            Toast.makeText(this, "生成失败", Toast.LENGTH_SHORT).show();
        }
    }
}
