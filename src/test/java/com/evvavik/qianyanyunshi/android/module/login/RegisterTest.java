/*
 * Tests registration across RegistActivity and ResetPassWordActivity, and RegistActivity's checks
 * on phone and code and its resend countdown. type, click and getCode are package-level helpers
 * that ResetPasswordTest reuses; click idles the main looper after the tap so posted UI work has
 * run before assertions. @Before runs TestHost.standIn and allow for each test, and codes are read
 * back with standIn().smsCode(mobile).
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.evvavik.qianyanyunshi.android.TestHost.standIn;
import static com.evvavik.qianyanyunshi.android.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering on RegistActivity then ResetPassWordActivity, and RegistActivity's rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        standIn();
        TestHost.allow();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Asks for a code on the screen and waits for the "sent" toast. */
    static void getCode(Activity regist) throws Exception {
        // The "sent" toast only appears after the server answers, so this waits on it rather than
        // on the click.
        click(regist, R.id.mVerificationBtn);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Full path: code typed and next tapped, so RegistActivity finishes and opens
     * ResetPassWordActivity. There a name and a matching password pair lead to HomeActivity, with
     * the user, token and saved account all set.
     */
    @Test
    public void registerEndsOnHomeSignedIn() throws Exception {
        String mobile = TestHost.newMobile();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        assertEquals("注册", ((TextView) regist.findViewById(R.id.mTitle)).getText().toString());
        type(regist, R.id.mPhoneNumberEdit, mobile);
        getCode(regist);
        type(regist, R.id.mVerificationEdit, standIn().smsCode(mobile));
        click(regist, R.id.mNextBtn);
        // The next screen opens only after the code check answers, asynchronously, so the test
        // polls for a started activity.
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        assertTrue(regist.isFinishing());

        ResetPassWordActivity reset = TestHost.next(regist, ResetPassWordActivity.class);
        type(reset, R.id.mUserNameEdit, "小明");
        type(reset, R.id.mFirstPassWordEdit, "secret1");
        type(reset, R.id.mSecondPassWordEdit, "secret1");
        click(reset, R.id.mCommitBtn);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);

        TestHost.next(reset, HomeActivity.class);
        // The success toast is shown on the way to home.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, User.user.getMobile());
        assertEquals("小明", User.user.getName());
        assertFalse(User.user.getToken().isEmpty());
        assertEquals(mobile, SharePreferenceUtil.getAccountNumber());
        assertEquals("secret1", SharePreferenceUtil.getPasswords());
    }

    @Test
    public void badPhoneOrCodeIsRefusedOnScreenAndAnExistingMobileByTheServer() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // "1370000" has only 7 digits and is refused on the spot, with no wait.
        type(regist, R.id.mPhoneNumberEdit, "1370000");
        click(regist, R.id.mVerificationBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // a 5-digit code: refused at once, before any answer could arrive, and no screen opens
        String mobile = TestHost.newMobile();
        type(regist, R.id.mPhoneNumberEdit, mobile);
        getCode(regist);
        // substring(1) drops the first character, so the typed code is one digit short of the real
        // one.
        type(regist, R.id.mVerificationEdit, standIn().smsCode(mobile).substring(1));
        regist.findViewById(R.id.mNextBtn).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Idles after the toast so anything the click posted has run before checking that no
        // screen started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(regist).getNextStartedActivity());

        // a mobile that already has an account: the server's refusal is shown, no countdown
        String taken = TestHost.newMobile();
        TestHost.signUp(taken, "secret1");
        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(again, R.id.mPhoneNumberEdit, taken);
        click(again, R.id.mVerificationBtn);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The button is selected only while counting down; it is unselected here because the
        // server refused the mobile before any countdown began.
        assertFalse(again.findViewById(R.id.mVerificationBtn).isSelected());
    }

    /**
     * The button text counts down from 60 a second at a time: after 2 500 ms of looper time it
     * reads 58, two whole ticks. Tapping while selected sends nothing, and the code stays the
     * same. The countdown is also saved, so a reopened screen goes on from it.
     */
    @Test
    public void resendCountsDownAndIsRestoredOnResume() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        TextView button = regist.findViewById(R.id.mVerificationBtn);
        String mobile = TestHost.newMobile();
        type(regist, R.id.mPhoneNumberEdit, mobile);
        getCode(regist);
        String code = standIn().smsCode(mobile);
        assertTrue(button.isSelected());
        assertEquals("重新发送(60)", button.getText().toString());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("重新发送(58)", button.getText().toString());
        click(regist, R.id.mVerificationBtn); // selected: nothing is sent, the code stays
        // The pause gives a request, had one been sent, time to change the code before it is
        // compared.
        Thread.sleep(300);
        assertEquals(code, standIn().smsCode(mobile));

        // the screen opened again (here 10 s after the code was sent) goes on from the saved timer
        assertTrue(SharePreferenceUtil.getTimer() > 0);
        // Backdating the saved start by 10 000 ms makes the new screen show 60 − 10 = 50.
        SharePreferenceUtil.putTimer(System.currentTimeMillis() - 10_000);
        RegistActivity reopened = Robolectric.buildActivity(RegistActivity.class).setup().get();
        TextView button2 = reopened.findViewById(R.id.mVerificationBtn);
        assertTrue(button2.isSelected());
        assertEquals("重新发送(50)", button2.getText().toString());

        // 62 s of looper time passes both remaining counts (58 and 50), so both buttons end
        // unselected and the first shows its idle text again.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertFalse(button.isSelected());
        assertEquals("获取验证码", button.getText().toString());
        assertFalse(button2.isSelected());
    }
}
