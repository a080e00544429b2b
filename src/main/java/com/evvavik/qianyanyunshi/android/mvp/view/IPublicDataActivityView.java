/*
 * Extends IBaseView with one callback that carries a boolean upload outcome.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IPublicDataActivityView extends IBaseView {

    void uploadSuccess(boolean isSuccess);
}
