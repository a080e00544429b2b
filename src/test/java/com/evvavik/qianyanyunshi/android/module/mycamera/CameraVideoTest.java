/*
 * Covers a camera's live view and recordings against the server reached through TestHost.
 * signInOwner creates, once per JVM, an owner with camera CAM3001 and a second camera whose id is
 * built from the mobile, and restores that owner into User.user whenever a test needs it. The
 * first test opens VideoPlayerActivity from the camera list for both cameras and follows the live
 * player's timer threads until they end. The second pages, filters and plays CAM3001's recordings,
 * reached through CameraSettingActivity. The third uses a new user, for whom CAM3001's recordings
 * fail to load and an end time that is not after the start is refused.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.mycamera.recording.VideoRecordingActivity;
import com.evvavik.qianyanyunshi.android.module.video.player.BDCloudVideoView;
import com.evvavik.qianyanyunshi.android.module.video.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static com.evvavik.qianyanyunshi.android.TestHost.allow;
import static com.evvavik.qianyanyunshi.android.TestHost.newMobile;
import static com.evvavik.qianyanyunshi.android.TestHost.next;
import static com.evvavik.qianyanyunshi.android.TestHost.signUp;
import static com.evvavik.qianyanyunshi.android.TestHost.standIn;
import static com.evvavik.qianyanyunshi.android.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera's video: live view from the camera list, and its recordings. */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoTest {

    /** The owner of CAM3001 (online, 12 recordings) and of an unknown, so offline, camera. */
    private static String[] owner;

    @Test
    public void playButtonOpensThePlayerWithTheCameraOnlineOrOfflineAndLeavingItStopsItsTimers() throws Exception {
        signInOwner();
        allow();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = null;
        // The camera list lives in the MyCameraFragment inside HomeActivity, so it is looked up
        // among the attached fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCameraFragment) list = f.getView().findViewById(R.id.mRecyclerView);
        }
        // A final copy is made so that the lambda below can read it.
        final RecyclerView cameras = list;
        // The owner has exactly two cameras, so the list settles at two rows.
        waitFor(() -> cameras.getChildCount() == 2);

        // owner[3] holds the offline camera's id, so this opens the player for that camera.
        row(cameras, "ID：" + owner[3]).findViewById(R.id.mPlayerOpenBtn).performClick();
        VideoPlayerActivity offline = next(home, VideoPlayerActivity.class);
        assertEquals("门口相机", text(offline, R.id.mTitleText));
        assertEquals("离线", text(offline, R.id.mStatusText));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.mHintLayout).getVisibility());
        assertEquals("当前相机处于离线状态，无法播放", text(offline, R.id.mHintText));
        // Offline, the hint is shown and the player never starts.
        assertFalse(player(offline).isPlaying());

        row(cameras, "ID：CAM3001").findViewById(R.id.mPlayerOpenBtn).performClick();
        // The activity is built from the started intent through a controller, which is kept so it
        // can later be paused, stopped and destroyed.
        ActivityController<VideoPlayerActivity> live = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        VideoPlayerActivity online = live.get();
        // The url extra ends with the camera's live path.
        assertTrue(online.getIntent().getStringExtra("url").endsWith("/live/CAM3001"));
        assertEquals("店铺相机", text(online, R.id.mTitleText));
        assertEquals("在线", text(online, R.id.mStatusText));
        // on mobile data it asks first
        assertEquals("继续播放", text(online, R.id.mContinueBtn));
        assertFalse(player(online).isPlaying());
        // Snapshot of the live threads before playback, so that only threads started by the
        // continue button are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        online.findViewById(R.id.mContinueBtn).performClick();
        assertEquals(View.GONE, online.findViewById(R.id.mHintLayout).getVisibility());
        assertTrue(player(online).isPlaying());

        // playing started the bar's 5 s timer and the 5 min idle timer; leaving the screen ends both
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // java.util.Timer names its threads "Timer-" followed by a number, so this filter keeps
        // only timer threads.
        timers.removeIf(t -> !t.getName().startsWith("Timer-"));
        assertEquals(2, timers.size());
        // Taking the activity down through pause, stop and destroy must cancel both timers.
        live.pause().stop().destroy();
        for (Thread timer : timers) {
            // Waits up to 2 s for each timer; join returns as soon as the thread ends.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void recordingsArePagedFilteredByTimeAndPlayed() throws Exception {
        signInOwner();
        allow();
        MyCameraEntity.DataBean camera = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("owner_id", User.user.getUser_id());
        // Finds CAM3001's entry in the owner's list, so the settings screen gets the same data the
        // list would pass it.
        for (MyCameraEntity.DataBean bean : ApiEngine.getSecondApiService().getMyCrmeraList(params).blockingFirst().getData()) {
            if (bean.getCamera_id().equals("CAM3001")) camera = bean;
        }
        CameraSettingActivity setting = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent().putExtra("data", camera)).setup().get();
        setting.findViewById(R.id.mRecordBtn).performClick();
        final VideoRecordingActivity recordings = next(setting, VideoRecordingActivity.class);
        final RecyclerView rows = recordings.findViewById(R.id.rv_recording);

        // a full page of 10 and the footer; scrolling to the footer loads the last 2
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Scrolling to the footer at position 10 loads the next page: 12 recordings plus the
        // footer make 13 items.
        rows.scrollToPosition(10);
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        rows.scrollToPosition(12);
        ShadowLooper.idleMainLooper();
        // The footer, now at position 12, reports that there are no more recordings.
        assertEquals("没有更多了", ((TextView) rows.findViewHolderForAdapterPosition(12).itemView
                .findViewById(R.id.mLoadHintText)).getText().toString());

        // from just before the 4th recording to just after the 6th ends
        pick(recordings, R.id.tv_time_begin, 1765001800);
        pick(recordings, R.id.tv_time_end, 1765003660);
        recordings.findViewById(R.id.tv_seach).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // The start text is formatted from 1765001800 s × 1000 ms in the default time zone, the
        // same zone pick uses.
        assertEquals("开始时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1765001800000L),
                ((TextView) first.findViewById(R.id.mStartTimeText)).getText().toString());
        first.performClick();
        VideoPlayerActivity player = next(recordings, VideoPlayerActivity.class);
        // A recording's url ends with the camera id and its start in seconds.
        assertTrue(player.getIntent().getStringExtra("url").endsWith("/CAM3001/1765001800.mp4"));
        assertEquals("在线", text(player, R.id.mStatusText));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndAnotherUsersCameraFails() throws Exception {
        standIn();
        allow();
        // A new user does not own CAM3001, so loading its recordings fails, shows a toast and
        // reveals the empty layout.
        signUp(newMobile(), "abc12345");
        final VideoRecordingActivity recordings = Robolectric.buildActivity(VideoRecordingActivity.class,
                new Intent().putExtra("camera_id", "CAM3001")).setup().get();
        waitFor(() -> "获取相机的录像记录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, recordings.findViewById(R.id.mEmptyLayout).getVisibility());

        // a pull to refresh that fails again stops the spinner
        SwipeRefreshLayout swipe = recordings.findViewById(R.id.mSwipRefreshLayout);
        // mListener is private in SwipeRefreshLayout, so reflection fetches it and onRefresh is
        // called directly, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, so the check below shows that the second failure turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(swipe.isRefreshing());

        pick(recordings, R.id.tv_time_begin, 1765003600);
        // The start is 1765003600. 1765001800 is 1800 s earlier and 1765003600 is equal, and both
        // are refused, so the end must be strictly later than the start.
        for (long end : new long[]{1765001800, 1765003600}) {
            pick(recordings, R.id.tv_time_end, end);
            assertEquals("结束时间必须大于开始时间,请重新选择！", ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            // A refused end leaves the end field empty.
            assertEquals("", text(recordings, R.id.tv_time_end));
        }
    }

    /** Signs in the owner, who is made (with the two cameras) once for the JVM. */
    private static void signInOwner() throws Exception {
        standIn();
        // owner is static, so the sign-up and both bindings happen only on the first call in the
        // JVM; later calls copy the saved mobile, id and token back into User.user.
        if (owner == null) {
            String mobile = newMobile();
            signUp(mobile, "abc12345");
            Cameras.bind("CAM3001", "店铺相机", false);
            Cameras.bind("OFF" + mobile, "门口相机", false);
            // Slots hold, in order, the mobile, the user id, the token and the offline camera's
            // id.
            owner = new String[]{mobile, User.user.getUser_id(), User.user.getToken(), "OFF" + mobile};
        }
        User.user.setMobile(owner[0]);
        User.user.setUser_id(owner[1]);
        User.user.setToken(owner[2]);
    }

    /** Picks the minute of that moment (seconds) in the time picker dialog the field opens. */
    private static void pick(Activity activity, int field, long seconds) {
        activity.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        // Seconds become milliseconds, and Calendar uses the default time zone, the same one the
        // expected start text is formatted in.
        c.setTimeInMillis(seconds * 1000);
        ((DatePicker) dialog.findViewById(R.id.mDatePicker)).updateDate(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.mTimePicker);
        time.setHour(c.get(Calendar.HOUR_OF_DAY));
        // Only hour and minute are set, so seconds within the minute are dropped: 1765001800 lies
        // 40 s past a multiple of 60, so in a zone offset by whole minutes the picked start falls
        // 40 s before it.
        time.setMinute(c.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the confirm handler and any toast it shows finish
        // before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds the row whose id text equals the given string, searching only the rows currently
     * attached; if none matches, the AssertionError fails the test.
     */
    private static View row(RecyclerView list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mCameraIDText)).getText().toString().equals(id)) return row;
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * The video view is the first child of the holder.
     */
    private static BDCloudVideoView player(Activity activity) {
        return (BDCloudVideoView) ((ViewGroup) activity.findViewById(R.id.mVideoHolder)).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
