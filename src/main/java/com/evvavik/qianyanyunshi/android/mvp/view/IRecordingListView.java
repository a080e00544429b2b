/*
 * Extends IBaseView with one callback that pairs a success flag with a
 * RecordingViewEntity.DataBean payload.
 */
package com.evvavik.qianyanyunshi.android.mvp.view;

import com.evvavik.qianyanyunshi.android.api.bean.RecordingViewEntity;
import com.evvavik.qianyanyunshi.android.module.base.IBaseView;

public interface IRecordingListView extends IBaseView {

    void getResult(boolean isSuccess, RecordingViewEntity.DataBean data);
}
