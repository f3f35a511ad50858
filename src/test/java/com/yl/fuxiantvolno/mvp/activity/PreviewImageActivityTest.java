/*
 * Checks that the image preview opened through JumpUtils first shows the image at the index it was
 * given. It then checks that the left and right remote keys step through the list and stop at
 * either end instead of wrapping. Image URLs point at the stub content server, and each check
 * reads the shown image back through shown().
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.utils.JumpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {
    private ContentServer mServer;

    @Before
    public void setUp() {
        // Box.start also closes any screens an earlier test left open, so Box.current() below can
        // only be this test's preview.
        mServer = Box.start();
    }

    // The URL Glide was last asked to load into the preview (its request is the view's tag).
    private static String shown() {
        ImageView preview = Box.current().findViewById(R.id.iv_preview);
        // getField reads the private "model" field of the request, the source it was asked to
        // load; the assignment to the String return type does the cast.
        return ReflectionHelpers.getField(preview.getTag(), "model");
    }

    @Test
    public void showsTheImageAtTheIndexAndStepsToTheEnds() {
        ArrayList<String> images = new ArrayList<>();
        for (String name : Arrays.asList("v1", "v2", "v3")) {
            images.add(mServer.baseUrl() + "img/" + name + ".png");
        }
        // Robolectric only records this start request, so the preview does not exist until
        // Box.follow() launches it.
        JumpUtils.gotoPreviewImageActivity(RuntimeEnvironment.getApplication(), images, new ArrayList<>(images), 1);
        // follow() launches recorded intents that belong to the app's own package and settles the
        // main looper, so the preview is resumed and has loaded index 1.
        Box.follow();
        assertEquals(images.get(1), shown());

        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(images.get(2), shown());
        Box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // A second right press at the last index (2) leaves the preview on index 2 rather than
        // wrapping to 0.
        assertEquals(images.get(2), shown());
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(images.get(0), shown());
        Box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        // The same limit holds at the low end: index 0 stays at 0.
        assertEquals(images.get(0), shown());
    }
}
