// Stand-in for the box, its remote control and the phone: starts the app as a box would and plays the keys given
// in -Dkeys (LEFT RIGHT UP DOWN CENTER BACK, WAIT n seconds, SCAN: the phone of user -Duser confirms the QR code).
// Not part of the test run: mvn test -Dtest=BoxRunner -Dkeys="RIGHT SCAN WAIT 3"
package stubserver;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxRunner {

    @Test
    public void run() throws Exception {
        ContentServer server = Box.start();
        Box.launchApp();
        Box.pass(1000);
        report(0, "START");
        String[] words = System.getProperty("keys", "").trim().split("\\s+");
        int step = 0;
        for (int i = 0; i < words.length; i++) {
            String word = words[i].toUpperCase();
            if (word.isEmpty()) {
                continue;
            }
            if ("WAIT".equals(word)) {
                word += " " + words[++i];
                Box.pass(Long.parseLong(words[i]) * 1000);
            } else if ("SCAN".equals(word)) {
                server.confirm(server.lastQrToken(), System.getProperty("user", "u1"));
                Box.pass(1500);
            } else {
                int keyCode = KeyEvent.keyCodeFromString("KEYCODE_" + ("BACK".equals(word) ? "" : "DPAD_") + word);
                if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                    throw new IllegalArgumentException("unknown key " + word);
                }
                Box.press(keyCode);
                Box.pass(500);
            }
            report(++step, word);
        }
    }

    private static void report(int step, String word) throws Exception {
        Activity activity = Box.current();
        File png = new File("target/screens/step-" + step + ".png");
        Box.screenshot(png);
        System.out.println("== step " + step + ": " + word + " -> " + activity.getClass().getSimpleName()
                + " (" + png.getPath() + ")");
        for (String text : Box.texts()) {
            System.out.println("   " + text);
        }
    }
}
