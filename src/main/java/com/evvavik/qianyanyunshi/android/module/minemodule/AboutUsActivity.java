/*
 * Shows the app's version name and a title, closes on the back button, and dials the number shown
 * on the service-phone text when that text is tapped. Butter Knife binds the views and routes both
 * taps to onClick. The layout comes from _attachLayoutRes and the text is filled in updateViews;
 * both override BaseActivity hooks.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mVersionLayout)
    LinearLayout mVersionLayout;
    @BindView(R.id.id_image)
    ImageView idImage;
    @BindView(R.id.mVersionText)
    TextView mVersionText;
    @BindView(R.id.mServicePhoneBtn)
    TextView mServicePhoneBtn;
    @BindView(R.id.activity_about_us)
    RelativeLayout activityAboutUs;
    @BindView(R.id.id_service_layout)
    LinearLayout idServiceLayout;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void _initView() {
    }

    @Override
    protected void _initInjector() {
    }

    /**
     * Takes the version text from ApiUtil and the title from a string resource; the refresh flag
     * is not used.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mVersionText.setText(ApiUtil.getAppVersionName());
        mTitle.setText(R.string.about_us_title);
    }

    @OnClick({R.id.mBackBtn, R.id.mServicePhoneBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mServicePhoneBtn:
                call();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a tel: URI from the text the service-phone view currently shows, so changing that
     * text in the layout changes the number dialled. ACTION_CALL places the call directly, so the
     * intent is started only when CALL_PHONE has already been granted. Otherwise the tap does
     * nothing, and no permission is requested here.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + mServicePhoneBtn.getText()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

}
