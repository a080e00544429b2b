/*
 * Drives publishing a post end to end under Robolectric. Each test first calls TestHost.standIn,
 * allow and signUp, then reaches PublicDataActivity, either through the home screen's publish
 * popup or built directly with intent extras. It fills the title, taps send, waits for the screen
 * to finish, and checks the newest post through HomeFindFragmentTest's feed helpers. choose, pick
 * and send replay the user's taps, picture and write put files on the device, and fetch reads back
 * over HTTP what was uploaded, so every file is compared byte for byte.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.video.VideoRecorderActivity;
import com.quanoren.selectpicturepickerslibrary.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragmentTest.feed;
import static com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragmentTest.newest;
import static com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragmentTest.row;
import static com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragmentTest.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the feed: pictures from the picker, or a recorded video. */
@RunWith(RobolectricTestRunner.class)
public class PublicDataActivityTest {

    /**
     * Two pictures are picked and sent with a title. The post must come first in the feed with its
     * open button hidden (the video test below expects it shown), and each image address must
     * serve the bytes of the file picked in that position.
     */
    @Test
    public void publishWithPicturesShowsInTheFeed() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        File first = picture("a.jpg", "picture one");
        File second = picture("b.jpg", "picture two");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = feed(home);
        PublicDataActivity pub = choose(home, R.id.mSelectImageBtn, PublicDataActivity.class);
        pick(pub, first, second);
        send(pub, "两张图");

