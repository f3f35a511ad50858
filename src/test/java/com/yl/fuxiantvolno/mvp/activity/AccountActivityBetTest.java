/*
 * Checks AccountActivityBet, the author page, against the stub content server that Box.start
 * brings up. openAuthorPage fetches an author's published list through Api, then launches the page
 * with the first item of that list as the "bean" extra; slots and text then read the five title
 * slots and the labels. Keys go through Box.press, and the clock moves through Box.pass and
 * Box.waitFor, so checks on loaded lists, follow state and playback wait for the stub server's
 * replies.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.Session;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.rx.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityBetTest {
    /**
     * The five title slots of the page's list, top to bottom.
     */
    private static final int[] SLOTS = {R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3, R.id.tv_name_4, R.id.tv_name_5};

    private ContentServer mServer;
    private Activity mPage;

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    // The author page as PlayVideoActivity's account button opens it: the item it shows goes along as "bean".
    private List<VideoListEntity> openAuthorPage(String uuid) {
        List<VideoListEntity> published = new ArrayList<>();
        // Page "1" with size "200" asks for the whole list in one call; waitFor then blocks until
        // the asynchronous reply has filled it.
        Api.getPublishList(uuid, "1", "200").subscribe(published::addAll);
        assertTrue(Box.waitFor(() -> !published.isEmpty()));
        mPage = Box.launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivityBet.class)
                .putExtra("bean", published.get(0)));
        return published;
    }

    private String text(int id) {
        return ((TextView) Box.current().findViewById(id)).getText().toString();
    }

    /**
     * Only shown slots count. text reads from Box.current(), so call this only while mPage is the
     * foreground activity.
     */
    private List<String> slots() {
        List<String> titles = new ArrayList<>();
        for (int id : SLOTS) {
            if (mPage.findViewById(id).isShown()) {
                titles.add(text(id));
            }
        }
        return titles;
    }

    private String urlOf(List<VideoListEntity> list, String title) {
        // Throws NoSuchElementException if no published item has this title.
        return list.stream().filter(e -> e.getTitle().equals(title)).findFirst().get().getVideoPath().getOrigUrl();
    }

    @Test
    public void showsTheAuthorBothTabsFollowsAndOpensFullScreen() throws Exception {
        Session.logIn(mServer, "u2");
        List<VideoListEntity> published = openAuthorPage("u4");
        // Follower count as the server holds it: every user who follows u4. It is used to build
        // the expected label.
        long fans = mServer.users().keySet().stream().filter(u -> mServer.follows(u, "u4")).count();
        assertEquals("陈静", text(R.id.tv_name));
        assertEquals("数学老师，欢迎提问", text(R.id.tv_marquee));
        assertEquals("粉丝：" + fans, text(R.id.tv_follows));
        ImageView avatar = mPage.findViewById(R.id.iv_user_icon);
        assertTrue(Box.waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable));

        HashSet<String> mine = new HashSet<>(Arrays.asList("河西二中升旗仪式", "趣味数学：鸡兔同笼", "初二物理：光的折射",
                "河西二中艺术节", "期中复习答疑"));
        // Compared as sets, because only which five published titles show is checked, not their
        // order.
        assertTrue(Box.waitFor(() -> new HashSet<>(slots()).equals(mine)));
        Box.pass(Box.PREPARE_MS);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(text(R.id.tv_name_1), text(R.id.video_title));
        assertEquals(urlOf(published, text(R.id.tv_name_1)), Box.playing());

        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The second tab holds two items, so only two slots show, and the first of them becomes
        // the title of the playing video.
        assertTrue(Box.waitFor(() -> slots().equals(Arrays.asList("三年级二班诗歌朗诵", "初二三班主题班会"))));
        assertEquals("三年级二班诗歌朗诵", text(R.id.video_title));
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // A further RIGHT brings back the five published titles.
        assertTrue(Box.waitFor(() -> new HashSet<>(slots()).equals(mine)));
        Box.pass(Box.PREPARE_MS);

        // LEFT moves focus to the follow button. Each CENTER flips the label once the request
        // completes, and the server's follow record changes with it.
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("关注", text(R.id.txt_gz));
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> text(R.id.txt_gz).equals("已关注")));
        assertTrue(mServer.follows("u2", "u4"));
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> text(R.id.txt_gz).equals("关注")));
        assertFalse(mServer.follows("u2", "u4"));

        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Back on the tabs, the list reloads: its player starts again and plays once prepared.
        assertTrue(Box.waitFor(() -> Box.playing() == null));
        // The prepare time lets the reloaded top item start before DOWN and RIGHT move focus into
        // the video frame.
        Box.pass(Box.PREPARE_MS);
        Box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        String title = text(R.id.video_title);
        String url = Box.playing();
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.current() instanceof PlayVideoActivity);
        Box.pass(Box.PREPARE_MS);
        // The full-screen player keeps the same title and URL, and it hides wrap_home.
        assertEquals(title, text(R.id.tv_title));
        assertEquals(url, Box.playing());
        assertFalse(Box.current().findViewById(R.id.wrap_home).isShown());
    }

    @Test
    public void withoutAnAuthorOrAListFollowAndTheVideoFrameDoNothing() throws Exception {
        Session.logIn(mServer, "u2");
        // No "bean" extra, so the page has no author and no list.
        mPage = Box.launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivityBet.class));
        Box.pass(1000);
        mPage.findViewById(R.id.btn_gz).performClick();
        mPage.findViewById(R.id.video_wrap).performClick();
        // After Box.follow the current activity is still mPage, so neither click started another
        // page.
        Box.follow();
        assertSame(mPage, Box.current());
        assertTrue(mPage.findViewById(R.id.btn_gz).isClickable());
    }

    @Test
    public void withoutSignShowsThePlaceholderAndBackTwiceLeaves() {
        // Not logged in here, so the follow attempt only shows the login toast.
        openAuthorPage("u2");
        assertEquals("李思雨", text(R.id.tv_name));
        assertEquals("暂无签名", text(R.id.tv_marquee));
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());

        // The first BACK only warns; the second finishes the page.
        Box.press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次返回主页", ShadowToast.getTextOfLatestToast());
        assertFalse(mPage.isFinishing());
        Box.press(KeyEvent.KEYCODE_BACK);
        assertTrue(mPage.isFinishing());
    }
}
