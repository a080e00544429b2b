/*
 * Runs a four-tab home screen. A MyViewPager with its scroll flags turned off moves only when a
 * bottom button is tapped, and mCurrentPager is the one index that both the pager and the button
 * highlight follow. Dagger fills mPresenter in _initInjector, and updateViews then asks it for
 * data. The view callback getData receives the pager adapter, attaches it and asks the presenter
 * to check for an update using the app identifier and version. A true Boolean posted on RxBus with
 * code 225 closes the activity, and two back presses within two seconds end the process.
 */
package com.evvavik.qianyanyunshi.android.module.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.inject.component.DaggerHomeActivityComponent;
import com.evvavik.qianyanyunshi.android.inject.module.HomeActivityModule;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.HomePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IHomeActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.MyViewPager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class HomeActivity extends BaseActivity implements View.OnClickListener, IHomeActivityView {

    /**
     * These are page positions in the pager and the only values mCurrentPager takes, so
     * resetPagerBtn switches on them.
     */
    private static final int SCHOOL_PAGER = 0;// 学校界面
    private static final int PARENTING_PAGER = 1;// 家长
    private static final int FIND_PAGER = 2;// 发现
    private static final int MINE_PAGER = 3;// 我的

    @BindView(R.id.mViewPager)
    MyViewPager mViewPager;

    @BindView(R.id.mSchoolImage)
    ImageView mSchoolImage;
    @BindView(R.id.mSchoolText)
    TextView mSchoolText;
    @BindView(R.id.mSchoolBtn)
    LinearLayout mSchoolBtn;
    @BindView(R.id.mParentingImage)
    ImageView mParentingImage;
    @BindView(R.id.mParentingText)
    TextView mParentingText;
    @BindView(R.id.mParentingBtn)
    LinearLayout mParentingBtn;
    @BindView(R.id.mFindImage)
    ImageView mFindImage;
    @BindView(R.id.mFindText)
    TextView mFindText;
    @BindView(R.id.mFindBtn)
    LinearLayout mFindBtn;
    @BindView(R.id.mMineImage)
    ImageView mMineImage;
    @BindView(R.id.mMineText)
    TextView mMineText;
    @BindView(R.id.mMineBtn)
    LinearLayout mMineBtn;
    @BindView(R.id.activity_home)
    LinearLayout activityHome;

    /**
     * Starts at 0 (SCHOOL_PAGER), so the first changeCurrentPager shows the school tab and selects
     * its button.
     */
    private int mCurrentPager;// 当前页
    private MyViewPagerAdapter mAdapter;// 主界面适配器

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    protected void _initView() {
        // An offscreen limit of 4 keeps every page on either side of the current one, so with four
        // tabs no page is torn down when switching.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCanScroller(false);
        mViewPager.setCanTouchScroller(false);
        // Listens for a Boolean posted with code 225; true finishes this activity and false is
        // ignored.
        RxBus.getDefault().toObservableWithCode(225, Boolean.class).compose(this.<Boolean>bindToLife()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) finish();
            }
        });
    }

    @Override
    protected void _initInjector() {
        // The module receives this view and the support fragment manager, and inject(this) fills
        // mPresenter, which updateViews and getData call without a null check.
        DaggerHomeActivityComponent.builder()
                .homeActivityModule(new HomeActivityModule(this, getSupportFragmentManager()))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // 获取数据
        mPresenter.handleData(false);
        // Moves the pager to mCurrentPager and highlights the matching button after the data
        // request has started.
        changeCurrentPager();
    }

    @Override
    @OnClick({R.id.mSchoolBtn, R.id.mParentingBtn, R.id.mFindBtn, R.id.mMineBtn})
    public void onClick(View view) {
        // Clears the highlight of the tab being left while mCurrentPager still holds the old
        // index, because resetPagerBtn reads that field. For example, on Find (2) tapping Mine
        // clears Find, sets 3, and changeCurrentPager then selects Mine.
        resetPagerBtn(false);
        switch (view.getId()) {
            case R.id.mSchoolBtn:
                mCurrentPager = SCHOOL_PAGER;
                break;
            case R.id.mParentingBtn:
                mCurrentPager = PARENTING_PAGER;
                break;
            case R.id.mFindBtn:
                mCurrentPager = FIND_PAGER;
                break;
            case R.id.mMineBtn:
                mCurrentPager = MINE_PAGER;
                break;
            // An unknown id leaves mCurrentPager unchanged, so the same tab is re-selected.
            default:
                break;
        }
        changeCurrentPager();
    }

    /**
     * 重置底部按钮图标和文字
     */
    private void resetPagerBtn(boolean isPressed) {
        // Only the image and text pair of the current tab change: true selects them and false
        // clears them. Other tabs are left alone, which is why a switch must clear first.
        switch (mCurrentPager) {
            case SCHOOL_PAGER:
                mSchoolImage.setSelected(isPressed);
                mSchoolText.setSelected(isPressed);
                break;
            case PARENTING_PAGER:
                mParentingImage.setSelected(isPressed);
                mParentingText.setSelected(isPressed);
                break;
            case FIND_PAGER:
                mFindImage.setSelected(isPressed);
                mFindText.setSelected(isPressed);
                break;
            case MINE_PAGER:
                mMineImage.setSelected(isPressed);
                mMineText.setSelected(isPressed);
                break;
        }
    }

    /**
     * Time of the back press that last showed the exit toast. Starting at 0 makes the first press
     * always exceed 2000 ms.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
                // is 1500 ms later and ends the process, while a press at 13000 would show the
                // toast again and restart the window.
                if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                    ToastUtil.show("再按一次退出程序");
                    firstTime = secondTime;
                    // Consuming this first press keeps the default back handling from finishing
                    // the activity.
                    return true;
                } else {
                    // Ends the whole app process rather than only this activity.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
        }
        // Keys other than back, and nothing else, reach the default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 切换页面
     */
    private void changeCurrentPager() {
        mViewPager.setCurrentItem(mCurrentPager);
        resetPagerBtn(true);
    }

    @Override
    public void getData(MyViewPagerAdapter adapter) {
        // Keeps the adapter. The shared mParmas map is cleared so no keys from an earlier request
        // remain, then it is refilled with the identifier and version for checkUpdate.
        mAdapter = adapter;
        mViewPager.setAdapter(mAdapter);
        mParmas.clear();
        mParmas.put("identifier", ApiUtil.getAppPackageName());
        mParmas.put("version", ApiUtil.getAppVersionName());
        ((HomePresenter) mPresenter).setmParmas(mParmas);
        ((HomePresenter) mPresenter).checkUpdate();
    }

    /**
     * The update flag is received but not acted on.
     */
    @Override
    public void checkResult(boolean update) {
    }
}
