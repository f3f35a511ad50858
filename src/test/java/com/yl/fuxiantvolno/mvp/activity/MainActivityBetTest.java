/*
 * Exercises the home screen MainActivityBet against the stub content server: slot titles,
 * playback, view reports, tab lists, QR login and logout. mData is the server's own data file,
 * read again so that expected titles, authors and URLs come from the same source as the server's
 * replies; item, url and find look entries up in it. Each test calls launchHome first. press
 * passes the prepare time after each key, so the newly selected item is already playing when the
 * test checks it.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.Session;
import com.yl.fuxiantvolno.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBetTest {
    // The recommended list: videos v1-v11, then live rooms l1 (直播) and l2 (空闲); l3 (禁用) is left out.
    private static final int RECOMMENDED = 13;
    /**
     * The five title slots on the home's list, top to bottom; slot(n) reads entry n - 1.
     */
    private static final int[] SLOTS = {R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3, R.id.tv_name_4, R.id.tv_name_5};

    private ContentServer mServer;
    /**
     * The parsed data.json, with its "videos", "lives" and "users" arrays.
     */
    private JsonObject mData;
    private Activity mHome;

    @Before
    public void setUp() throws IOException {
        mServer = Box.start();
        mData = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
    }

    @Test
    public void homeOpensOnRecommendedTitlesAndPlaysTheTopItem() {
        List<String> played = new ArrayList<>();
        // Records every data source set on a shadow player and gives each one PLAY_MS of length
        // and PREPARE_MS of preparation. played then lists the URLs in the order the home asked
        // for them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(Box.PLAY_MS, Box.PREPARE_MS);
        });
        // Taken before launch and compared with the time label, which holds as long as the minute
        // does not turn during the test.
        String clock = new SimpleDateFormat("HH:mm").format(new Date());
        launchHome();
        assertTrue(mHome instanceof MainActivityBet);

        // The list opens on its first item; the home's own reloads then step it on.
        String first = mData.getAsJsonArray("videos").get(0).getAsJsonObject().get("url").getAsString();
        // played.get(0) is the first URL requested, the first video in the data, even if later
        // reloads move the top slot on.
        assertEquals(first, played.get(0));
        for (int slot = 1; slot <= 5; slot++) {
            assertNotNull(item(slot(slot)));
        }
        JsonObject top = item(slot(1));
        String id = top.get("id").getAsString();
        assertEquals(slot(1), text(R.id.video_title));
        assertEquals(url(top), Box.playing());
        // The author name comes from the users entry whose uuid matches the item's author.
        assertEquals(find("users", "uuid", top.get("author").getAsString()).get("name").getAsString(),
                text(R.id.authorName));
        // Counts are compared after the same DateUtil.getCount formatting the home applies.
        assertEquals(DateUtil.getCount(mServer.likeNum(id)), text(R.id.txt_zan));
        assertEquals(DateUtil.getCount(mServer.collectNum(id)), text(R.id.txt_collect));
        assertEquals(DateUtil.getCount(mServer.browseNum(id)), text(R.id.seeNum));
        assertEquals(clock, text(R.id.txt_time));
    }

    @Test
    public void upAndDownOnTheFirstSlotStepThroughTheListAndWrap() throws Exception {
        Session.logIn(mServer, "u1");
        launchHome();
        Box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The first DOWN from the tab bar focuses the list slot layout1.
        assertTrue(mHome.findViewById(R.id.layout1).hasFocus());
        String top = slot(1);
        JsonObject next = item(slot(2));
        String nextId = next.get("id").getAsString();
        int views = mServer.browseNum(nextId);

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(next.get("title").getAsString(), text(R.id.video_title));
        assertEquals(url(next), Box.playing());
        // Selecting the item reports one view. The server's last operateContent request carries
        // type "3" and the item's id.
        assertTrue(Box.waitFor(() -> mServer.browseNum(nextId) == views + 1));
        Map<String, String> report = mServer.lastRequest("TvRemote/operateContent");
        assertEquals("3", report.get("type"));
        assertEquals(nextId, report.get("id"));
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(top, slot(1));
        assertEquals(url(item(top)), Box.playing());

        // Walks the whole ring once: RECOMMENDED DOWNs bring slot 1 back to the starting item. For
        // each live room on the way, it records the title, the status label and the playing URL.
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < RECOMMENDED; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            if (find("lives", "title", slot(1)) != null) {
                badges.add(slot(1) + " " + text(R.id.tv_statue_1) + " " + Box.playing());
            }
        }
        assertEquals(top, slot(1));
        // One view came from the first DOWN and one more from passing the item again in the ring.
        assertEquals(views + 2, mServer.browseNum(nextId));
        // The live room l1 plays its hls stream; the idle room l2 plays nothing, so playing is
        // null.
        assertEquals(Arrays.asList("城南实验小学直播间 直播中 http://live.example/room1.m3u8", "河西二中演播厅 空闲中 null"), badges);
        for (int i = 0; i < RECOMMENDED; i++) {
            press(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(top, slot(1));

        // With no keys pressed, the top video plays out its PLAY_MS and the list steps on to the
        // next item, which then prepares and plays.
        Box.pass(Box.PLAY_MS + 2 * Box.PREPARE_MS);
        assertEquals(next.get("title").getAsString(), slot(1));
        assertEquals(url(next), Box.playing());

        // Leaving the slot takes its highlight away.
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(mHome.findViewById(R.id.video_wrap).hasFocus());
        assertTrue(mHome.findViewById(R.id.layout1_in).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void rightAndLeftOnTheTabBarLoadEachTabsListWhenLoggedIn() throws Exception {
        Session.logIn(mServer, "u1");
        launchHome();
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The second tab lists three live rooms, so slot 4 stays hidden.
        assertTrue(Box.waitFor(() -> slot(1).equals("城南实验小学直播间")));
        assertEquals("河西二中演播厅旧录播教室", slot(2) + slot(3));
        assertFalse(mHome.findViewById(R.id.tv_name_4).isShown());
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // A further RIGHT loads the third tab; LEFT loads the second again.
        assertTrue(Box.waitFor(() -> (slot(1) + slot(2)).equals("春季运动会开幕式校园合唱团排练")));
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(Box.waitFor(() -> slot(1).equals("城南实验小学直播间")));
    }

    @Test
    public void aQrCodeConfirmedOnThePhoneLogsIn() {
        launchHome();
        openQrPanel();
        // The phone's confirmation is simulated on the server for the token the panel asked for.
        mServer.confirm(mServer.lastQrToken(), "u1");
        Box.pass(1000);
        // Once logged in, the home fills in the name, the notices and the second tab's list.
        assertTrue(Box.waitFor(() -> text(R.id.tv_name).equals("张晓明")
                && text(R.id.tv_notify).contains("下周一举行春季运动会") && slot(1).equals("城南实验小学直播间")));
        assertEquals("城南实验小学", text(R.id.tv_marquee));
        assertTrue(text(R.id.tv_notify).contains("图书馆本周五下午闭馆整理"));
        // The token stored in the app config is a session the server ties to u1.
        assertEquals("u1", mServer.userOfSession(App.getInstance().getConfig().getToken()));
        assertEquals(View.GONE, mHome.findViewById(R.id.login_code_view).getVisibility());
    }

    @Test
    public void anUnconfirmedQrCodeTimesOutAfterThreeMinutes() {
        launchHome();
        String qr = openQrPanel();
        // At 179 s the panel still has its first code; by 181 s it has asked for a new token.
        Box.pass(179_000);
        assertEquals(qr, mServer.lastQrToken());
        Box.pass(2_000);
        assertTrue(Box.waitFor(() -> !qr.equals(mServer.lastQrToken())));
        assertEquals("未登录", text(R.id.tv_name));
    }

    @Test
    public void confirmingTheLogoutDialogEndsTheSession() throws Exception {
        // Session.logIn returns the config; its token is kept to check that the server drops that
        // session.
        String token = Session.logIn(mServer, "u1").getToken();
        launchHome();
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT from the list lands on the btn_person button.
        assertEquals(R.id.btn_person, mHome.getWindow().getDecorView().findFocus().getId());
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Box.waitFor(() -> text(R.id.tv_name).equals("未登录")));
        assertNull(mServer.userOfSession(token));
        // Logout goes through getLoginStatus with the old token and changeUser "1", and it leaves
        // the local token as "".
        assertEquals(token, mServer.lastRequest("TvRemote/getLoginStatus").get("token"));
        assertEquals("1", mServer.lastRequest("TvRemote/getLoginStatus").get("changeUser"));
        assertEquals("", App.getInstance().getConfig().getToken());
    }

    // Waits until the home's first lists have come in and the top item plays.
    private void launchHome() {
        mHome = Box.launchApp();
        assertTrue(Box.waitFor(() -> text(R.id.video_title).length() > 0));
        Box.pass(1000);
    }

    // Without login, RIGHT to the second tab opens the QR panel and asks the server for a code.
    private String openQrPanel() {
        // Kept so the wait below accepts only a token newer than any earlier one.
        String before = mServer.lastQrToken();
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.login_code_view).getVisibility());
        assertTrue(Box.waitFor(() -> mServer.lastQrToken() != null && !mServer.lastQrToken().equals(before)));
        return mServer.lastQrToken();
    }

    private void press(int key) {
        Box.press(key);
        // Passing the prepare time after each key means the newly selected item is playing by the
        // next check.
        Box.pass(Box.PREPARE_MS);
    }

    private String text(int id) {
        return ((TextView) mHome.findViewById(id)).getText().toString();
    }

    private String slot(int slot) {
        // Slots are counted from 1.
        return text(SLOTS[slot - 1]);
    }

    private JsonObject item(String title) {
        JsonObject video = find("videos", "title", title);
        // Videos are searched first, then live rooms; the result is null if the title is in
        // neither.
        return video != null ? video : find("lives", "title", title);
    }

    private static String url(JsonObject item) {
        // Videos carry "url"; live rooms carry "hls".
        return item.has("url") ? item.get("url").getAsString() : item.get("hls").getAsString();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : mData.getAsJsonArray(list)) {
            // A linear scan that returns the first entry whose key matches, or null.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
