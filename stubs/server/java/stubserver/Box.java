// Stand-in for the set-top box around the app on Robolectric: its content server, its media (shadow media info
// for every URL), its remote control (keys with the focus moves Android makes), its screen and its activity stack.
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Box {
    /** How long every URL plays, in milliseconds of the shadow clock. */
    public static final int PLAY_MS = 5000;
    public static final int PREPARE_MS = 100;

    private static final List<ActivityController<? extends Activity>> sStack = new ArrayList<>();
    private static final List<ShadowMediaPlayer> sPlayers = new ArrayList<>();

    private Box() {
    }

    /** Starts the content server (once per JVM), points the app at it and lets every URL play. */
    public static ContentServer start() {
        ContentServer server = ContentServer.startOnce();
        // A box has a remote control and no touch screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(PLAY_MS, PREPARE_MS));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sPlayers.add(shadow));
        sPlayers.clear();
        // Screens left from an earlier run are closed, so that their late replies play nothing.
        if (!sStack.isEmpty()) {
            top().pause().stop();
        }
        for (int i = sStack.size() - 1; i >= 0; i--) {
            sStack.remove(i).destroy();
        }
        return server;
    }

    /** Starts the manifest's launcher activity, as the box's home screen does. */
    public static Activity launchApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    public static Activity launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!sStack.isEmpty() && current().isFinishing()) {
            sStack.remove(sStack.size() - 1).pause().stop().destroy();
        } else if (!sStack.isEmpty()) {
            top().pause().stop();
        }
        sStack.add(Robolectric.buildActivity(type, intent).setup());
        settle();
        return current();
    }

    public static Activity current() {
        return sStack.isEmpty() ? null : top().get();
    }

    private static ActivityController<? extends Activity> top() {
        return sStack.get(sStack.size() - 1);
    }

    /** Starts the activities the app asked for and closes the finished ones, until nothing changes. */
    public static void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric hands the newest start first; the box starts them in the order the app asked.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null
                        && RuntimeEnvironment.getApplication().getPackageName().equals(next.getComponent().getPackageName())) {
                    launch(next);
                }
                changed = true;
            }
            if (!changed && !sStack.isEmpty() && current().isFinishing()) {
                sStack.remove(sStack.size() - 1).pause().stop().destroy();
                if (!sStack.isEmpty()) {
                    top().restart().resume();
                }
                settle();
                changed = true;
            }
        }
    }

    /** Presses and releases one remote key on the foreground activity, then follows what it started. */
    public static void press(int keyCode) {
        Activity activity = current();
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        if (!handled) {
            moveFocus(activity, keyCode);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
        follow();
    }

    // What Android's view root does with an arrow key that nothing handled.
    private static void moveFocus(Activity activity, int keyCode) {
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            default:
                return;
        }
        View focused = activity.getWindow().getDecorView().findFocus();
        if (focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null && next != focused) {
                next.requestFocus(direction);
            }
        }
    }

    /** The URL the box is playing now (its newest media player that is started), or null. */
    public static String playing() {
        for (int i = sPlayers.size() - 1; i >= 0; i--) {
            if (sPlayers.get(i).getState() == ShadowMediaPlayer.State.STARTED) {
                return ReflectionHelpers.getField(sPlayers.get(i).getDataSource(), "dataSource");
            }
        }
        return null;
    }

    /** Runs what is due on the main thread now, without moving the clock. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the shadow clock run for the given time, in small steps, so that replies from the network land too. */
    public static void pass(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - done)));
            sleep(2);
        }
        follow();
    }

    /** Waits (real time, up to 10 s) for a condition that replies from the network make true; the clock stays. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            settle();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(10);
        }
        return false;
    }

    /** The texts a viewer sees on the foreground activity, in layout order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the foreground activity's window into a PNG file. */
    public static void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        decor.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
