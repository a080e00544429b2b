/*
 * Builds the four home-screen pages and hands them to an IHomeActivityView inside a pager adapter.
 * handleData creates the fragments in a fixed order and wraps the list and the constructor's
 * FragmentManager in a MyViewPagerAdapter. It then passes that adapter to the view's getData.
 */
package com.evvavik.qianyanyunshi.android.mvp.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragment;
import com.evvavik.qianyanyunshi.android.module.home.MyViewPagerAdapter;
import com.evvavik.qianyanyunshi.android.module.minemodule.HomeMineFragment;
import com.evvavik.qianyanyunshi.android.module.mycamera.MyCameraFragment;
import com.evvavik.qianyanyunshi.android.module.videosquare.VideoSquareFragment;
import com.evvavik.qianyanyunshi.android.mvp.view.IHomeActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter implements IBasePresenter {

    private IHomeActivityView mView;
    private HashMap<String,String> mParmas;
    /**
     * The list is not cleared in handleData, so a second call leaves eight fragments in it.
     */
    private List<Fragment> mDatas = new ArrayList<>();
    private MyViewPagerAdapter adapter;
    private FragmentManager fm;
    public void setmParmas(HashMap<String,String> mParmas) {
        this.mParmas = mParmas;
    }

    public HomePresenter(IHomeActivityView view,FragmentManager fm)
    {
        this.mView = view;
        this.fm = fm;
    }

    @Override
    public void handleData(boolean isRefresh) {

        // The add order sets each page's index in mDatas: camera list at 0, video square at 1,
        // find at 2 and mine at 3.
        mDatas.add(new MyCameraFragment());
        mDatas.add(new VideoSquareFragment());
        mDatas.add(new HomeFindFragment());
        mDatas.add(new HomeMineFragment());

        adapter = new MyViewPagerAdapter(mDatas,fm);
        mView.getData(adapter);

    }
    public void checkUpdate()
    {

    }

    @Override
    public void handleMoreData() {

    }

}
