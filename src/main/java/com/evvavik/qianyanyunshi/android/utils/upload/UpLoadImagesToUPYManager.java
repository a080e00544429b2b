/*
 * Uploads local files one at a time on the shared background pool. Each file's bytes are sent with
 * PUT to a URL built from a host, a folder and a random name, and that URL is kept as the file's
 * address. Files that fail are left out. After every file has been tried, the list of addresses is
 * posted once to the main thread. Images use the "images" folder; upload is also called with other
 * folders, such as for videos.
 */
package com.evvavik.qianyanyunshi.android.utils.upload;

import android.os.Handler;
import android.os.Looper;

import com.evvavik.qianyanyunshi.android.utils.ThreadPoolUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件到又拍云存储：把文件内容 PUT 到 存储地址 + 目录/随机名，该地址即文件的访问地址
 */
public class UpLoadImagesToUPYManager {

    /**
     * One client shared by all uploads, so requests reuse its connection pool.
     */
    private static final OkHttpClient mClient = new OkHttpClient();
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void upLoadImages(List<String> localPaths, UpLoadCallBack callBack) {
        upload(localPaths, "images", callBack);
    }

    /**
     * 在后台依次上传，完成后在主线程把上传成功的地址交给 callBack.callBack（视频上传也用它）
     */
    static void upload(final List<String> localPaths, final String folder, final UpLoadCallBack callBack) {
        ThreadPoolUtil.excuteTask(new Runnable() {
            @Override
            public void run() {
                // Filled only on the worker thread and read on the main thread only after the
                // post, so the two threads never use it at once.
                final List<String> addresses = new ArrayList<>();
                for (String localPath : localPaths) {
                    String address = uploadFile(new File(localPath), folder);
                    if (address != null) {
                        addresses.add(address);
                    }
                }
                // The Handler on the main looper makes the callback run on the UI thread even when
                // the list is empty.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(addresses);
                    }
                });
            }
        });
    }

    /**
     * @return 文件地址，失败时为 null
     */
    private static String uploadFile(File file, String folder) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The upyun.host system property can override the host. The extension is kept: "pic.jpg"
        // in "images" becomes host + "images/" + a UUID + ".jpg", and a name with no dot gets no
        // extension.
        String url = System.getProperty("upyun.host", "http://v0.api.upyun.com/cloud-video/")
                + folder + "/" + UUID.randomUUID() + (dot < 0 ? "" : name.substring(dot));
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // try-with-resources closes the response. A non-2xx status and an IOException both give
        // null.
        try (Response response = mClient.newCall(request).execute()) {
            return response.isSuccessful() ? url : null;
        } catch (IOException e) {
            return null;
        }
    }
}
