package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.api.ApiEngine;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed on home's third page: list, paging, refresh, a post in the web screen, deleting. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindFragmentTest {

    @Test
    public void feedPagesToTheEndRefreshesAndOpensAPost() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        for (int i = 0; i <= 10; i++) post("P" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = feed(home);
        assertEquals(11, list.getAdapter().getItemCount()); // a page of 10 and the loading footer
        assertEquals("P10", title(list, 0));

        // a holder recycled from a post with an avatar and a picture shows neither for a plain post
        HomeFindViewHlolder recycled = (HomeFindViewHlolder) row(list, 1);
        Bitmap earlier = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.mUserImage.setImageBitmap(earlier);
        recycled.mImageView.setImageBitmap(earlier);
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(R.mipmap.global_img_default, shadowOf(recycled.mUserImage.getDrawable()).getCreatedFromResId());
        assertNull(recycled.mImageView.getDrawable());

        // binding the footer asks for the next page: it starts with the 11th newest post
        row(list, 10);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 11);
        assertEquals("P0", title(list, 10));
        for (int pages = 2; ; pages++) {
            assertTrue("the footer never said 没有更多了", pages < 100);
            int count = list.getAdapter().getItemCount();
            TextView hint = ((CommonLoadAdapter.LoadMoreHolder) row(list, count - 1)).mHintText;
            if (hint.getVisibility() == View.VISIBLE && "没有更多了".equals(hint.getText().toString())) break;
            TestHost.waitFor(() -> list.getAdapter().getItemCount() > count
                    || ((CommonLoadAdapter) list.getAdapter()).bottomType == CommonLoadAdapter.BOTTON_SHOW_TYPE_THREE);
        }

        // pull to refresh: back to the first page, with a post made since
        post("P11");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestHost.waitFor(() -> "P11".equals(title(list, 0)));
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // a tap opens the post in the web screen, titled with the page's title
        row(list, 0).itemView.performClick();
        CommonWebViewActivity web = TestHost.next(home, CommonWebViewActivity.class);
        WebView page = web.findViewById(R.id.mWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.matches("http://.+/blogs/" + newest().get(0).getId() + "/webview"));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "P11 的详情");
        assertEquals("P11 的详情", ((TextView) web.findViewById(R.id.mTitle)).getText().toString());
        web.findViewById(R.id.mBackBtn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void deleteShowsOnOwnPostsOnlyAndDeletesAfterConfirming() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        post("theirs");
        TestHost.signUp(TestHost.newMobile(), "secret1");
        post("mine");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = feed(home);
        View mineDelete = ((HomeFindViewHlolder) row(list, 0)).mDeleteBtn;
        assertEquals(View.VISIBLE, mineDelete.getVisibility());
        assertEquals(View.GONE, ((HomeFindViewHlolder) row(list, 1)).mDeleteBtn.getVisibility());

        mineDelete.performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        confirm.findViewById(R.id.mSureBtn).performClick();
        TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("theirs", title(list, 0));
        assertEquals("theirs", newest().get(0).getTitle()); // gone from the stand-in too
    }

    /** Makes a post for the signed-in user through the app's API. */
    static void post(String title) {
        String json = "{\"owner\":{\"id\":" + User.user.getUser_id() + "},\"title\":\"" + title + "\",\"content\":\"\"}";
        assertEquals(0, ApiEngine.getSecondApiService()
                .uploadData(RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst().getCode());
    }

    /** The first page of posts on the stand-in, newest first. */
    static List<HomeFindEntity.DataBean> newest() {
        List<HomeFindEntity.DataBean> data = ApiEngine.getSecondApiService().getHomeFindList(new HashMap<>())
                .blockingFirst().getData();
        return data == null ? new ArrayList<>() : data;
    }

    /** Switches home to the feed tab and waits for its list. */
    static RecyclerView feed(HomeActivity home) throws Exception {
        home.findViewById(R.id.mFindBtn).performClick();
        HomeFindFragment find = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFindFragment) find = (HomeFindFragment) f;
        }
        RecyclerView list = find.getView().findViewById(R.id.mRecyclerView);
        View loading = find.getView().findViewById(R.id.mEmptyLoading);
        TestHost.waitFor(() -> !loading.isShown()); // the first page (or none) has come
        return list;
    }

    /** Scrolls the row into view, as the user would, and returns it as laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String title(RecyclerView list, int position) {
        return ((HomeFindViewHlolder) row(list, position)).mDescText.getText().toString();
    }
}
