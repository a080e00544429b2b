/*
 * Tests the business information screen: loading the stored values, refusing an empty name or
 * address, closing at once when nothing changed, saving and reloading, and PreloadImageView's
 * error icon and retry. loaded waits until mEmptyLayout is gone, which these tests take as the
 * values having arrived, so fields are read or typed only after it. Some values are stored
 * directly through ApiEngine.getSecondApiService().changeBusinessInfomation with a JSON body
 * before the screen opens.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.view.PreloadImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessInformationActivityTest {

    @Test
    public void loadsEditsSavesAndShowsTheSavedValuesWhenOpenedAgain() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.mBusinessBtn).performClick();
        BusinessInformationActivity business = loaded(TestHost.next(settings, BusinessInformationActivity.class));
        assertEquals("", text(business, R.id.mBusinessNameEdit) + text(business, R.id.mAddressEdit)
                + text(business, R.id.mDescEdit));

        type(business, "彩虹小店", "滨江路 8 号", "早八晚十");
        business.findViewById(R.id.mCommitBtn).performClick();
        TestHost.waitFor(business::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Idles before tapping again so the settings screen takes the second click.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.mBusinessBtn).performClick();
        business = loaded(TestHost.next(settings, BusinessInformationActivity.class));
        assertEquals("彩虹小店", text(business, R.id.mBusinessNameEdit));
        assertEquals("滨江路 8 号", text(business, R.id.mAddressEdit));
        assertEquals("早八晚十", text(business, R.id.mDescEdit));
    }

    @Test
    public void emptyNameOrAddressIsRefusedAndUnchangedValuesJustClose() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        String json = "{\"user_id\":" + User.user.getUser_id()
                + ",\"nickname\":\"小店\",\"address\":\"一路\",\"discription\":\"\",\"location\":\"\"}";
        assertEquals(0, ApiEngine.getSecondApiService().changeBusinessInfomation(
                RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst().getCode());
        BusinessInformationActivity business = loaded(
                Robolectric.buildActivity(BusinessInformationActivity.class).setup().get());
        View commit = business.findViewById(R.id.mCommitBtn);

        // A name of one space is refused, so blank names count as empty; likewise the two-space
        // address.
        type(business, " ", "一路", "");
        commit.performClick();
        assertEquals("商家名称不能为空", ShadowToast.getTextOfLatestToast());
        type(business, "小店", "  ", "");
        ShadowLooper.idleMainLooper();
        commit.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(business.isFinishing());

        // back to the loaded values: the screen closes at once, sending nothing
        type(business, "小店", "一路", "");
        ShadowLooper.idleMainLooper();
        commit.performClick();
        assertTrue(business.isFinishing());
        // Only the two refusals made toasts; the unchanged close showed none.
        assertEquals(2, ShadowToast.shownToastCount());

        // a server that leaves out the optional description: committing unchanged values saves
        json = "{\"user_id\":" + User.user.getUser_id() + ",\"nickname\":\"小店\",\"address\":\"一路\"}";
        ApiEngine.getSecondApiService().changeBusinessInfomation(
                RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst();
        BusinessInformationActivity noDesc = loaded(
                Robolectric.buildActivity(BusinessInformationActivity.class).setup().get());
        noDesc.findViewById(R.id.mCommitBtn).performClick();
        TestHost.waitFor(noDesc::isFinishing);
    }

    @Test
    public void aScanImageThatFailsToLoadShowsTheErrorIconAndATapLoadsItAgain() throws Exception {
        TestHost.standIn();
        BusinessInformationActivity business = Robolectric.buildActivity(BusinessInformationActivity.class).setup().get();
        PreloadImageView preload = new PreloadImageView(business);
        ImageView image = (ImageView) preload.getChildAt(0);
        View loading = preload.getChildAt(1);
        preload.setImageResouce(TestHost.server.url() + "files/none.jpg");
        TestHost.waitFor(() -> loading.getVisibility() == View.GONE);
        // After the failure the image shows the R.mipmap.ie_n_error resource.
        assertEquals(R.mipmap.ie_n_error, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Tapping the image starts the load again, so the loading view shows again.
        image.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    private static BusinessInformationActivity loaded(BusinessInformationActivity business) throws Exception {
        // Returns the same activity so the call can wrap buildActivity or TestHost.next directly.
        TestHost.waitFor(() -> business.findViewById(R.id.mEmptyLayout).getVisibility() == View.GONE);
        return business;
    }

    private static void type(BusinessInformationActivity business, String name, String address, String desc) {
        ((TextView) business.findViewById(R.id.mBusinessNameEdit)).setText(name);
        ((TextView) business.findViewById(R.id.mAddressEdit)).setText(address);
        ((TextView) business.findViewById(R.id.mDescEdit)).setText(desc);
    }

    private static String text(BusinessInformationActivity business, int id) {
        return ((TextView) business.findViewById(id)).getText().toString();
    }
}
