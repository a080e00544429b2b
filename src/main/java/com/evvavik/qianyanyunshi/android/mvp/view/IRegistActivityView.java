/*
 * Extends IBaseView with two callbacks, each reporting only a boolean outcome and no data.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IRegistActivityView extends IBaseView {

    void doSendVerification(boolean isSuccess);

    void isCorrectVerification(boolean isSuccess);
}
