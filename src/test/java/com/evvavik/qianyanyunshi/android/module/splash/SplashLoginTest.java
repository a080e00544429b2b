/*
 * Signs up a new account and saves its mobile and password as the stored login. It then launches
 * SplashActivity and checks three things: the old session is cleared at once, nothing starts
 * during the first two seconds, and once the countdown and a login have run, HomeActivity opens
 * and the splash finishes.
 */
package com.evvavik.qianyanyunshi.android.module.splash;

import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash logs in with the saved account and opens home. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @Test
    public void splashLogsInWithTheSavedAccountAndOpensHome() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        String mobile = TestHost.newMobile();
        TestHost.signUp(mobile, "secret1");
        SharePreferenceUtil.putAccountNumbers(mobile);
        SharePreferenceUtil.putPasswords("secret1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The token is empty right after setup, although the sign-up above had signed a user in.
        assertEquals("", User.user.getToken()); // the splash signs the old user out first
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds of looper time are not enough for the countdown to end.
        assertNull(shadowOf(splash).peekNextStartedActivity()); // still counting down
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The login after the countdown is a network call, so the start of the next activity is
        // waited for.
        TestHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        TestHost.next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        // User.user holds the stored mobile, so the login used the saved account.
        assertEquals(mobile, User.user.getMobile());
    }
}
