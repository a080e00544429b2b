/*
 * Extends IBaseView so an implementer receives a ready MyViewPagerAdapter and, separately, a
 * boolean new-version flag.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.module.base.IBaseView;
import com.evvavik.qianyanyunshi.android.module.home.MyViewPagerAdapter;

public interface IHomeActivityView extends IBaseView {

    void getData(MyViewPagerAdapter adapter);

    void checkResult(boolean isHaveNewVersion);
}
