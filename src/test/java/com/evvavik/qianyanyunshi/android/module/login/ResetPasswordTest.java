/*
 * Tests setting a new password through RegistActivity then ResetPassWordActivity, entered from
 * LoginActivity's forgot link and from SettingActivity, plus the password checks made before
 * sending. codeStep gets and enters the code, checks the user-name row is hidden and commits
 * "newpass". onlyTheNewPasswordLogsIn then uses LoginActivityTest.logIn to show that "oldpass" is
 * refused and "newpass" opens home. Each of the two flow tests signs up with "oldpass" first, and
 * @Before runs standIn and allow.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.minemodule.SettingActivity;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvavik.qianyanyunshi.android.TestHost.standIn;
import static com.evvavik.qianyanyunshi.android.TestHost.waitFor;
import static com.evvavik.qianyanyunshi.android.module.login.RegisterTest.click;
import static com.evvavik.qianyanyunshi.android.module.login.RegisterTest.getCode;
import static com.evvavik.qianyanyunshi.android.module.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new password set from the login screen (forgot) and from settings (sign-in code). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() throws Exception {
        standIn();
        TestHost.allow();
    }

    /** Gets and enters the code on RegistActivity, then follows it to ResetPassWordActivity. */
    private static ResetPassWordActivity codeStep(RegistActivity regist, String mobile) throws Exception {
        // Returns right after tapping commit, without waiting: each caller waits for its own
        // ending, home opened or a toast.
        getCode(regist);
        type(regist, R.id.mVerificationEdit, standIn().smsCode(mobile));
        click(regist, R.id.mNextBtn);
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        ResetPassWordActivity reset = TestHost.next(regist, ResetPassWordActivity.class);
        // In this mode the name row is gone; registration types a name into it instead.
        assertEquals(View.GONE, reset.findViewById(R.id.mUserNameLayout).getVisibility());
        type(reset, R.id.mFirstPassWordEdit, "newpass");
        type(reset, R.id.mSecondPassWordEdit, "newpass");
        click(reset, R.id.mCommitBtn);
        return reset;
    }

    /** The old password is refused at login, the new one opens home. */
    private static void onlyTheNewPasswordLogsIn(String mobile) throws Exception {
        // The old password goes first and must start no screen, then the new one must open home.
        assertNull(shadowOf(LoginActivityTest.logIn(mobile, "oldpass")).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        TestHost.next(LoginActivityTest.logIn(mobile, "newpass"), HomeActivity.class);
    }

    @Test
    public void forgotPasswordFromTheLoginScreen() throws Exception {
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "oldpass");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mAccountNumberEdit, mobile);
        click(login, R.id.mForgetPasswordBtn);
        RegistActivity regist = TestHost.next(login, RegistActivity.class);
        assertEquals("忘记密码", ((TextView) regist.findViewById(R.id.mTitle)).getText().toString());
        assertEquals(mobile, ((TextView) regist.findViewById(R.id.mPhoneNumberEdit)).getText().toString());

        ResetPassWordActivity reset = codeStep(regist, mobile);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        TestHost.next(reset, HomeActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing()); // the login screen closes when home opens
        assertEquals("newpass", SharePreferenceUtil.getPasswords());

        onlyTheNewPasswordLogsIn(mobile);
    }

    @Test
    public void resetPasswordFromSettings() throws Exception {
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "oldpass");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.mResetPassWordBtn);
        RegistActivity regist = TestHost.next(settings, RegistActivity.class);
        assertEquals(mobile, ((TextView) regist.findViewById(R.id.mPhoneNumberEdit)).getText().toString());

        ResetPassWordActivity reset = codeStep(regist, mobile);
        waitFor(() -> "密码设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        assertNull(shadowOf(reset).peekNextStartedActivity());

        onlyTheNewPasswordLogsIn(mobile);
    }

    @Test
    public void passwordChecksRefuseBeforeSending() {
        // With these extras the user name is required, as the third case shows.
        Intent intent = new Intent().putExtra("regist", true).putExtra("phone", TestHost.newMobile());
        Activity reset = Robolectric.buildActivity(ResetPassWordActivity.class, intent).setup().get();
        // The cases go in check order. "12345" has 5 characters and fails the length check first.
        // "123456" and "123457" pass the length but don't match. A valid matching pair with no
        // name fails on the name.
        String[][] cases = {{"12345", "12345", "密码不能少于6位"}, {"123456", "123457", "两次输入的密码不一致"},
                {"123456", "123456", "请输入用户名"}};
        for (String[] c : cases) {
            type(reset, R.id.mFirstPassWordEdit, c[0]);
            type(reset, R.id.mSecondPassWordEdit, c[1]);
            click(reset, R.id.mCommitBtn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Three toasts in all: each click made exactly one, and no screen was started.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
