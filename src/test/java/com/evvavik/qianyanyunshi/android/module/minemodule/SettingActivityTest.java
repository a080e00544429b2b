/*
 * Drives the Mine page and the settings screen under Robolectric, with a newly signed-up mobile in
 * each test, against the server TestHost reaches. The first test starts at HomeActivity: the Mine
 * page shows the user and About shows the version. SettingActivity then renames the user, uploads
 * an avatar, flips and stores two switches, clears the cache and logs out. The second test checks
 * that a blank name, a refused token, a cancelled picker and an unreadable picture leave the user
 * unchanged. Both tests read the shared static User.user and SharePreferenceUtil, so each
 * assertion sees what the step before it left there.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;
import com.quanoren.selectpicturepickerslibrary.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void mineShowsTheUserAndSettingsChangeNameAvatarSwitchesThenLogOut() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "secret1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the Mine button is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mMineBtn).performClick();
        // Runs the main-thread work the tab switch queued, so the Mine page's user fields are
        // filled before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(User.user.getName(), text(home, R.id.mUserName));
        // The account line is the literal prefix followed by the mobile used to sign up.
        assertEquals("彩虹账户：" + mobile, text(home, R.id.mUserAccount));

        home.findViewById(R.id.mAboutUs).performClick();
        // next returns the AboutUsActivity that the click started, and its version label must
        // match the literal exactly.
        assertEquals("1.0.0", text(TestHost.next(home, AboutUsActivity.class), R.id.mVersionText));
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.mMySetting).performClick();
        SettingActivity settings = TestHost.next(home, SettingActivity.class);

        // name: the dialog's entry is sent, then shown and kept
        settings.findViewById(R.id.mNameText).performClick();
        // The latest alert dialog is the one the name label opened, and its custom view is the
        // EditText being filled.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新名字");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rename finishes only after a server reply, so the test waits on User.user before it
        // checks that the label shows the same value.
        TestHost.waitFor(() -> "新名字".equals(User.user.getName()));
        assertEquals("新名字", text(settings, R.id.mNameText));

        // avatar: the picker's pick is uploaded to the file store, then set_avatar
        settings.findViewById(R.id.mChangeImageBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is started for a result, so the test takes its request intent instead of
        // running the picker.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File image = new File(settings.getCacheDir(), "avatar.png");
        // Writes a real 8×8 PNG, so the upload has bytes to send and the download below has
        // something to compare them with.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        // Answers the same request intent with RESULT_OK and a "select_result" list holding the
        // one path, in the shape the picker returns.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // The avatar becomes a URL under the server's files/ path only after both the upload and
        // the avatar update have completed.
        TestHost.waitFor(() -> User.user.getAvatar().startsWith(TestHost.server.url() + "files/"));
        // Fetches the stored avatar and compares it byte for byte with the picked file.
        assertArrayEquals(Files.readAllBytes(image.toPath()), new OkHttpClient().newCall(
                new Request.Builder().url(User.user.getAvatar()).build()).execute().body().bytes());

        // switches: one on, two on, one off; reopening shows what was stored
        settings.mSwitchOneBtn.performClick();
        settings.mSwitchTwoBtn.performClick();
        settings.mSwitchOneBtn.performClick();
        // Switch one is clicked twice (on, then off) and switch two once, so the stored values end
        // as false and true.
        assertFalse(SharePreferenceUtil.getNoNetDownImage());
        assertTrue(SharePreferenceUtil.getNoNetWatchVideo());
        // A newly built SettingActivity must take its switch states from the stored preferences,
        // not from the old screen.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(settings.mSwitchOneBtn.isOpened());
        assertTrue(settings.mSwitchTwoBtn.isOpened());

        settings.findViewById(R.id.mClearCacheBtn).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing the cache also turns switch two off and resets its stored preference.
        assertFalse(settings.mSwitchTwoBtn.isOpened());
        assertFalse(SharePreferenceUtil.getNoNetWatchVideo());

        // Stores a password so that the exit step has one to clear.
        SharePreferenceUtil.putPasswords("secret1");
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.mExitBtn).performClick();
        // Logout empties both the in-memory user id and the saved password, opens LoginActivity
        // and finishes both this screen and the HomeActivity below it.
        assertEquals("", User.user.getUser_id());
        assertEquals("", SharePreferenceUtil.getPasswords());
        TestHost.next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedChangesLeaveNameAndAvatarAsTheyWere() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        String name = User.user.getName();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // an empty entry sends nothing; a refusal from the server is shown and changes nothing
        User.user.setToken("stale");
        for (String entry : new String[]{"  ", "新名字"}) {
            settings.findViewById(R.id.mNameText).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(entry);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        TestHost.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("签名校验失败，请重新登录", ShadowToast.getTextOfLatestToast());
        // Exactly one toast was shown, so the blank entry produced none and sent nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(name, User.user.getName());
        // Both the stored user and the label keep the name captured before the two attempts.
        assertEquals(name, text(settings, R.id.mNameText));

        // a cancelled picker uploads nothing; a picture that cannot be uploaded is reported
        for (int i = 0; i < 2; i++) {
            settings.findViewById(R.id.mChangeImageBtn).performClick();
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
            ArrayList<String> picked = new ArrayList<>();
            // gone.png is never written, so the path handed back cannot be read.
            picked.add(new File(settings.getCacheDir(), "gone.png").getPath());
            // On pass 0 the picker is cancelled with no data; on pass 1 it returns OK with the
            // missing file.
            shadowOf(settings).receiveResult(picker.intent, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    i == 0 ? null : new Intent().putStringArrayListExtra("select_result", picked));
        }
        // A second toast, after the name error, must report the failed upload.
        TestHost.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        // No avatar was ever set, so it remains empty.
        assertEquals("", User.user.getAvatar());
    }

    /**
     * Reads the current text of a TextView as a String; the cast fails if the id belongs to
     * another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
