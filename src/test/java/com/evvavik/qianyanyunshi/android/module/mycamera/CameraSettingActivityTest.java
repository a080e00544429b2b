/*
 * Tests the camera settings screen opened from a row of MyCameraFragment. It covers renaming, the
 * audio and public switches saved with the complete button, deletion through a confirming popup,
 * and the refusal of a blank name. oneCameraListed signs up a user, binds one private camera named
 * 旧名字 and waits for the list, recording in position the camera's row after that user's JBox
 * entries. openSettings clicks the row's settings button, keeps the started intent in opened and
 * builds CameraSettingActivity from it. This lets the first test later return the screen's result
 * to the host through that same request.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.click;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.row;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    private FragmentActivity host;
    private RecyclerView list;
    private ShadowActivity.IntentForResult opened;
    /** The camera's row: after the JBox entries. */
    private int position;

    /** One camera listed for a new user with the mobile, after that mobile's JBox entries. */
    private void oneCameraListed(String mobile, int jboxes) throws Exception {
        TestHost.standIn();
        TestHost.signUp(mobile, "secret1");
        // "S" plus nanoTime gives a fresh camera id on each run.
        Cameras.bind("S" + System.nanoTime(), "旧名字", false);
        host = Cameras.host(new MyCameraFragment());
        list = host.findViewById(R.id.mRecyclerView);
        position = jboxes;
        // Waits until the JBox rows and the one camera are all listed; for the JB2001 owner that
        // is 1 + 1 = 2 rows.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == jboxes + 1);
    }

    /** The only test that may register 13900139000, the owner of JB2001. */
    @Test
    public void renameAudioAndPublicThenDoneUpdatesTheRowAfterTheJBoxAndDeleteDropsIt() throws Exception {
        // This mobile owns one JBox, so the camera sits at row 1.
        oneCameraListed("13900139000", 1);
        CameraSettingActivity setting = openSettings();
        rename(setting, "新名字");
        click(setting.findViewById(R.id.mOpenVoliceBtn));
        assertTrue(((SwitchView) setting.findViewById(R.id.mOpenVoliceBtn)).isOpened());
        click(setting.findViewById(R.id.mTrueBtn));
        click(setting.findViewById(R.id.mCompleteBtn));
        TestHost.waitFor(setting::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the screen with result code 222.
        assertEquals(222, shadowOf(setting).getResultCode());
        // Reads the camera back from the server; the new user has only this camera, so index 0 is
        // it. blockingFirst waits for the first response.
        MyCameraEntity.DataBean stored = ApiEngine.getSecondApiService().getMyCrmeraList(
                Collections.singletonMap("owner_id", User.user.getUser_id())).blockingFirst().getData().get(0);
        assertEquals("新名字", stored.getCamera_name());
        // The audio flag is stored as the string "true", not as a boolean.
        assertEquals("true", stored.getEnable_audio());
        assertTrue(stored.isIs_public());
        // Returns the result through the intent openSettings kept, so the fragment updates the
        // camera row while the JBox row above stays unchanged.
        shadowOf(host).receiveResult(opened.intent, 222, shadowOf(setting).getResultIntent());
        assertEquals("新名字", text(row(list, 1), R.id.mNameText));
        assertEquals("仓库JBox", text(row(list, 0), R.id.mCameraNameText));

        setting = openSettings();
        click(setting.findViewById(R.id.mDeleteBtn));
        // The delete confirmation is a PopupWindow rather than a dialog, so it is found through
        // the application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定删除该相机吗？", text(pop.getContentView(), R.id.mHintText));
        click(pop.getContentView().findViewById(R.id.mSureBtn));
        TestHost.waitFor(setting::isFinishing);
        // After the delete, only the JBox row remains.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingChangedJustFinishes() throws Exception {
        oneCameraListed(TestHost.newMobile(), 0);
        CameraSettingActivity setting = openSettings();
        // A name made only of spaces counts as empty.
        rename(setting, "  ");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // The name label is read through the window's decor view and still shows the old name.
        assertEquals("旧名字", text(setting.getWindow().getDecorView(), R.id.mNameText));
        click(setting.findViewById(R.id.mCompleteBtn));
        assertTrue(setting.isFinishing());
        // Nothing was changed, so complete finishes without setting a result intent.
        assertNull(shadowOf(setting).getResultIntent());
    }

    /** Opens the camera's settings from its row, as the list does. */
    private CameraSettingActivity openSettings() {
        click(row(list, position).findViewById(R.id.mSettingBtn));
        // Each call overwrites opened, so receiveResult must answer the most recent opening.
        opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraSettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraSettingActivity.class, opened.intent).setup().get();
    }

    /**
     * Opens the edit dialog, types the name into its EditText and confirms; checking the outcome
     * is left to the caller.
     */
    private static void rename(CameraSettingActivity setting, String name) {
        click(setting.findViewById(R.id.mEditBtn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
