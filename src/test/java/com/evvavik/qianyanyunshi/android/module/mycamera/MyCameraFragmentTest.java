/*
 * Drives the signed-in user's camera list end to end: cameras are bound through the API,
 * MyCameraFragment is hosted on its own, and the test checks the JBox entries above the cameras,
 * pull-to-refresh, loading the next page by scrolling to the footer, and adding a JBox after a
 * confirmation popup.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.row;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCameraFragmentTest {

    /** The only test that may register 13800138000, the owner of JB1001 and JB1002. */
    @Test
    public void jboxEntriesThenCamerasRefreshPagingAndAddingAJBox() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp("13800138000", "secret1");
        // Each camera id starts with the user id, so the ids belong to this account.
        String id = "C" + User.user.getUser_id() + "-";
        for (int i = 1; i <= 9; i++) Cameras.bind(id + i, "相机" + i, false);

        FragmentActivity host = Cameras.host(new MyCameraFragment());
        final RecyclerView list = host.findViewById(R.id.mRecyclerView);
        // 12 rows are 2 JBox entries, 9 cameras and the footer; nine cameras fit in one page, so
        // the footer already shows its final text.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 12); // 2 JBox, 9 cameras, footer
        // JBox rows and camera rows show their names in different views (mCameraNameText and
        // mNameText), so row 2 is the first camera.
        assertEquals("客厅JBox", text(row(list, 0), R.id.mCameraNameText));
        assertEquals("ID：JB1002", text(row(list, 1), R.id.mCameraIDText));
        assertEquals("相机1", text(row(list, 2), R.id.mNameText));
        assertEquals("没有更多了", Cameras.footer(list));

        // two more cameras: a pull shows the first page of 10, the footer loads the one after it
        Cameras.bind(id + 10, "相机10", false);
        Cameras.bind(id + 11, "相机11", false);
        Cameras.pull(list);
        // After the pull there are 13 rows: 2 JBox entries, the first page of 10 cameras and the
        // footer. Laying out row 12, the footer, loads the next page, which holds 1 camera and
        // gives 14 rows.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 13);
        row(list, 12);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // Position 12 is the 11th camera: 2 JBox entries plus 10 cameras come before it.
        assertEquals("ID：" + id + 11, text(row(list, 12), R.id.mCameraIDText));
        assertEquals("没有更多了", Cameras.footer(list));

        // add JB1001 after confirming: it leaves the JBox entries and joins the cameras
        Cameras.click(row(list, 0).findViewById(R.id.mAddBtn));
        // The test holds no reference to the popup, so it reads the latest popup window from the
        // application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("是否添加JBox相机？", text(pop.getContentView(), R.id.mHintText));
        Cameras.click(pop.getContentView().findViewById(R.id.mSureBtn));
        // 12 rows are 1 JBox entry, a fresh first page of 10 cameras and the footer. Scrolling to
        // the footer at row 11 then loads 2 more cameras, giving 14. The added JBox lands at row
        // 12, after the other 11 cameras.
        TestHost.waitFor(() -> !pop.isShowing() && list.getAdapter().getItemCount() == 12);
        assertEquals("ID：JB1002", text(row(list, 0), R.id.mCameraIDText));
        row(list, 11);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("客厅JBox", text(row(list, 12), R.id.mNameText));
    }
}
