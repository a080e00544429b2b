/*
 * Extends IBaseView so an implementer receives a full RegistResetPasswordEntity and, separately, a
 * boolean login outcome.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.RegistResetPasswordEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IResetPasswordView extends IBaseView {

    void commitResult(RegistResetPasswordEntity entity);

    void getLoginResult(boolean isSuccess);
}
