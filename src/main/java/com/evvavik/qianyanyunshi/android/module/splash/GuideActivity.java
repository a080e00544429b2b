/*
 * Activity that only gives BaseActivity the activity_guide layout; its view, injection and update
 * hooks are empty, so the screen shows that layout as it is.
 */
package com.evvavik.qianyanyunshi.android.module.splash;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;

public class GuideActivity extends BaseActivity {
    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void _initView() {

    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
