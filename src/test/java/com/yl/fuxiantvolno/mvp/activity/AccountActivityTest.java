/*
 * Opens AccountActivity with a hand-built item whose operate_user_id names the author u4. It
 * checks that the author's lists load and one starts playing, that RIGHT stops at the last of the
 * three pages, and that BACK leads to MainActivitySec.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.bean.VideoListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.Box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Before
    public void setUp() {
        Box.start();
    }

    @Test
    public void showsTheAuthorsPublishedAndCollectedListsAndBackOpensTheSecondHome() {
        // Only id, title, author and video URL are set, which is enough for the page to load the
        // author's lists.
        VideoListEntity bean = new Gson().fromJson("{\"id\":\"v5\",\"title\":\"河西二中升旗仪式\",\"operate_user_id\":\"u4\","
                + "\"videoPath\":{\"origUrl\":\"http://media.example/v5.mp4\"}}", VideoListEntity.class);
        Box.launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("bean", bean));

        // u4 published v5, v7, v9, v10, v11 (five: the list must open) and collected v2 and v6.
        assertTrue(Box.waitFor(() -> Box.texts().containsAll(Arrays.asList("趣味数学：鸡兔同笼", "初二三班主题班会"))));
        Box.pass(Box.PREPARE_MS);
        assertNotNull(Box.playing());

        // RIGHT pages on to the last of the three pages and stops there.
        ViewPager pager = Box.current().findViewById(R.id.viewpager);
        for (int i = 0; i < 3; i++) {
            Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Three RIGHTs from page 0 would go past page 2, but the pager stays at index 2.
        assertEquals(2, pager.getCurrentItem());

        Box.press(KeyEvent.KEYCODE_BACK);
        assertTrue(Box.current() instanceof MainActivitySec);
    }
}
