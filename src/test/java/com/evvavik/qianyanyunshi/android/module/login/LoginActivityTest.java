package com.evvavik.qianyanyunshi.android.module.login;

import android.widget.EditText;

import com.evvavik.qianyanyunshi.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyAccountThenEmptyPasswordAreRefusedWithoutSending() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.mLoginBtn).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mAccountNumberEdit)).setText("13800000000");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.mLoginBtn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // nothing was sent: the loading dialog shows only with a request, and no screen opened
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
