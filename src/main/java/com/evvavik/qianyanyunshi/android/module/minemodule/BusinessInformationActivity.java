/*
 * Lets the merchant edit the business name, address and description, and shows the record's
 * scanned images. _initInjector creates the presenter and asks it for the current record. getData
 * receives that record, keeps the loaded values in mNickName, mAddress and mDesc, and fills the
 * editors. The commit button checks the fields and compares them with those kept values, and sends
 * a JSON change request only when something differs. The outcome comes back through changeSuccess.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.ChangeBusinessInformationEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.BusinessInformationActicityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IBusinessInformationActicityView;
import com.evvavik.qianyanyunshi.android.utils.ScreenUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;
import com.evvavik.qianyanyunshi.android.view.FiflteEmojiEditText;
import com.evvavik.qianyanyunshi.android.view.PreloadImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInformationActivity extends BaseActivity implements IBusinessInformationActicityView {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBusinessNameEdit)
    FiflteEmojiEditText mBusinessNameEdit;

    @BindView(R.id.mAddressEdit)
    FiflteEmojiEditText mAddressEdit;
    @BindView(R.id.mDescEdit)
    FiflteEmojiEditText mDescEdit;
    @BindView(R.id.mImageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.mCommitBtn)
    TextView mCommitBtn;
    /**
     * Values from the last successful load; the commit handler compares the edited text with them
     * to decide whether a save is needed.
     */
    private String mNickName;
    private String mAddress;
    private String mDesc;

    private BusinessInformationActicityPresenter presenter;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_business_information;
    }

    @Override
    protected void _initView() {
        mTitle.setText("编辑商户信息");
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Name and address must be non-empty after trimming, and each gets its own toast when it
        // is not; the description may be empty. If all three trimmed fields equal the loaded
        // values, the screen simply closes and sends nothing. Before getData has filled these
        // values they are null, so equals is false and any valid input is sent.
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = mBusinessNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.show("商家名称不能为空");
                } else {
                    String addre = mAddressEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(addre)) {
                        ToastUtil.show("地址不能为空");
                    } else {
                        String desc = mDescEdit.getText().toString().trim();
                        if (addre.equals(mAddress) && desc.equals(mDesc) && nickName.equals(mNickName)) {
                            finish();
                        } else {
                            // The keys are sent exactly as written, including an empty location.
                            // user_id is parsed to an int from the stored string id.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("nickname", nickName);
                                jsonObject.put("discription", desc);
                                jsonObject.put("address", addre);
                                jsonObject.put("location", "");
                                jsonObject.put("user_id", Integer.parseInt(User.user.getUser_id()));
                                presenter.changeInformation(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void _initInjector() {
        // Loading starts as soon as the presenter exists, with the signed-in user's id converted
        // to a string.
        presenter = new BusinessInformationActicityPresenter(this);
        presenter.getInformation(User.user.getUser_id() + "");
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void changeSuccess(boolean isSuccess) {
        // A failed save keeps the screen and the user's edits; the presenter has shown why.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void getData(ChangeBusinessInformationEntity entity) {
        // A null entity is treated as a failed load. The network-error layout is shown, and its
        // refresh callback repeats the same request, so getData runs again on retry.
        if (entity == null) {
            showNetError(new EmptyLayout.EmptyLayoutListener() {
                @Override
                public void refresh() {
                    presenter.getInformation(User.user.getUser_id() + "");
                }
            });
        } else {
            hideLoading();
            mNickName = entity.getData().getNickname();
            mAddress = entity.getData().getAddress();
            mDesc = entity.getData().getDiscription();
            mBusinessNameEdit.setText(mNickName);
            mAddressEdit.setText(mAddress);
            mDescEdit.setText(mDesc);
            getImage(entity.getData().getScan_images());
        }
    }

    /**
     * Adds one PreloadImageView per image URL to mImageLayout, in list order, each with a 4dp
     * bottom margin converted to pixels. A null or empty list adds nothing. The margin is set on
     * the layout params the view received when it was added. Views already in the layout are not
     * removed, so each further call appends another set.
     */
    private void getImage(List<String> datas) {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                PreloadImageView imageView = new PreloadImageView(this);
                imageView.setImageResouce(datas.get(i));
                mImageLayout.addView(imageView);
                LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParmas.bottomMargin = ScreenUtil.dp2px(this, 4);
            }
        }
    }
}
