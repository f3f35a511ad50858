/*
 * Drives MyVideoAdapter on a real VideoListView under Robolectric and checks which titles its five
 * slots show as the selection steps back and forth. show builds the view and an adapter over count
 * items whose id and title are both the item's index, so slots can read the visible slot texts as
 * one digit string such as "01234". Each playVideo call appends a title to mPlayed, which lets the
 * tests count how often stepping starts playback and which item it started. show must run before
 * slots, lastPlayed or any adapter call.
 */
package com.yl.fuxiantvolno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.widget.VideoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyVideoAdapterTest {
    /**
     * Titles handed to playVideo, in call order; cleared on each show, so a second show in one
     * test counts from zero.
     */
    private final List<String> mPlayed = new ArrayList<>();
    private VideoListView mView;
    private MyVideoAdapter mAdapter;

    private void show(int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mView = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null).findViewById(R.id.vl_view);
        List<VideoListEntity> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new Gson().fromJson("{\"id\":\"" + i + "\",\"title\":\"" + i + "\"}", VideoListEntity.class));
        }
        mPlayed.clear();
        mAdapter = new MyVideoAdapter(activity, items, new MyVideoAdapter.IPlayVideo() {
            @Override
            public void playVideo(VideoListEntity entity) {
                mPlayed.add(entity.getTitle());
            }

            @Override
            public void gotoFullView() {
            }
        }, true, true);
        mView.setAdapter(mAdapter);
    }

    /**
     * Only slots whose wrapper is VISIBLE add to the string, so with fewer items than slots it is
     * shorter than five characters.
     */
    private String slots() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (mView.getItemWrapList().get(i).getVisibility() == View.VISIBLE) {
                shown.append(mView.getTextViewList().get(i).getText());
            }
        }
        return shown.toString();
    }

    /**
     * Throws if nothing has played yet, so call it only after at least one playVideo.
     */
    private String lastPlayed() {
        return mPlayed.get(mPlayed.size() - 1);
    }

    @Test
    public void sevenItemsShowFiveAndWrapBothWays() {
        show(7);
        assertEquals("01234", slots());
        // Setting the adapter already plays the top item once.
        assertEquals(Arrays.asList("0"), mPlayed);
        mAdapter.lastOne();
        // One step back wraps item 6 into the top slot, and the other slots follow in list order.
        assertEquals("60123", slots());
        assertEquals("6", lastPlayed());
        mAdapter.lastOne();
        assertEquals("56012", slots());
        mAdapter.nextOne();
        mAdapter.nextOne();
        assertEquals("01234", slots());
        for (int i = 0; i < 4; i++) {
            mAdapter.nextOne();
        }
        assertEquals("45601", slots());
        mAdapter.nextOne();
        mAdapter.nextOne();
        assertEquals("60123", slots());
        mAdapter.nextOne();
        assertEquals("01234", slots());
        assertEquals("0", lastPlayed());
        // One play on setup plus one per step: 1 + 2 + 2 + 4 + 2 + 1 = 12.
        assertEquals(12, mPlayed.size());
    }

    @Test
    public void fiveItemsWrapAsARing() {
        show(5);
        assertEquals("01234", slots());
        mAdapter.nextOne();
        assertEquals("12340", slots());
        mAdapter.lastOne();
        mAdapter.lastOne();
        assertEquals("40123", slots());
        assertEquals(Arrays.asList("0", "1", "0", "4"), mPlayed);
    }

    @Test
    public void fewerItemsThanSlotsShowOnlyFromTheTopDown() {
        show(3);
        assertEquals("012", slots());
        mAdapter.lastOne();
        // From item 0 a step back wraps to item 2, and only the items from the selected one to the
        // end of the list are shown.
        assertEquals("2", slots());
        assertEquals("2", lastPlayed());
        mAdapter.nextOne();
        assertEquals("012", slots());
        assertEquals(Arrays.asList("0", "2", "0"), mPlayed);

        // With no items, stepping and play never reach the callback.
        show(0);
        mAdapter.nextOne();
        mAdapter.lastOne();
        mAdapter.play();
        assertEquals(0, mPlayed.size());
    }
}
