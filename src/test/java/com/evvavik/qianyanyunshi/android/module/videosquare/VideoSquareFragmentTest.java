package com.evvavik.qianyanyunshi.android.module.videosquare;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.footer;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.row;
import static com.evvavik.qianyanyunshi.android.module.mycamera.Cameras.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoSquareFragmentTest {

    @Test
    public void publicCamerasOfAllUsersPagedAndRefreshedWithoutSettings() throws Exception {
        Cameras.signUp();
        String id = "V" + System.nanoTime() + "-";
        List<String> shown = new ArrayList<>();
        Cameras.bind(id + "private1", "私有", false);
        for (int i = 1; i <= 12; i++) {
            if (i == 7) TestHost.signUp(TestHost.newMobile(), "secret1"); // a second owner
            Cameras.bind(id + i, "公开" + i, true);
            shown.add("ID：" + id + i);
        }
        Cameras.bind(id + "private2", "私有", false);

        FragmentActivity host = Cameras.host(new VideoSquareFragment());
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11); // a page of 10 and the footer
        assertEquals(shown, tail(list, 12));

        // the owner makes the second private one public: a pull starts again from the first page
        String body = "{\"modify_type\":\"is_public\",\"modify_value\":\"true\",\"is_admin\":\"\",\"school_id\":\"\"}";
        ApiEngine.getSecondApiService().changName(id + "private2",
                RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst();
        Cameras.pull(list);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        shown.add("ID：" + id + "private2");
        assertEquals(shown, tail(list, 13));
    }

    /** Pages to the end of the list, checks no row has a settings button, and gives the last n ids. */
    private static List<String> tail(RecyclerView list, int n) throws Exception {
        while (!footer(list).equals("没有更多了")) {
            final int count = list.getAdapter().getItemCount();
            TestHost.waitFor(() -> list.getAdapter().getItemCount() > count || footer(list).equals("没有更多了"));
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.mSettingBtn).getVisibility());
            ids.add(text(row(list, i), R.id.mCameraIDText));
        }
        return ids.subList(ids.size() - n, ids.size());
    }
}
