/*
 * Checks with Robolectric that a stored token and user are read back by a new App instance while
 * the login flag starts false, and that exit clears them to empty values in storage.
 */
package com.yl.fuxiantvolno;

import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void storedTokenSurvivesANewProcessWhileTheLoginFlagStartsFalse() {
        App first = App.getInstance();
        Config config = first.getConfig();
        User user = new User();
        user.setName("张晓明");
        user.setToken("tok-j14");
        user.setSchool_name("城南实验小学");
        config.setToken("tok-j14");
        config.setUser(user);
        config.setLogin(true);
        assertTrue(config.isAppHasLogin());

        // The home starts its own App as a new process would.
        ContextUtil.setContext(RuntimeEnvironment.getApplication());
        // Proves setContext made a new App, so the values below come from storage, not the first
        // instance's memory.
        assertNotSame(first, App.getInstance());
        Config restored = App.getInstance().getConfig();
        assertEquals("tok-j14", restored.getToken());
        assertEquals("张晓明", restored.getUser().getName());
        assertEquals("tok-j14", restored.getUser().getToken());
        assertEquals("城南实验小学", restored.getUser().getSchool_name());
        assertFalse(restored.isLogin());

        restored.exit();
        // A Config built straight on the application reads storage anew, so this checks what exit
        // left stored.
        Config afterExit = new Config(RuntimeEnvironment.getApplication());
        assertEquals("", afterExit.getToken());
        // After exit the user is still present, with empty fields.
        assertEquals("", afterExit.getUser().getName());
        assertEquals("", afterExit.getUser().getToken());
        assertFalse(afterExit.isLogin());
    }
}
