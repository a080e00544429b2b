package com.evvavik.qianyanyunshi.android.utils.upload;

import java.util.List;

/**
 * 上传结果，在主线程回调
 */
public interface UpLoadCallBack {

    /**
     * @param datas 上传成功的图片地址（按顺序，失败的不在其中）
     */
    void callBack(List<String> datas);

    /**
     * @param videoUrl 视频地址，失败时为""
     */
    void callVideoBack(String videoUrl);
}
