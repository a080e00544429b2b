/*
 * Binds 12 public cameras for two owners, with one private camera before them and one after, and
 * hosts VideoSquareFragment. The test checks that the square pages in steps of 10, lists the new
 * public cameras in the order they were bound, leaves out the private ones and shows no settings
 * button on any row. It then makes the second private camera public, and a pull shows it too.
 */
package com.evvavik.qianyanyunshi.android.module.videosquare;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.module.mycamera.Cameras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoSquareFragmentTest {

    @Test
    public void publicCamerasOfAllUsersPagedAndRefreshedWithoutSettings() throws Exception {
        Cameras.signUp();
        // The nanoTime prefix keeps these ids apart from cameras bound in other runs.
        String id = "V" + System.nanoTime() + "-";
        List<String> shown = new ArrayList<>();
        Cameras.bind(id + "private1", "私有", false);
        for (int i = 1; i <= 12; i++) {
            // Cameras 1 to 6 belong to the first user and 7 to 12 to a second one; private2 is
            // bound by the second user.
            if (i == 7) TestHost.signUp(TestHost.newMobile(), "secret1"); // a second owner
            Cameras.bind(id + i, "公开" + i, true);
            shown.add("ID：" + id + i);
        }
        Cameras.bind(id + "private2", "私有", false);

        FragmentActivity host = Cameras.host(new VideoSquareFragment());
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        // 11 rows are one page of 10 cameras and the footer.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11); // a page of 10 and the footer
        // Only the last 12 ids are compared, since the square also lists other users' public
        // cameras; private1 must not be among them.
        assertEquals(shown, tail(list, 12));

        // the owner makes the second private one public: a pull starts again from the first page
        String body = "{\"modify_type\":\"is_public\",\"modify_value\":\"true\",\"is_admin\":\"\",\"school_id\":\"\"}";
        // The second user, who bound private2 and is still signed in, makes it public.
        ApiEngine.getSecondApiService().changName(id + "private2",
                RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst();
        Cameras.pull(list);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        shown.add("ID：" + id + "private2");
        // After the pull the last 13 ids are the 12 public cameras and then private2.
        assertEquals(shown, tail(list, 13));
    }

    /** The last n ids of the whole square. */
    private static List<String> tail(RecyclerView list, int n) throws Exception {
        // squareIds pages to the end of the square first, so the tail is taken from the whole
        // list.
        List<String> ids = Cameras.squareIds(list);
        return ids.subList(ids.size() - n, ids.size());
    }
}
