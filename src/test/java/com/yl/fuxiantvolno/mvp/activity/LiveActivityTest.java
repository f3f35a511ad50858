/*
 * Checks LiveActivity from two entries: reached from the home's second tab while logged in, and
 * launched directly with a stream URL in the "String0" extra. Box.playing reports the URL the
 * player is on, so the tests assert which stream runs and that BACK stops it.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private ContentServer mServer;

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    @Test
    public void liveItemOnTheHomeOpensItsStreamFullScreen() throws Exception {
        // Logged in as u1, so the home's second tab loads its live list.
        Session.logIn(mServer, "u1");
        Activity home = Box.launchApp();
        TextView title = home.findViewById(R.id.video_title);
        assertTrue(Box.waitFor(() -> title.getText().length() > 0));
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT switches the home to the second tab, whose top item is the live room.
        assertTrue(Box.waitFor(() -> "城南实验小学直播间".equals(title.getText().toString())));
        Box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        Box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Box.current() instanceof LiveActivity);
        // Playback starts only after the prepare delay has passed.
        Box.pass(Box.PREPARE_MS);
        assertEquals("http://live.example/room1.m3u8", Box.playing());
    }

    @Test
    public void leavingTheStreamStopsIt() {
        Box.launch(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("String0", "http://live.example/room1.m3u8"));
        Box.pass(Box.PREPARE_MS);
        assertEquals("http://live.example/room1.m3u8", Box.playing());
        Box.press(KeyEvent.KEYCODE_BACK);
        // Leaving stops the player, so no URL is reported as playing.
        assertNull(Box.playing());
    }
}
