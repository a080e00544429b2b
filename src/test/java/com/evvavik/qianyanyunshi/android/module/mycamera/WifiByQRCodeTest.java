/*
 * Follows Wi-Fi set-up by QR code across three screens. Two scanned networks are set on the
 * WifiManager, and a CameraSettingActivity is opened first so the final step can check that it is
 * closed too. After a rescan the test picks a network and checks that the password length controls
 * the confirm button. It then checks the message handed to the QR screen and decodes the drawn
 * bitmap back to that same message. Last, the home button must finish all four activities.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.evvavik.qianyanyunshi.android.TestHost.allow;
import static com.evvavik.qianyanyunshi.android.TestHost.next;
import static com.evvavik.qianyanyunshi.android.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi set-up by QR code: AddCameraActivity → WifiListActivity → WifiQRCodeShowActivity. */
@RunWith(RobolectricTestRunner.class)
public class WifiByQRCodeTest {

    @Test
    public void aPickedNetworkBecomesAQRCodeAndHomeClosesTheSetUpScreens() throws Exception {
        allow();
        List<ScanResult> networks = new ArrayList<>();
        for (String ssid : new String[]{"Office", "QianYan-Home"}) {
            ScanResult network = new ScanResult();
            network.SSID = ssid;
            // Both networks get the same WPA2-PSK capabilities string.
            network.capabilities = "[WPA2-PSK-CCMP][ESS]";
            networks.add(network);
        }
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(networks);
        MyCameraEntity.DataBean camera = new MyCameraEntity.DataBean();
        camera.setCamera_name("店铺相机");
        camera.setEnable_audio("false");
        // This activity is never touched again; it is only checked at the end to see that home
        // finishes it.
        CameraSettingActivity setting = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent().putExtra("data", camera)).setup().get();

        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class).setup().get();
        add.findViewById(R.id.mSettingNetBtn).performClick();
        // Idling between the two clicks lets the second tap through, since ButterKnife accepts one
        // click per loop.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.mQRCodeSettingBtn).performClick();
        WifiListActivity wifiList = next(add, WifiListActivity.class);
        final RecyclerView rows = wifiList.findViewById(R.id.mRecyclerView);
        // getChildCount counts laid-out rows, one for each scanned network.
        waitFor(() -> rows.getChildCount() == 2);

        // back on Wi-Fi it scans again on a pool thread; the rows change only on the main thread
        ScanResult more = new ScanResult();
        more.SSID = "Guest";
        networks.add(more);
        shadowOf(wifi).setScanResults(networks);
        // onNetChange(1) makes the list scan again, with the third network added.
        wifiList.onNetChange(1);
        // Polls for up to 5 seconds until the pool thread posts its result to the main looper.
        long end = System.nanoTime() + 5_000_000_000L;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.nanoTime() < end) Thread.sleep(5);
        // The posted update has not run yet, so the adapter still holds the 2 earlier networks and
        // is not changed off the main thread.
        assertEquals(2, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getChildCount() == 3);
        // Rows keep the scan order, so position 1 is the second scanned network.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("QianYan-Home", ((EditText) dialog.findViewById(R.id.mInPutAccountEdit)).getText().toString());
        EditText password = dialog.findViewById(R.id.mInputPasswordEdit);
        TextView sure = dialog.findViewById(R.id.mSureBtn);
        // With the password still empty, the confirm button starts disabled.
        assertFalse(sure.isEnabled());
        // a WPA passphrase has 8 to 63 characters
        for (int length : new int[]{7, 8, 63, 64}) {
            // new char[length] is all '\0'; replacing each one gives a password of length 'p's.
            password.setText(new String(new char[length]).replace('\0', 'p'));
            // 7 and 64 fall just outside the range and 8 and 63 are its ends, so both limits are
            // tested.
            assertEquals("length " + length, length >= 8 && length <= 63, sure.isEnabled());
        }
        password.setText("qy20240101");
        sure.performClick();

        WifiQRCodeShowActivity qr = next(wifiList, WifiQRCodeShowActivity.class);
        // lengths as two hex digits: SSID 12, password 10, "0" 1
        String message = "NJQY0C0A0100QianYan-Homeqy202401010";
        assertEquals(message, qr.getIntent().getStringExtra("msg"));
        // The drawn bitmap is decoded with ZXing, which shows that the image encodes the message
        // and does more than carry the extra.
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.mQRcodeImage)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals(message, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());

        // The idle lets the click run; one home tap must close the whole set-up stack.
        qr.findViewById(R.id.mBachHomeBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(qr.isFinishing());
        assertTrue(wifiList.isFinishing());
        assertTrue(add.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
