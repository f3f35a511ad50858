/*
 * Checks MainActivitySec, the six-page home, against the stub server. topTitle finds each page's
 * fragment through the tag format FragmentPagerAdapter uses for pages of R.id.viewpager and reads
 * its top slot. It returns "" until the page has a view, so Box.waitFor can poll until lists
 * arrive. The tests check that pages after the first need a QR login, that logged-in pages load
 * and each shown page plays its own top item, and that ending the login brings the QR panel back.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.IntStream;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySecTest {
    private ContentServer mServer;

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    private static MainActivitySec launch() {
        return (MainActivitySec) Box.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivitySec.class));
    }

    // The title in the top slot of a page's list ("" until the page's list has arrived).
    private static String topTitle(MainActivitySec sec, int page) {
        // A page not yet created has no fragment under its "android:switcher:<viewpager
        // id>:<page>" tag.
        Fragment fragment = sec.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        if (fragment == null || fragment.getView() == null) {
            return "";
        }
        return ((TextView) fragment.getView().findViewById(R.id.tv_name_1)).getText().toString();
    }

    private static String text(MainActivitySec sec, int id) {
        return ((TextView) sec.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAfterTheFirstNeedLoginAndTheUserAreaOpensTheHome() {
        MainActivitySec sec = launch();
        assertTrue(Box.waitFor(() -> !topTitle(sec, 0).isEmpty()));
        assertEquals("未登录", text(sec, R.id.tv_name));

        // Kept to confirm that RIGHT asks the server for a fresh QR token.
        String qrBefore = mServer.lastQrToken();
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(Box.waitFor(() -> sec.findViewById(R.id.login_code_view).isShown()));
        assertNotEquals(qrBefore, mServer.lastQrToken());
        // The pager is hidden while the panel shows.
        assertFalse(sec.findViewById(R.id.viewpager).isShown());

        sec.findViewById(R.id.btn_person).performClick();
        // After Box.follow, the current activity is the one the click started.
        Box.follow();
        assertTrue(Box.current() instanceof MainActivityBet);
    }

    @Test
    public void loggedInPagesLoadAndOnlyThePageShownPlays() throws Exception {
        Session.logIn(mServer, "u1");
        MainActivitySec sec = launch();
        // Pages 0 through 5 must all show a top title before the test goes on.
        assertTrue(Box.waitFor(() -> IntStream.range(0, 6).noneMatch(i -> topTitle(sec, i).isEmpty())));
        assertEquals("张晓明", text(sec, R.id.tv_name));
        assertTrue(Box.waitFor(() -> text(sec, R.id.tv_notify).contains("下周一举行春季运动会")));

        // Each page shown plays its own top item, whichever list arrived last.
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        Box.pass(Box.PREPARE_MS);
        assertEquals("城南实验小学直播间", topTitle(sec, 1));
        assertEquals("http://live.example/room1.m3u8", Box.playing());
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        Box.pass(Box.PREPARE_MS);
        assertEquals("春季运动会开幕式", topTitle(sec, 2));
        assertEquals("http://media.example/v1.mp4", Box.playing());
        // RIGHT reaches the sixth page and stops there.
        ViewPager pager = sec.findViewById(R.id.viewpager);
        // From page 2, four RIGHTs would reach 6, but the pager stops at 5, its last page.
        for (int i = 0; i < 4; i++) {
            Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(5, pager.getCurrentItem());
        Box.pass(Box.PREPARE_MS);
        assertNotNull(Box.playing());

        // The login ends (as a logout on the home leaves it): the next page asks for a QR code, and the panel
        // pauses that page's video.
        App.getInstance().getConfig().exit();
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(Box.waitFor(() -> sec.findViewById(R.id.login_code_view).isShown()));
        Box.pass(Box.PREPARE_MS);
        // Once the panel shows and the prepare time passes, nothing is playing.
        assertNull(Box.playing());
    }
}
