/*
 * Uploads one video to the "videos" folder through UpLoadImagesToUPYManager.upload and turns its
 * list result into a single callVideoBack call.
 */
package com.evvavik.qianyanyunshi.android.utils.upload;

import java.util.Collections;
import java.util.List;

/**
 * 上传视频到又拍云存储，结果交给 callBack.callVideoBack（失败时为""）
 */
public class UpLoadVideoUPYManager {

    public static void uploadVideo(String localPath, final UpLoadCallBack callBack) {
        UpLoadImagesToUPYManager.upload(Collections.singletonList(localPath), "videos", new UpLoadCallBack() {
            @Override
            public void callBack(List<String> datas) {
                // Only one path goes in, so the list holds zero or one address; an empty list
                // means failure.
                callBack.callVideoBack(datas.isEmpty() ? "" : datas.get(0));
            }

            // upload never calls this.
            @Override
            public void callVideoBack(String videoUrl) {
            }
        });
    }
}
