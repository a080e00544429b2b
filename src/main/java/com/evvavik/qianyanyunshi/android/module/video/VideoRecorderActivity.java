/*
 * Opens the system video capture screen during view setup. When a recording comes back, it copies
 * the video into the app cache, saves the first frame as a JPEG and opens PublicDataActivity with
 * both paths, the length in seconds and the size in MB. The activity finishes after every result:
 * success, cancel or a failed copy.
 */
package com.evvavik.qianyanyunshi.android.module.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.findmodule.PublicDataActivity;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频：用系统相机录制，录好后带着视频、缩略图、时长和大小去发布页面。
 */
public class VideoRecorderActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the capture result.
     */
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_video_recorder;
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        // Capture starts as soon as views are set up, and the outcome comes back through
        // onActivityResult.
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a result without a content Uri skips publishing and falls through
        // to finish.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                openPublic(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                // On an IO failure the user sees a toast, and no publish screen is opened.
                ToastUtil.show("视频保存失败");
            }
        }
        // Runs in every case. When publishing succeeded, startActivity has already been issued, so
        // the publish screen still opens.
        finish();
    }

    /**
     * Copies the recorded video into the cache dir, writes its first frame as a JPEG beside it and
     * hands both to PublicDataActivity with the length in seconds and the size in MB.
     */
    private void openPublic(Uri uri) throws IOException {
        // The millisecond timestamp gives the video and its thumbnail one shared base name,
        // video_<millis>.mp4 and video_<millis>.jpg.
        String name = "video_" + System.currentTimeMillis();
        File video = new File(getCacheDir(), name + ".mp4");
        File image = new File(getCacheDir(), name + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(video);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(video.getAbsolutePath());
        Bitmap frame = retriever.getFrameAtTime();
        // If no frame can be decoded, no JPEG is written, but imagePath is still passed on.
        if (frame != null) {
            OutputStream imageOut = new FileOutputStream(image);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, imageOut);
            } finally {
                imageOut.close();
            }
        }
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        retriever.release();

        Intent intent = new Intent(this, PublicDataActivity.class);
        intent.putExtra("videoPath", video.getAbsolutePath());
        intent.putExtra("imagePath", image.getAbsolutePath());
        // Duration metadata is a string of milliseconds: "12500" becomes 12.5 seconds. Missing
        // metadata gives 0. Both branches are double, so the extra is always a double.
        intent.putExtra("videoTime", duration == null ? 0 : Long.parseLong(duration) / 1000.0);
        // Rounds the size in MB to two decimals. For 1,500,000 bytes: ×100 = 150,000,000; ÷1024
        // ÷1024 ≈ 143.05; rounded to 143; ÷100 = 1.43.
        intent.putExtra("size", Math.round(video.length() * 100.0 / 1024 / 1024) / 100.0);
        startActivity(intent);
    }
}
