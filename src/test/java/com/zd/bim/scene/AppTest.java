package com.zd.bim.scene;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zd.bim.scene.db.ZCache;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.StubServer;

/** Runs the app in Robolectric against stubs/server, which starts once and is reset for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
        // ZCache keeps the preferences of the first Application it saw; each test has a new one.
        java.lang.reflect.Field instance = ZCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** From now on, what the app leaves uncaught, on any thread or in RxJava: on a device, the app ends. */
    public static List<Throwable> crashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        RxJavaPlugins.setErrorHandler(crashes::add);
        return crashes;
    }

    @After
    public void uncaughtAsBefore() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        RxJavaPlugins.reset();
    }

    /** Lets the main looper run (and its clock move) until the condition holds, or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) fail("condition not met within 10 s");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Waits until the activity starts another one, and starts it the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            fail("started " + started[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return launch(expected, started[0]);
    }

    /** Logs in on the server as the app does and caches the user, as after a login. */
    public static void cacheLogin(String account, String password) {
        com.zd.bim.scene.bean.User user = com.alibaba.fastjson.JSON.parseObject(
                AccountApi.view(server, AccountApi.user(server, account)).toJSONString(), com.zd.bim.scene.bean.User.class);
        ZCache.getInstance().cacheLoginInfo(org.robolectric.RuntimeEnvironment.getApplication(), user);
        ZCache.getInstance().put("username", account);
        ZCache.getInstance().put("password", password);
        ZCache.getInstance().put("isLogined", true);
        ZCache.getInstance().setHashSet(new java.util.HashSet<>(java.util.Collections.singleton("token=" + user.getToken())));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
