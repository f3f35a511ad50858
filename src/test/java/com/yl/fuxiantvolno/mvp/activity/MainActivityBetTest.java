package com.yl.fuxiantvolno.mvp.activity;

import android.app.Activity;
import android.widget.TextView;

import com.yl.fuxiantvolno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBetTest {
    private ContentServer mServer;

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    @Test
    public void homeOpensOnRecommendedTitlesAndPlaysTheTopItem() {
        Activity home = Box.launchApp();
        assertTrue(home instanceof MainActivityBet);
        TextView title = home.findViewById(R.id.video_title);
        assertTrue(Box.waitFor(() -> title.getText().length() > 0));
        Box.pass(Box.PREPARE_MS);

        TextView topSlot = home.findViewById(R.id.tv_name_1);
        assertEquals(topSlot.getText().toString(), title.getText().toString());
        System.out.println("PLAYING " + Box.playing() + " " + Box.texts());
    }
}
