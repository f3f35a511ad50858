/*
 * Checks how JumpUtils starts other apps, using Robolectric's package manager with activity checks
 * on. With nothing installed, three of the methods each toast once and gotoOtherApp does nothing.
 * After install() registers packages with launcher activities, each method starts the expected
 * component and no toast appears.
 */
package com.yl.fuxiantvolno.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {
    /**
     * The two live-TV packages startApp() tries; the second test shows which of them wins when
     * both are installed.
     */
    private static final String LIVE = "com.ipanel.join.live.suma.sx";
    private static final String SAIKE = "cn.ccdt.dvbplayer";
    private static final String INSTALL = "请安装茁壮直播或赛科直播！";

    private Application mApp;
    private ShadowApplication mShadowApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mShadowApp = shadowOf(mApp);
        // As on a box: starting an activity no package provides fails.
        mShadowApp.checkActivities(true);
    }

    // Installs a package whose activity is its launcher.
    private void install(String pkg, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager pm = shadowOf(mApp.getPackageManager());
        // Installing the package alone gives it nothing to start; the activity and its launcher
        // filter are added below.
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        // The MAIN/LAUNCHER filter lets lookups for the package's launcher activity resolve to
        // this component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    private ComponentName started() {
        // getNextStartedActivity removes the newest recorded start and gives null when nothing was
        // started.
        Intent intent = mShadowApp.getNextStartedActivity();
        return intent == null ? null : intent.getComponent();
    }

    @Test
    public void missingAppsToastTheirPromptOrDoNothing() {
        JumpUtils.startApp(mApp);
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());
        JumpUtils.startApp(mApp, "com.example.tv");
        // A named package that is missing gets its own not-installed toast instead of the install
        // prompt.
        assertEquals("应用未安装！", ShadowToast.getTextOfLatestToast());
        JumpUtils.startOnDemand(mApp);
        JumpUtils.startCallPhone(mApp);
        // Four calls gave four toasts, so each of these methods toasts once; the latest, from
        // startCallPhone, is the install prompt.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());

        JumpUtils.gotoOtherApp(mApp, "com.example.tv");
        assertFalse(JumpUtils.appInstalled(mApp, "com.example.tv"));
        // gotoOtherApp on a missing package adds no toast (the count stays 4) and, as the next
        // line checks, starts nothing.
        assertEquals(4, ShadowToast.shownToastCount());
        assertNull(started());
    }

    @Test
    public void installedAppsStart() {
        install(SAIKE, "cn.ccdt.dvbplayer.PlayActivity");
        JumpUtils.startApp(mApp);
        // With only SAIKE installed, startApp starts SAIKE's activity.
        assertEquals(new ComponentName(SAIKE, "cn.ccdt.dvbplayer.PlayActivity"), started());
        install(LIVE, "com.ipanel.join.topway.homed.live.LiveForHomeActivity");
        JumpUtils.startApp(mApp);
        // Once LIVE is installed too, startApp starts LIVE, so LIVE takes precedence when both are
        // present.
        assertEquals(new ComponentName(LIVE, "com.ipanel.join.topway.homed.live.LiveForHomeActivity"), started());

        install("com.example.tv", "com.example.tv.Home");
        JumpUtils.startApp(mApp, "com.example.tv");
        assertEquals(new ComponentName("com.example.tv", "com.example.tv.Home"), started());
        // appInstalled ignores case: "COM.Example.TV" matches the installed "com.example.tv".
        assertTrue(JumpUtils.appInstalled(mApp, "COM.Example.TV"));
        JumpUtils.gotoOtherApp(mApp, "com.example.tv");
        Intent other = mShadowApp.getNextStartedActivity();
        assertEquals(new ComponentName("com.example.tv", "com.example.tv.Home"), other.getComponent());
        // The new-task flag is required by Android when an activity is started from an application
        // context rather than from an activity.
        assertTrue((other.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        install("com.ipanel.join.portal", "com.ipanel.join.homed.stb.portal.kuka.PortalActivity3");
        JumpUtils.startOnDemand(mApp);
        // Only the package is checked here, not which of its activities started.
        assertEquals("com.ipanel.join.portal", started().getPackageName());
        install("com.yl.wisdomhotel", "com.yl.wisdomhotel.mvp.activity.MainActivity");
        JumpUtils.startCallPhone(mApp);
        assertEquals("com.yl.wisdomhotel", started().getPackageName());
        // None of the successful starts in this test showed a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
