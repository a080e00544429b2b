/*
 * Edits one camera that arrives as the serializable "data" extra: its name, audio switch and
 * public flag. The screen can also delete the camera or open the recording screen. doComplete
 * compares the edited values with mData and issues one presenter request per changed property,
 * counting them in count. The presenter callbacks update mData and count down through loadSuccess.
 * When count reaches zero and no failure was recorded, the updated entity is returned with result
 * code 222. Deleting goes through a confirmation popup and posts code 1111 on success. The screen
 * also closes when the bus posts true under code 1233.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.mycamera.recording.VideoRecordingActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.CameraSettingActivityViewPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ICameraSettingActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.CommonHintPopWindow;
import com.evvavik.qianyanyunshi.android.view.SwitchView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraSettingActivity extends BaseActivity implements ICameraSettingActivityView,View.OnClickListener {
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNameText)
    TextView mNameText;
    @BindView(R.id.mEditBtn)
    ImageView mEditBtn;
    @BindView(R.id.mOpenVoliceBtn)
    SwitchView mOpenVoliceBtn;
    @BindView(R.id.mTrueBtn)
    RadioButton mTrueBtn;
    @BindView(R.id.mFalseBtn)
    RadioButton mFalseBtn;
    @BindView(R.id.mDeleteBtn)
    TextView mDeleteBtn;
    @BindView(R.id.mCompleteBtn)
    TextView mCompleteBtn;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    /**
     * Holds the last saved values. doComplete compares the edits against it, and the success
     * callbacks write the new values into it.
     */
    private MyCameraEntity.DataBean mData;
    /**
     * These hold the edited values. voiceState uses the same "true"/"false" strings that
     * getEnable_audio returns, so the two can be compared with equals.
     */
    private String name,voiceState;
    private boolean publicLevel;
    private CameraSettingActivityViewPresenter presenter;
    private CommonHintPopWindow hintPopWindow;
    // number of change requests still pending
    private int count = 0;
    /**
     * Set to true at the start of each doComplete and set to false by any failed change callback.
     * While it is false, loadSuccess will not close the screen.
     */
    private boolean isSuccess;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_camera_setting;
    }

    @Override
    protected void _initInjector() {
        // Expects the "data" extra to be present. The views are pre-filled here from the entity's
        // saved values.
        mData = (MyCameraEntity.DataBean) getIntent().getSerializableExtra("data");
        name = mData.getCamera_name();
        voiceState = mData.getEnable_audio();
        publicLevel = mData.isIs_public();

        mNameText.setText(name);
        // Audio is stored as a string, and only an exact "true" opens the switch.
        mOpenVoliceBtn.setOpened(voiceState.equals("true") ? true : false);
        if (publicLevel){
            mTrueBtn.setChecked(true);
            mFalseBtn.setChecked(false);
        }else {
            mTrueBtn.setChecked(false);
            mFalseBtn.setChecked(true);
        }

        presenter = new CameraSettingActivityViewPresenter(this);
        hintPopWindow = new CommonHintPopWindow(this);
        hintPopWindow.setHintContent("确定删除该相机吗？");
        // Confirming the popup sends the delete request for mData's camera id, and the result
        // comes back through delete(boolean).
        hintPopWindow.setCallBack(new CommonHintPopWindow.CallBack() {
            @Override
            public void callBack(boolean isTrue) {
                presenter.delete(mData.getCamera_id());
            }
        });
    }

    @Override
    protected void _initView() {

        // Toggling only updates voiceState and the switch display. Nothing is sent until Complete
        // is tapped.
        mOpenVoliceBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {

                voiceState = "true";
                view.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                voiceState = "false";
                view.setOpened(false);
            }
        });
    }

    /**
     * The subscription is composed with bindToLife, so it follows this screen's lifecycle.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        // close this screen when the bus posts true under code 1233
        RxBus.getDefault().toObservableWithCode(1233,Boolean.class)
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

    @OnClick({R.id.mEditBtn,R.id.mBackBtn,R.id.mCompleteBtn,R.id.mRecordBtn,R.id.mDeleteBtn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mEditBtn :
                showDialog();
                break;
            case R.id.mBackBtn :
                finish();
                break;
            case R.id.mRecordBtn :
                toRecordingActivity();
                break;
            case R.id.mDeleteBtn :
                if (hintPopWindow != null){
                    hintPopWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.mCompleteBtn :

                doComplete();
                break;
        }

    }

    public void toRecordingActivity(){
        // Passes the camera id as the "camera_id" extra, and does nothing when mData is null.
        if (mData != null) {
            String cameraid = mData.getCamera_id();
            Intent startIntent = new Intent(CameraSettingActivity.this, VideoRecordingActivity.class);
            startIntent.putExtra("camera_id",cameraid);
            startActivity(startIntent);
        }
    }

    /**
     * Sends only the properties that differ from mData. For example, if the public flag was
     * switched from false to true and the camera was renamed, two requests go out and count
     * becomes 2. Each success then decrements count through loadSuccess, and the second one
     * reaches 0 and calls doFinish.
     */
    private void doComplete() {
        // count and isSuccess are reset on each tap, so a previous attempt does not carry over.
        count = 0;
        isSuccess = true;
        // The name is read from the label that showDialog updates, not from the field, which
        // showDialog may have set to an empty string.
        name = mNameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtil.show("名称不能为空");
            return;
        }

        if (mTrueBtn.isChecked()){
            publicLevel = true;
        }else {
            publicLevel = false;
        }
        if (mData.isIs_public() != publicLevel){
            JSONObject json = new JSONObject();
            try {
                json.put("modify_type","is_public");
                // The boolean is sent as the string "true" or "false".
                json.put("modify_value",publicLevel + "");
                json.put("is_admin","");
                json.put("school_id","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.changePublicLevel(mData.getCamera_id(),json);
            count++;
        }

        if (!mData.getCamera_name().equals(name)){
            JSONObject json = new JSONObject();
            try {
                json.put("modify_type","camera_name");
                json.put("modify_value",name);
                json.put("is_admin","");
                json.put("school_id","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.changName(mData.getCamera_id(),json);
            count++;
        }

        if (!voiceState.equals(mData.getEnable_audio())){
            JSONObject json = new JSONObject();
            try {
                json.put("modify_type","enable_audio");
                json.put("modify_value",voiceState);
                json.put("is_admin","");
                json.put("school_id","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.changeVolice(mData.getCamera_id(),json);
            count++;
        }

        // If nothing changed, the screen closes without setting a result, and the caller receives
        // no updated entity.
        if (count == 0){
            finish();
        }

    }



    /**
     * Confirming the dialog only changes the label. An empty input shows a toast and leaves the
     * label as it was, so doComplete never sends that empty value.
     */
    private void showDialog(){
        final EditText editText = new EditText(this);
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入名称").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        name = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(name)){
                            ToastUtil.show("名称不能为空");
                        }else {
                            mNameText.setText(name);
                        }
                    }
                }).show();
    }

    @Override
    public void delete(boolean success) {
        // On failure a toast is shown and the screen stays open.
        if (!success) {
            ToastUtil.show("删除失败");
            return;
        }
        // ask the camera list to refresh
        RxBus.getDefault().postWithCode(1111,true);
        finish();
    }

    @Override
    public void changeName(boolean isSuccess) {
        if (isSuccess){
            // Writing the saved name into mData means a later doComplete will not resend it, and
            // the result Intent carries the new name.
            mData.setCamera_name(name);
            loadSuccess();
        }else {
            this.isSuccess = false;
        }
    }

    @Override
    public void changePublicLevel(boolean isSuccess) {
        if (isSuccess){
            mData.setIs_public(publicLevel);
            loadSuccess();
        }else {
            this.isSuccess = false;
        }
    }

    /**
     * The saved audio state is updated only on success. loadSuccess runs in both cases, so count
     * still falls, but a failure leaves isSuccess false and the screen stays open.
     */
    @Override
    public void changeVolice(boolean isSuccess) {
        if (isSuccess){
            mData.setEnable_audio(voiceState);
        }else {
            this.isSuccess = false;
        }
        loadSuccess();
    }

    /**
     * Counts down one reply. The toast and doFinish run only when this is the last outstanding
     * reply and none has failed. For example, count 1 becomes 0 with isSuccess true, so the screen
     * finishes.
     */
    private void loadSuccess() {
        count --;
        if (count == 0 && isSuccess){
            ToastUtil.show("修改成功");
            doFinish();
        }
    }

    /**
     * The caller receives the updated mData under "data" with result code 222.
     */
    private void doFinish() {
        Intent intent = new Intent();
        intent.putExtra("data",mData);
        setResult(222,intent);
        finish();
    }
}
