package com.evvavik.qianyanyunshi.android;

import android.app.Activity;
import android.content.Intent;

import com.evvavik.qianyanyunshi.android.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -q test -Dtest=StartApp): Robolectric hosts the app. This starts the
 * stand-ins, grants what the app asks for, launches SplashActivity as a launcher would, lets its
 * countdown run and prints each screen the app shows, following it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + TestHost.standIn().url());
        TestHost.allow();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        while (activity != null) {
            System.out.println("screen " + TestHost.screen(activity));
            for (int second = 0; second < 5 && shadowOf(activity).peekNextStartedActivity() == null; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(200);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : startScreen(next);
        }
    }

    private static Activity startScreen(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