        // Finishing is the sign the post went through: in the failure test below the screen stays
        // open.
        TestHost.waitFor(pub::isFinishing);
        TestHost.waitFor(() -> "两张图".equals(title(list, 0)));
        assertEquals(View.GONE, ((HomeFindViewHlolder) row(list, 0)).mOpenBtn.getVisibility());
        // The order of getImages follows the pick order: the first address serves a.jpg's bytes,
        // the second serves b.jpg's.
        HomeFindEntity.DataBean post = newest().get(0);
        assertEquals(2, post.getImages().size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), fetch(post.getImages().get(0).getAddress()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), fetch(post.getImages().get(1).getAddress()));
    }

    /**
     * Recording goes through the system camera: VideoRecorderActivity starts an
     * ACTION_VIDEO_CAPTURE intent for a result, and the test answers it with a file Uri for clip.
     * The recorder then finishes and opens PublicDataActivity with videoPath and imagePath extras
     * and the duration shown.
     */
    @Test
    public void publishRecordedVideoShowsItsThumbnailInTheFeed() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        File clip = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4"), "a video");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = feed(home);
        VideoRecorderActivity recorder = choose(home, R.id.mSelectVideoBtn, VideoRecorderActivity.class);
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());

        // the recorder copies the video to video_<millis>.mp4 when it gets the answer: the media
        // data (3.5 s, a frame) is there for any name of the next seconds
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        long now = System.currentTimeMillis();
        // The loop registers 10 000 consecutive millisecond names, from now up to now + 9 999,
        // each an absolute path in the recorder's cache dir. The duration "3500" is in
        // milliseconds and is what the screen reports.
        for (long t = now; t < now + 10_000; t++) {
            String copy = new File(recorder.getCacheDir(), "video_" + t + ".mp4").getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "3500");
            ShadowMediaMetadataRetriever.addFrame(copy, 1, frame); // the shadow's key for getFrameAtTime()
        }
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(recorder.isFinishing());
        PublicDataActivity pub = TestHost.next(recorder, PublicDataActivity.class);
        // The 3500 ms registered above shows as 3.5 seconds.
        assertEquals("视频时长：3.5秒", ((TextView) pub.findViewById(R.id.mVideoTimeText)).getText().toString());
        // Both paths are read from the intent before sending: the copy is checked afterwards to be
        // gone, and the thumbnail's bytes are compared with what the store serves.
        File copy = new File(pub.getIntent().getStringExtra("videoPath"));
        byte[] thumbnail = Files.readAllBytes(new File(pub.getIntent().getStringExtra("imagePath")).toPath());
        send(pub, "一段视频");

        TestHost.waitFor(pub::isFinishing);
        assertFalse(copy.exists()); // the local copy goes once posted
        TestHost.waitFor(() -> "一段视频".equals(title(list, 0)));
        // A video post shows the open button, unlike the picture post in the first test.
        assertEquals(View.VISIBLE, ((HomeFindViewHlolder) row(list, 0)).mOpenBtn.getVisibility());
        HomeFindEntity.DataBean.VideosBean video = newest().get(0).getVideos().get(0);
        assertArrayEquals(thumbnail, fetch(video.getThumbnail()));
        // The video address serves the recorded clip's own bytes, which went up through the local
        // copy.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(video.getAddress()));
    }

    /**
     * Two checks run before anything is sent when the "image" extra is set: a title is checked
     * first, then pictures. A picture deleted after it was registered through MediaStore makes the
     * upload fail. In video mode a clip path with no file fails too. No post with either failing
     * title may reach the feed, and the video screen must accept a second send once the clip
     * exists.
     */
    @Test
    public void checksAndFailedUploadsPostNothingAndAVideoPostCanBeSentAgain() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        PublicDataActivity pub = Robolectric.buildActivity(PublicDataActivity.class,
                new Intent().putExtra("image", true)).setup().get();
        // The empty title is refused first. The picture check only answers once a title is typed.
        send(pub, "");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        send(pub, "没有图");
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());
        File gone = picture("gone.jpg", "deleted since");
        assertTrue(gone.delete());
        pick(pub, gone);
        send(pub, "图没了");
        TestHost.waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));

        // clip is named here but not written until the retry below, so the first video send has no
        // file to upload; thumb does exist.
        File clip = new File(gone.getParent(), "gone.mp4");
        File thumb = write(new File(gone.getParent(), "thumb.jpg"), "a thumbnail");
        PublicDataActivity video = Robolectric.buildActivity(PublicDataActivity.class, new Intent()
                .putExtra("videoPath", clip.getPath()).putExtra("imagePath", thumb.getPath())).setup().get();
        send(video, "视频没了");
        TestHost.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // Neither screen finishes on a failure, so the user stays on the same screen to try again.
        assertFalse(pub.isFinishing() || video.isFinishing());
        // Every post returned by newest is checked, not just the first, so a failed post anywhere
        // in the list fails the test.
        for (HomeFindEntity.DataBean post : newest()) assertFalse(post.getTitle().contains("没了"));

        // the thumbnail went up before the video failed; sending again uploads both local files
        write(clip, "a video");
        // The same activity is sent again after the clip exists. Success proves a retry works
        // without reopening the screen.
        send(video, "视频又有了");
        TestHost.waitFor(video::isFinishing);
        HomeFindEntity.DataBean.VideosBean sent = newest().get(0).getVideos().get(0);
        assertArrayEquals(Files.readAllBytes(thumb.toPath()), fetch(sent.getThumbnail()));
        assertArrayEquals("a video".getBytes(StandardCharsets.UTF_8), fetch(sent.getAddress()));
    }

    /** Taps the feed's publish button and the choice in its popup; returns the screen it opens. */
    private static <T extends Activity> T choose(HomeActivity home, int choice, Class<T> type) {
        // The popup is looked up afterwards as the application's latest PopupWindow, so the
        // publish button must be clicked first.
        home.findViewById(R.id.mPublicBtn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(choice).performClick();
        // Idling runs what the click posted to the main thread before TestHost.next is asked for
        // the started screen.
        ShadowLooper.idleMainLooper();
        return TestHost.next(home, type);
    }

    /** Picks the pictures among the device's pictures in the picker, as a user would. */
    private static void pick(PublicDataActivity pub, File... pictures) {
        // The first child of mPicContentLayout is a RecyclerView of picture cells, and its row 0
        // is tapped to open ImageSelectorActivity.
        RecyclerView cells = (RecyclerView) ((ViewGroup) pub.findViewById(R.id.mPicContentLayout)).getChildAt(0);
        row(cells, 0).itemView.findViewById(R.id.mImageView).performClick(); // the add cell
        ImageSelectorActivity picker = TestHost.next(pub, ImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.imageselector_grid);
        for (File picture : pictures) {
            for (int i = 1; i < grid.getCount(); i++) { // 0 is the camera
                // Grid items are compared as path strings with each file's path. A file whose path
                // matches no item is skipped without error, so a later assertion has to catch it.
                if (picture.getPath().equals(grid.getItemAtPosition(i))) grid.performItemClick(null, i, i);
            }
        }
        // Submitting returns the selection to PublicDataActivity, in the order the items were
        // clicked in the grid.
        picker.findViewById(R.id.imageselector_submit).performClick();
    }

    /** A picture on the device, saved through MediaStore as a camera app would. */
    private static File picture(String name, String text) throws Exception {
        // Inserts a MediaStore image row, reads back the DATA path the provider assigned to it,
        // and writes the text there, so the file exists where the row points.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return write(new File(cursor.getString(0)), text);
        }
    }

    private static void send(PublicDataActivity pub, String title) {
        ((EditText) pub.findViewById(R.id.mTitleEdit)).setText(title);
        // Idles after typing so main-thread work queued by the text change runs before the click.
        ShadowLooper.idleMainLooper();
        pub.findViewById(R.id.mSendBtn).performClick();
    }

    private static File write(File file, String text) throws Exception {
        // Creates missing parent directories so a path under the files or cache dir can be
        // written. An existing file is overwritten, and the same File is returned for chaining.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The bytes the file store serves at an address. */
    private static byte[] fetch(String address) throws Exception {
        // The address must be an absolute URL that java.net.URL can open; the stream is read fully
        // and closed by try-with-resources.
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }
}
