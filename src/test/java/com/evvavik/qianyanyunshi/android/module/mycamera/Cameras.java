package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.module.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The camera tests' helpers: cameras bound for set-up, a home page on screen, its list rows. */
public final class Cameras {

    /** The stand-in up, the user's "allow", and a new user signed in. */
    public static void signUp() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
    }

    /** Binds a camera to the signed-in user with the JSON BindingAccountActivity builds. */
    public static void bind(String id, String name, boolean isPublic) {
        String json = "{\"camera_id\":\"" + id + "\",\"camera_name\":\"" + name + "\",\"owner\":{\"type\":\"seller\","
                + "\"name\":\"\",\"id\":\"" + User.user.getUser_id() + "\"},\"authorities\":[{\"public_level\":\""
                + (isPublic ? "public" : "private") + "\",\"authority_id\":\"\",\"actions\":[\"GET\"]}]}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        assertEquals(0, ApiEngine.getSecondApiService().bingingAccount(body).blockingFirst().getCode());
    }

    /** Shows a home page on its own, as HomeActivity's pager does. */
    public static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's pull at the top of the list: what SwipeRefreshLayout calls when it is let go. */
    public static void pull(RecyclerView list) throws Exception {
        row(list, 0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        assertFalse(swipe.canChildScrollUp());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** What the footer (the last row) says: "" while it loads the next page. */
    public static String footer(RecyclerView list) {
        TextView hint = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.mLoadHintText);
        return hint.isShown() ? hint.getText().toString() : "";
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per loop). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Pages the video square to its end, checks no row has a settings button, and gives every id. */
    public static List<String> squareIds(RecyclerView list) throws Exception {
        // the footer shows from 5 cameras on
        while (list.getAdapter().getItemCount() > 5 && !footer(list).equals("没有更多了")) {
            final int count = list.getAdapter().getItemCount();
            TestHost.waitFor(() -> list.getAdapter().getItemCount() > count || footer(list).equals("没有更多了"));
        }
        List<String> ids = new ArrayList<>();
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < (count > 5 ? count - 1 : count); i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.mSettingBtn).getVisibility());
            ids.add(text(row(list, i), R.id.mCameraIDText));
        }
        return ids;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
