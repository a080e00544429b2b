/*
 * Extends IBaseView with four callbacks that each carry only a boolean success flag and no data.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface ICameraSettingActivityView extends IBaseView {

    void delete(boolean isSuccess);

    void changeName(boolean isSuccess);

    void changeVolice(boolean isSuccess);

    void changePublicLevel(boolean isSuccess);
}
