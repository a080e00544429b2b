/*
 * Tests the home screen's four bottom tabs and its back-to-exit rule. It also checks that a
 * destroyed HomeActivity clears the static BaseActivity.evevt and ignores the event posted with
 * code 225. Both tests call TestHost.standIn, allow and signUp before building the activity, so
 * home opens signed in.
 */
package com.evvavik.qianyanyunshi.android.module.home;

import android.view.KeyEvent;
import android.view.View;

import com.evvavik.qianyanyunshi.android.TestHost;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.findmodule.HomeFindFragment;
import com.evvavik.qianyanyunshi.android.module.minemodule.HomeMineFragment;
import com.evvavik.qianyanyunshi.android.module.mycamera.MyCameraFragment;
import com.evvavik.qianyanyunshi.android.module.videosquare.VideoSquareFragment;
import com.evvavik.qianyanyunshi.android.rx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The tabs are visited in the order 0, 3, 1, 2, 0, so each is entered from another and the
     * first is returned to. A tab is only clicked when it isn't already current, since the pager
     * may start on it.
     */
    @Test
    public void tabsSwitchPagesAndShowTheSelectedOneThenBackTwiceLeaves() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View[] tabs = {home.mSchoolBtn, home.mParentingBtn, home.mFindBtn, home.mMineBtn};
        View[][] looks = {{home.mSchoolImage, home.mSchoolText}, {home.mParentingImage, home.mParentingText},
                {home.mFindImage, home.mFindText}, {home.mMineImage, home.mMineText}};
        Class<?>[] pages = {MyCameraFragment.class, VideoSquareFragment.class, HomeFindFragment.class,
                HomeMineFragment.class};

        for (int tab : new int[]{0, 3, 1, 2, 0}) {
            if (tab != home.mViewPager.getCurrentItem()) tabs[tab].performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, home.mViewPager.getCurrentItem());
            // The adapter is asked for the page at that index, and only its class is compared with
            // the expected fragment.
            Object page = home.mViewPager.getAdapter().instantiateItem(home.mViewPager, tab);
            assertEquals(pages[tab], page.getClass());
            // Exactly the current tab's image and text must be selected; the other three pairs
            // must not be.
            for (int i = 0; i < 4; i++) {
                assertEquals("tab " + i + " when on " + tab, i == tab, looks[i][0].isSelected());
                assertEquals(i == tab, looks[i][1].isSelected());
            }
        }

        // The pid is taken up front because ShadowProcess.wasKilled is asked about this process
        // after each back press.
        int pid = android.os.Process.myPid();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back is consumed: it shows the exit toast and does not kill the process.
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(pid));
        // more than 2 s later a back only warns again (the screen reads the wall clock)
        Thread.sleep(2100);
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // The second toast proves the late back counted as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(pid));
        // This back comes right after the second warning, well within 2 s, so it kills the
        // process.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(pid));
    }

    /**
     * setup makes BaseActivity.evevt point at this home, and destroy clears it. A destroyed home
     * must not finish when the event with code 225 is posted on RxBus.
     */
    @Test
    public void aDestroyedHomeIsLetGoByTheNetworkHookAndTheLogOutEvent() throws Exception {
        TestHost.standIn();
        TestHost.allow();
        TestHost.signUp(TestHost.newMobile(), "secret1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertSame(home, BaseActivity.evevt);
        controller.pause().stop().destroy();
        assertNull(BaseActivity.evevt);

        RxBus.getDefault().postWithCode(225, true); // what logging out posts
        // isFinishing stays false, so the destroyed screen did not react to the event.
        assertFalse(home.isFinishing());
    }
}
