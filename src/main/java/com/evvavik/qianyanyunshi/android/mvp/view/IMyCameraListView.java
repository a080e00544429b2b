/*
 * Extends IBaseView with three data callbacks. Each hands the implementer a different entity:
 * MyCameraEntity, JBOXEntity or JBOXCameraEntity, and none carries a separate success flag.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.JBOXCameraEntity;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IMyCameraListView extends IBaseView {

    void getDatas(MyCameraEntity entity);

    void getJBoxData(JBOXEntity entity);

    void addJBoxDataResult(JBOXCameraEntity entity);
}
