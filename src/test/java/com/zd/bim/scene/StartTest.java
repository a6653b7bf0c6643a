/*
 * Robolectric tests of app start-up and of the main screen's tabs, run against the `server`
 * fixture inherited from AppTest. Each start-up test launches SplashActivity, advances the main
 * looper past the splash delay and checks which activity comes next. The tests change the server's
 * version and users tables before launch to steer the splash into an update download, a missing
 * version record or a refresh of a cached login. Tests that must stay on MainActivity call
 * cacheLogin before launching it.
 */
package com.zd.bim.scene;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.SplashActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.friend.FriendFragment;
import com.zd.bim.scene.ui.mine.MineFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;

import java.time.Duration;

import org.junit.Test;

import server.AccountApi;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensLoginWithoutACachedLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        // Two seconds of simulated main-looper time let the splash's delayed hand-off run; idleFor
        // moves the fake clock forward instead of sleeping.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no cached login the chain is splash, then main, then login, so main sends the user
        // on to log in.
        next(next(splash, MainActivity.class), LoginActivity.class);
    }

    @Test
    public void launcherGoesOnWithoutAVersionRecord() {
        // With the version table empty, the update check finds nothing, and start-up must still
        // reach main.
        server.table("version").clear();
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, MainActivity.class);
    }

    @Test
    public void cachedLoginStaysOnMainAndIsRefreshedFromTheServer() {
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        // Renaming the server's copy of the demo user lets the refresh show up in ZCache.
        AccountApi.user(server, AccountApi.DEMO_ACCOUNT).put("name", "改过的名字");
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(splash, MainActivity.class);
        // The refresh arrives later from the server, so the test polls ZCache until the new name
        // is there.
        waitUntil(() -> "改过的名字".equals(ZCache.getInstance().get("name", "")));
        // A valid cached login must neither start another screen nor finish main.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerDownloadsAndInstalls() {
        // Raising the record's versionCode to 2 is what makes the splash see a newer version and
        // start the download.
        server.table("version").get(0).put("versionCode", 2);
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] started = new Intent[1];
        // The install intent is started on the application, not the splash, so the application's
        // shadow is polled; the one-element array carries the intent out of the lambda.
        waitUntil(() -> (started[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // ACTION_VIEW with the package-archive MIME type is the Android way to ask for an APK
        // install.
        assertEquals("application/vnd.android.package-archive", started[0].getType());
    }

    @Test
    public void tabsSwitchTheShownFragment() {
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // Selecting Mine must both mark its icon selected and show MineFragment while hiding the
        // project page.
        click(main, R.id.mine);
        assertTrue(main.findViewById(R.id.iv_mine).isSelected());
        assertTrue(shown(main, MineFragment.class));
        assertFalse(shown(main, ProjectFragment.class));
        click(main, R.id.friend);
        assertTrue(shown(main, FriendFragment.class));
        assertFalse(shown(main, MineFragment.class));
        assertFalse(main.findViewById(R.id.iv_mine).isSelected());
    }

    /**
     * Returns the visibility of the first fragment of the given type in the main screen's fragment
     * manager, and fails the test when no such fragment was added at all.
     */
    private static boolean shown(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.isVisible();
        throw new AssertionError("no " + type.getSimpleName());
    }
}
