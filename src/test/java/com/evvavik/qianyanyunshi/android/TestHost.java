package com.evvavik.qianyanyunshi.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.ApiNoCacheService;
import com.evvavik.qianyanyunshi.android.api.bean.LoginEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInCamera;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start: the user's "allow", the stand-ins on this
 * machine, the main looper, and following the app from screen to screen.
 */
public final class TestHost {

    public static StandInServer server;
    public static StandInCamera camera;
    private static final AtomicInteger MOBILES = new AtomicInteger();

    private TestHost() {
    }

    /** Starts the stand-in server and file store once and points the app's settings at them. */
    public static synchronized StandInServer standIn() throws Exception {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/data/devices.json"));
            System.setProperty("api.host", server.url());
            System.setProperty("upyun.host", server.url() + "files/");
        }
        return server;
    }

    /** Starts the stand-in camera once, on the port the app sends its Wi-Fi set-up to. */
    public static synchronized StandInCamera camera() throws Exception {
        if (camera == null) camera = StandInCamera.start(ConfigUtil.CAMERA_UDP_PORT);
        return camera;
    }

    /** A new mobile number that has no account yet. */
    public static String newMobile() {
        return String.valueOf(13700000000L + MOBILES.incrementAndGet());
    }

    /**
     * Makes an account on the stand-in through the app's API and leaves User.user signed in to it,
     * as registering on the app's screens does.
     */
    public static void signUp(String mobile, String password) throws Exception {
        ApiNoCacheService api = ApiEngine.getSecondApiService();
        User.user.clearUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        assertEquals(0, api.getVerification(params).blockingFirst().getCode());
        params.put("code", standIn().smsCode(mobile));
        LoginEntity.DataBean data = api.checkVerification(params).blockingFirst().getData();
        User.user.setUser_id(data.getUser_id() + "");
        User.user.setToken(data.getToken());
        User.user.setMobile(mobile);
        params.clear();
        params.put("user_id", User.user.getUser_id());
        params.put("password", ApiUtil.sha1Hash(password));
        params.put("name", "用户" + mobile.substring(7));
        User.user.setToken(api.commit(params).blockingFirst().getData().getToken());
        User.user.setName("用户" + mobile.substring(7));
    }

    /** The user's "allow" for every permission the app asks for. */
    public static void allow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Opens the screen that `from` started last, as Android would, and checks its type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's name and the texts it shows. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
