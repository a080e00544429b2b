/*
 * Two tests cover Wi-Fi set-up, which sends the chosen network's name and password over UDP to the
 * phone's Wi-Fi gateway. open() sets up the Wi-Fi state (one scanned network, a connection to the
 * camera's network, a gateway address) and reaches CameraWifiListActivity from AddCameraActivity.
 * In the first test the gateway is where the camera listens: the test checks the success toast,
 * the SSID and password the camera received, and the app's ack. In the second nothing answers at
 * the gateway, so after the SSID is typed by hand the failure toast is expected.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Collections;

import standin.StandInCamera;

import static com.evvavik.qianyanyunshi.android.TestHost.allow;
import static com.evvavik.qianyanyunshi.android.TestHost.camera;
import static com.evvavik.qianyanyunshi.android.TestHost.next;
import static com.evvavik.qianyanyunshi.android.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi set-up over UDP: AddCameraActivity → CameraWifiListActivity → the camera. */
@RunWith(RobolectricTestRunner.class)
public class WifiByUdpTest {

    @Test
    public void theCameraGetsTheNetworkAndItsAckIsReported() throws Exception {
        // The camera is fetched before the screen opens, so it is in place when the app sends.
        StandInCamera camera = camera();
        // DhcpInfo stores IPv4 addresses low byte first: 0x0100007f is the bytes 7f 00 00 01,
        // which is 127.0.0.1.
        CameraWifiListActivity screen = open(0x0100007f);
        // The header shows the connected network's SSID from the connection info, not a scanned
        // one.
        assertEquals("QianYan-Cam", ((TextView) screen.findViewById(R.id.mConnectionWifiText)).getText().toString());
        final RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        // The single scanned network gives a single row.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("家里的网络", ((TextView) rows.getChildAt(0).findViewById(R.id.mWifiNameText)).getText().toString());
        rows.getChildAt(0).performClick();
        send("qy20240101");

        // The toast only comes after the exchange, so it is waited for before the camera's fields
        // are read.
        waitFor(() -> "配置成功，请等待相机连接网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("家里的网络", camera.ssid());
        assertEquals("qy20240101", camera.password());
        // The ack arrives later: the camera first replies to the network packet and only then gets
        // the app's ACKMSG, so it is waited for on its own.
        waitFor(camera::acknowledged);
    }

    @Test
    public void noCameraAtTheGatewayIsReported() throws Exception {
        // 127.0.0.2: nothing listens there
        open(0x0200007f).findViewById(R.id.mHandSettingBtn).performClick();
        // Manual set-up opens the dialog with an empty SSID field, so the name is typed.
        EditText ssid = ShadowDialog.getLatestDialog().findViewById(R.id.mInPutAccountEdit);
        assertEquals("", ssid.getText().toString());
        ssid.setText("家里的网络");
        send("qy20240101");
        // With no reply from the camera, the app reports failure.
        waitFor(() -> "配置失败，相机无响应".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone is on the camera's Wi-Fi, whose gateway is the camera; opens the set-up screen. */
    private static CameraWifiListActivity open(int gateway) {
        allow();
        // The camera's network has network id 1 and is not among the scan results, which list only
        // the network to pass on.
        ShadowWifiManager wifi = shadowOf((WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE));
        ScanResult network = new ScanResult();
        network.SSID = "家里的网络";
        network.capabilities = "[WPA2-PSK-CCMP][ESS]";
        wifi.setScanResults(Collections.singletonList(network));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("QianYan-Cam");
        shadowOf(info).setNetworkId(1);
        wifi.setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = gateway;
        wifi.setDhcpInfo(dhcp);

        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class).setup().get();
        add.findViewById(R.id.mSettingNetBtn).performClick();
        // The idle lets the second click through, since ButterKnife accepts one click per loop.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.mWifiSettingBtn).performClick();
        return next(add, CameraWifiListActivity.class);
    }

    /** Types the password in the open dialog and confirms. */
    private static void send(String password) {
        // send() acts on the latest dialog, so it must come after the click that opened that
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mInputPasswordEdit)).setText(password);
        dialog.findViewById(R.id.mSureBtn).performClick();
    }
}
