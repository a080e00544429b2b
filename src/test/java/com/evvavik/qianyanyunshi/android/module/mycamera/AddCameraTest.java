/*
 * Exercises adding a camera end to end with Robolectric. The path runs from the MyCameraFragment
 * list through the two-step AddCameraActivity into BindingAccountActivity, where the QR scanner
 * fills in the id after decoding a generated preview frame. The Cameras helpers host fragments,
 * click views and read rows, while TestHost provides sign-up, waiting and the next started
 * activity. The first test also signs up a second user to check that the video square lists only
 * public cameras. The second test checks that the form refuses an empty id, a blank name and an id
 * that is already bound.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.videosquare.VideoSquareFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.maning.library.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.click;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.row;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    @Test
    public void twoStepsThenAScannedIdIsBoundPrivateAndListedOnlyForItsOwner() throws Exception {
        Cameras.signUp();
        FragmentActivity host = Cameras.host(new MyCameraFragment());
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        // A new user starts with no cameras, so the empty-state view must be showing before
        // anything is added.
        TestHost.waitFor(() -> host.findViewById(R.id.mEmptyNoData).isShown());

        click(host.findViewById(R.id.mAddBtn));
        AddCameraActivity add = TestHost.next(host, AddCameraActivity.class);
        View first = add.findViewById(R.id.mSettingLayout), second = add.findViewById(R.id.mSettingNextLayout);
        click(add.findViewById(R.id.mSettingNetBtn));
        // The network step swaps the first layout for the second within the same activity, without
        // starting a new one.
        assertTrue(second.isShown() && !first.isShown());
        click(add.findViewById(R.id.mBindingBtn));
        BindingAccountActivity binding = TestHost.next(add, BindingAccountActivity.class);

        // the scanner reads the id from a preview frame showing the camera's QR code
        String id = "QR" + System.nanoTime();
        click(binding.findViewById(R.id.mQRCodeBtn));
        ShadowActivity.IntentForResult scan = shadowOf(binding).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // mCamera is private in CaptureActivity, so reflection is used to reach the camera whose
        // preview callback feeds the decoder.
        Field field = CaptureActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        // The frame is built at the camera's own preview size, so the buffer has the length the
        // decoder expects; decoding it makes the scanner finish.
        shadowOf(camera).invokePreviewCallback(frame(id, camera.getParameters().getPreviewSize()));
        assertTrue(capture.isFinishing());
        // Passes the scanner's result code and intent back to the binding screen, which puts the
        // decoded id into the ID field.
        shadowOf(binding).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(id, ((EditText) binding.findViewById(R.id.mInputIDEdit)).getText().toString());

        ((EditText) binding.findViewById(R.id.mInputDesEdit)).setText("店门口");
        click(binding.findViewById(R.id.mFalseBtn)); // 私密
        click(binding.findViewById(R.id.mAddBtn));
        // Binding needs a server round trip, so the test waits for the screen to finish before it
        // checks the toast and the list.
        TestHost.waitFor(binding::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list reloads to hold exactly the one camera just added, with the prefixed id and the
        // description as its name.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("ID：" + id, text(row(list, 0), R.id.mCameraIDText));
        assertEquals("店门口", text(row(list, 0), R.id.mNameText));

        click(add.findViewById(R.id.mBackBtn)); // back to the first step
        assertTrue(first.isShown() && !second.isShown() && !add.isFinishing());
        click(add.findViewById(R.id.mSettingNetBtn)); // and so does the phone's back key
        // Both a down and an up event are sent, because a key press is delivered as that pair.
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isShown() && !second.isShown() && !add.isFinishing());
        click(add.findViewById(R.id.mBackBtn));
        // Pressed on the first step, back finishes the activity.
        assertTrue(add.isFinishing());

        // another user's video square lists that user's public camera but not the private one
        TestHost.signUp(TestHost.newMobile(), "secret1");
        Cameras.bind("P" + id, "公开", true);
        RecyclerView square = Cameras.host(new VideoSquareFragment()).findViewById(R.id.mRecyclerView);
        TestHost.waitFor(() -> square.getAdapter().getItemCount() > 0);
        List<String> ids = Cameras.squareIds(square);
        // The square shows the second user's public camera but not the first user's private one,
        // even though both ids share the same base.
        assertTrue(ids.contains("ID：P" + id) && !ids.contains("ID：" + id));
    }

    @Test
    public void emptyIdEmptyNameAndAnIdAlreadyAddedAreRefused() throws Exception {
        Cameras.signUp();
        String taken = "T" + System.nanoTime();
        // Binds the id first, so the form's later attempt meets an id that is already added.
        Cameras.bind(taken, "已有", false);
        BindingAccountActivity binding = Robolectric.buildActivity(BindingAccountActivity.class).setup().get();
        EditText name = binding.findViewById(R.id.mInputDesEdit);

        click(binding.findViewById(R.id.mAddBtn));
        // With both fields empty, the id is checked first.
        assertEquals("请正确输入相机ID", ShadowToast.getTextOfLatestToast());
        ((EditText) binding.findViewById(R.id.mInputIDEdit)).setText(" " + taken + " ");
        name.setText("  ");
        click(binding.findViewById(R.id.mAddBtn));
        assertEquals("请输入相机名称", ShadowToast.getTextOfLatestToast());
        name.setText("新相机");
        click(binding.findViewById(R.id.mAddBtn));
        // The duplicate refusal comes back from the server, so the test waits for its toast.
        TestHost.waitFor(() -> "该相机已被添加".equals(ShadowToast.getTextOfLatestToast()));
        // A refused add keeps the form open.
        assertFalse(binding.isFinishing());
    }

    /** An NV21 preview frame of the preview size showing the QR code of the text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // Worked example: for a 640×480 preview the buffer holds 640·480·3/2 = 460800 bytes, made
        // of 307200 luma bytes followed by 153600 interleaved chroma bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral chroma value, so the chroma half adds no colour; only the luma bytes
        // are overwritten below.
        Arrays.fill(nv21, (byte) 128);
        // Luma is stored row by row, so index i maps to column i % width and row i / width; for
        // example, i = width + 3 is (3, 1). Set modules become 0 (black) and the rest become 255.
        for (int i = 0; i < size.width * size.height; i++) nv21[i] = (byte) (qr.get(i % size.width, i / size.width) ? 0 : 255);
        return nv21;
    }
}
