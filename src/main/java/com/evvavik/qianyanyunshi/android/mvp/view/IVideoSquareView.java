/*
 * Extends IBaseView with one callback that hands the implementer a MyCameraEntity.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IVideoSquareView extends IBaseView {

    void getData(MyCameraEntity entity);
}
