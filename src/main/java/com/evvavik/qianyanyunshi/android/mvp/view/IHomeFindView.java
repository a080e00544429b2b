/*
 * Extends IBaseView so an implementer receives a HomeFindEntity and, in a separate callback, a
 * boolean delete outcome.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IHomeFindView extends IBaseView {

    void getData(HomeFindEntity entity);

    void deleteSuccess(boolean isSuccess);
}
