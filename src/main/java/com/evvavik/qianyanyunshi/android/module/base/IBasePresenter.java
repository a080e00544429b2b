/*
 * Contract for a presenter that loads data, either as a refresh or as the next page.
 */
package com.evvavik.qianyanyunshi.android.module.base;

public interface IBasePresenter {

    public void handleData(boolean isRefresh);
    /**
     * Handle more data.
     */
    public void handleMoreData();

}
