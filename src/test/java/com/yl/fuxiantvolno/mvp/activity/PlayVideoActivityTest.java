/*
 * Checks PlayVideoActivity, the full-screen player, reached either from the home or launched with
 * a list in "bean" and a start index in "int1". openFromHome gets there by keys and stores the
 * list and index the player was given in mList and mIndex, which the tests use to predict titles
 * after each step. Counts and follows are read back from the stub server, so each check covers
 * both the screen label and the server's record.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.Session;
import com.yl.fuxiantvolno.bean.VideoListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    private ContentServer mServer;
    private Activity mPlay;
    /**
     * The list and start index from the player's intent, set by openFromHome.
     */
    private List<VideoListEntity> mList;
    private int mIndex;

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    // As a viewer reaches it: on the home DOWN to the list, RIGHT to the video frame, CENTER.
    private void openFromHome() {
        Activity home = Box.launchApp();
        TextView title = home.findViewById(R.id.video_title);
        assertTrue(Box.waitFor(() -> title.getText().length() > 0));
        Box.pass(Box.PREPARE_MS);
        Box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The URL playing in the home's video frame, which the player must carry on with.
        String url = Box.playing();
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        mPlay = Box.current();
        assertTrue(mPlay instanceof PlayVideoActivity);
        Box.pass(Box.PREPARE_MS);
        // Unchecked cast, because the intent carries the list as a Serializable.
        mList = (List<VideoListEntity>) mPlay.getIntent().getSerializableExtra("bean");
        mIndex = mPlay.getIntent().getIntExtra("int1", 0);
        assertEquals(title.getText().toString(), text(R.id.tv_title));
        assertEquals(url, Box.playing());
    }

    private String text(int id) {
        return ((TextView) Box.current().findViewById(id)).getText().toString();
    }

    // Each key takes about a second of the box's clock (the status bar fades in): steps that must not meet the
    // end of a video run paused.
    private void press(int... keyCodes) {
        for (int keyCode : keyCodes) {
            Box.press(keyCode);
        }
    }

    // A click adds one on the server and shows the server's count; a second click takes it back.
    private void clickTwice(int shown, IntSupplier count) {
        // Taken before the first click. The server count and the label must both reach before + 1
        // and then return to before; for example 4 likes become 5, then 4 again.
        int before = count.getAsInt();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> count.getAsInt() == before + 1 && text(shown).equals("" + (before + 1))));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> count.getAsInt() == before && text(shown).equals("" + before)));
    }

    @Test
    public void stepsWrapAdvancesPausesAndHidesTheBarThenBackOpensTheHome() {
        openFromHome();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN moves to the next item in the list.
        assertEquals(mList.get(mIndex + 1).getTitle(), text(R.id.tv_title));
        // From index mIndex + 1, mIndex + 1 UPs reach item 0 and one more wraps to the last item.
        // For example, with mIndex 0: DOWN goes to 1, UP to 0, and UP again to the last.
        for (int i = 0; i < mIndex + 2; i++) {
            press(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(mList.get(mList.size() - 1).getTitle(), text(R.id.tv_title));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN from the last item wraps to item 0.
        assertEquals(mList.get(0).getTitle(), text(R.id.tv_title));
        // Letting item 0 play out its PLAY_MS advances to item 1.
        Box.pass(Box.PLAY_MS);
        assertEquals(mList.get(1).getTitle(), text(R.id.tv_title));
        String url = mList.get(1).getVideoPath().getOrigUrl();
        assertEquals(url, Box.playing());

        String id = mList.get(1).getId();
        int likes = mServer.likeNum(id);
        int collects = mServer.collectNum(id);
        // CENTER on the play button pauses: its label becomes "播放" and nothing plays.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("播放", text(R.id.btn_play));
        assertNull(Box.playing());
        // Like and collect while logged out each raise the login toast, giving two toasts, and
        // leave the server counts unchanged.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        Box.pass(500);
        assertEquals(likes, mServer.likeNum(id));
        assertEquals(collects, mServer.collectNum(id));
        // Back on the play button, CENTER resumes the same URL.
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("暂停", text(R.id.btn_play));
        assertEquals(url, Box.playing());

        View bar = mPlay.findViewById(R.id.wrap_status_view);
        // With no keys pressed, the status bar is still shown after 8 s and gone 3 s later; a LEFT
        // key shows it again.
        Box.pass(8000);
        assertTrue(bar.isShown());
        Box.pass(3000);
        assertFalse(bar.isShown());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(bar.isShown());

        // BACK returns to the home.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(Box.current() instanceof MainActivityBet);
    }

    @Test
    public void loggedInLikeCollectAndFollowReachTheServerAndAccountOpensTheAuthorPage() throws Exception {
        Session.logIn(mServer, "u3");
        openFromHome();
        // The item the player opened on.
        VideoListEntity item = mList.get(mIndex);
        String id = item.getId();
        // Paused, so the item stays while the keys take their time.
        press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT);
        // CENTER paused the video and RIGHT moved focus to the like button.
        clickTwice(R.id.btn_good, () -> mServer.likeNum(id));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        clickTwice(R.id.btn_collect, () -> mServer.collectNum(id));

        String author = item.getOperate_user_id();
        assertEquals(item.getAuthorName(), text(R.id.authorName));
        // Three LEFTs from the collect button reach the follow button.
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("关注", text(R.id.txt_gz));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> text(R.id.txt_gz).equals("已关注")));
        assertTrue(mServer.follows("u3", author));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.waitFor(() -> text(R.id.txt_gz).equals("关注")));
        assertFalse(mServer.follows("u3", author));

        // Four RIGHTs reach the account button, and CENTER opens the author's page.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.current() instanceof AccountActivityBet);
        assertEquals(item.getAuthorName(), text(R.id.tv_name));
    }

    /**
     * Parses a hand-written item in the server's JSON shape.
     */
    private static VideoListEntity entity(String json) {
        return new Gson().fromJson(json, VideoListEntity.class);
    }

    @Test
    public void aStartPastTheListAnItemWithoutVideoAndOneViewReportPerStep() throws Exception {
        Session.logIn(mServer, "u3");
        // The middle item has no videoPath, so it has no video to play.
        ArrayList<VideoListEntity> list = new ArrayList<>(Arrays.asList(
                entity("{\"id\":\"v1\",\"title\":\"春季运动会开幕式\",\"operate_user_id\":\"u1\","
                        + "\"videoPath\":{\"origUrl\":\"http://media.example/v1.mp4\"}}"),
                entity("{\"id\":\"v3\",\"title\":\"科学小实验：火山爆发\",\"operate_user_id\":\"u2\"}"),
                entity("{\"id\":\"v2\",\"title\":\"三年级二班诗歌朗诵\",\"operate_user_id\":\"u1\","
                        + "\"videoPath\":{\"origUrl\":\"http://media.example/v2.mp4\"}}")));
        // Start index 5 is past the end of the three-item list, and the player opens on item 0.
        mPlay = Box.launch(new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("bean", list).putExtra("int1", 5));
        Box.pass(Box.PREPARE_MS);
        assertEquals("春季运动会开幕式", text(R.id.tv_title));
        // Clicking follow directly shows the success toast and records u3 following the item's
        // author u1.
        mPlay.findViewById(R.id.btn_gz).performClick();
        assertTrue(Box.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已关注", text(R.id.txt_gz));
        assertTrue(mServer.follows("u3", "u1"));

        // Stepping onto the item without a video still shows its title.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("科学小实验：火山爆发", text(R.id.tv_title));
        // Read after reaching v3, so only the step onto v2 is counted.
        int views = mServer.browseNum("v2");
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("三年级二班诗歌朗诵", text(R.id.tv_title));
        assertTrue(Box.waitFor(() -> mServer.browseNum("v2") == views + 1));
        // Another half second brings no second report for the same step.
        Box.pass(500);
        assertEquals(views + 1, mServer.browseNum("v2"));
    }
}
