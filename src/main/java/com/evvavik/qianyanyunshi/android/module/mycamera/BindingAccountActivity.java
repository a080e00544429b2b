/*
 * Collects the details for binding a camera to the signed-in user. The user enters a camera ID,
 * either typed or filled in from a QR scan, a camera name and a public or private choice.
 * addRequest checks both text fields and builds a JSON body with an owner taken from User.user and
 * a single authority entry. It stores the body on the presenter and then calls handleData(true).
 * When the presenter reports success through addSuccess, the screen posts code 1111 on the bus and
 * closes.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.maning.library.zxing.CaptureActivity;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.BindingAccoutActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IBindingAccountActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingAccountActivity extends BaseActivity implements IBindingAccountActivityView,View.OnClickListener {
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mInputIDEdit)
    EditText mInputIDEdit;
    @BindView(R.id.mQRCodeBtn)
    ImageView mQRCodeBtn;
    @BindView(R.id.mInputDesEdit)
    EditText mInputDesEdit;
    @BindView(R.id.mTrueBtn)
    RadioButton mTrueBtn;
    @BindView(R.id.mFalseBtn)
    RadioButton mFalseBtn;
    @BindView(R.id.mAddBtn)
    TextView mAddBtn;


    /**
     * Starts as "public" and is recomputed from the radio buttons on every add.
     */
    private String publicLevel = "public";
    private BindingAccoutActivityPresenter presenter;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_binding_account;
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        mTitle.setText("添加相机");
        // The presenter receives this activity as its view, and that is how addSuccess gets called
        // back.
        presenter = new BindingAccoutActivityPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.mQRCodeBtn,R.id.mAddBtn,R.id.mBackBtn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mQRCodeBtn :
                // Request code 1 is not checked in onActivityResult, which relies only on the
                // result code and the extra.
                Intent intent = new Intent(BindingAccountActivity.this, CaptureActivity.class);
                intent.putExtra("ScanIsShowHistory", true);//是否显示历史记录
                startActivityForResult(intent, 1);
                break;
            case R.id.mAddBtn :
                addRequest();
                break;
            case R.id.mBackBtn:
                finish();
                break;
        }
    }

    /**
     * Nothing is sent if the trimmed ID or name is empty. In that case a toast is shown and the
     * method returns before any JSON is built.
     */
    private void addRequest() {
        String id = mInputIDEdit.getText().toString().trim();
        if (TextUtils.isEmpty(id)){
            ToastUtil.show("请正确输入相机ID");
            return;
        }

        String cameraName = mInputDesEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cameraName)){
            ToastUtil.show("请输入相机名称");
            return;
        }

        // The resulting body has this shape:
        // {"camera_id":id,"camera_name":name,"owner":{"type":"seller","name":…,"id":…},"authorities":[{"public_level":"public","authority_id":"","actions":["GET"]}]}.
        JSONObject json = new JSONObject();
        try {
            json.put("camera_id",id);
            json.put("camera_name",cameraName);
            JSONObject owner = new JSONObject();
            owner.put("type","seller");
            owner.put("name", User.user.getName());
            owner.put("id",User.user.getUser_id());
            json.put("owner",owner);

            JSONArray authorities = new JSONArray();
            JSONObject entity = new JSONObject();
            // Only mFalseBtn is read. If it is checked the level is "private", and in every other
            // case, including neither button checked, it is "public".
            publicLevel = mFalseBtn.isChecked() ? "private" : "public";
            entity.put("public_level",publicLevel);
            entity.put("authority_id","");


            JSONArray actions = new JSONArray();
            actions.put("GET");
            entity.put("actions",actions);
            authorities.put(entity);

            json.put("authorities",authorities);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        presenter.setmParmas(json);
        presenter.handleData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null) {
            // 999 is the scanner's result code
            if(resultCode==999){
                String result = data.getStringExtra("ScanResult");
                // The scanned text replaces whatever is in the ID field, and the user can still
                // edit it before tapping add.
                mInputIDEdit.setText(result);
            }
        }
    }

    @Override
    public void addSuccess() {
        // ask the camera list to refresh
        RxBus.getDefault().postWithCode(1111,true);
        finish();
    }
}
