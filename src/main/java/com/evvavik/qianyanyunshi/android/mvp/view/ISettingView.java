/*
 * Extends IBaseView with one callback that takes a String url and another that takes a boolean
 * outcome.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface ISettingView extends IBaseView {

    void uploadSuccess(String url);

    void changeName(boolean isSuccess);
}
