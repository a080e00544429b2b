/*
 * Tests LoginActivity: empty fields refused locally with no request, a good login that opens
 * HomeActivity and stores the account, and a wrong password refused with the server's message.
 * logIn is also used by ResetPasswordTest. It types both fields, taps log in, checks the loading
 * dialog is up and waits for it to close, so callers read toasts and started screens only after
 * the request has ended.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyAccountThenEmptyPasswordAreRefusedWithoutSending() {
        // TestHost isn't set up here: nothing is meant to leave the screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.mLoginBtn).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mAccountNumberEdit)).setText("13800000000");
        // Idles before the second click, for the same reason the test idles at its end.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.mLoginBtn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // nothing was sent: the loading dialog shows only with a request, and no screen opened
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again in the next test
    }

    /** Starts the login screen, types mobile and password, taps log in and waits for the answer. */
    static LoginActivity logIn(String mobile, String password) throws Exception {
        // Each call builds a new LoginActivity, so two calls in one test get two separate screens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mAccountNumberEdit)).setText(mobile);
        ((EditText) login.findViewById(R.id.mPasswordEdit)).setText(password);
        login.findViewById(R.id.mLoginBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading while the request runs
        // The wait ends when the dialog closes, whether the login succeeded or not.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    @Test
    public void logInOpensHomeAndSavesTheAccount() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "secret1");
        // the user said no to the phone-state permission at the splash: the request still goes
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // The login must succeed although the phone-state permission is denied at both the
        // application and the TelephonyManager.
        LoginActivity login = logIn(mobile, "secret1");
        TestHost.next(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        // On success the signed-in user in User.user and the account and password in
        // SharePreferenceUtil all hold what was typed, and the token is non-empty.
        assertEquals(mobile, User.user.getMobile());
        assertFalse(User.user.getToken().isEmpty());
        assertEquals(mobile, SharePreferenceUtil.getAccountNumber());
        assertEquals("secret1", SharePreferenceUtil.getPasswords());
        // the API is plain HTTP, which a device from Android 9 on sends only if the manifest allows it
        assertTrue((login.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "secret1");
        LoginActivity login = logIn(mobile, "secret2");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", SharePreferenceUtil.getAccountNumber());
    }
}
