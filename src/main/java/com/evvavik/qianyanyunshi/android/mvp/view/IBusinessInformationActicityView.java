/*
 * Extends IBaseView so an implementer can receive a ChangeBusinessInformationEntity and, in a
 * separate callback, a boolean outcome.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.ChangeBusinessInformationEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IBusinessInformationActicityView extends IBaseView {

    void getData(ChangeBusinessInformationEntity entity);

    void changeSuccess(boolean isSuccess);
}
