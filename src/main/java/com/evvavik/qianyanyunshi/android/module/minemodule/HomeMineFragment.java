/*
 * Shows the signed-in user's avatar, name and account number on the "mine" tab, and opens the
 * settings or about screen when those rows are tapped. The title is set in updateViews. The user
 * details are reread in onResume from the shared User.user object, so a name or avatar changed in
 * SettingActivity appears when this fragment comes back to the foreground.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment;
import com.evvavik.qianyanyunshi.android.view.roundimageview.MyRoundImageView;

public class HomeMineFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;

    @BindView(R.id.mUserImage)
    MyRoundImageView mUserImage;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserAccount)
    TextView mUserAccount;
    @BindView(R.id.mMySetting)
    TextView mMySetting;
    @BindView(R.id.mAboutUs)
    TextView mAboutUs;


    @OnClick({R.id.mMySetting, R.id.mAboutUs})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mMySetting:
                _goActivity(SettingActivity.class);
                break;
            case R.id.mAboutUs:
                _goActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int _attachLayoutRes() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void _initView() {
        // The shared title bar's back button is hidden on this screen, and nothing here handles
        // its clicks.
        mBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume picks up the avatar and name that SettingActivity writes into
        // User.user.
        Glide.with(getActivity()).load(User.user.getAvatar()).into(mUserImage);
        mUserName.setText(User.user.getName());
        mUserAccount.setText("彩虹账户：" + User.user.getMobile());
    }


    @Override
    protected void _initInjector() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mTitle.setText(getResources().getString(R.string.home_mine));
    }
}
