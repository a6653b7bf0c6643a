/*
 * Drives a whole start-up in one Robolectric test: each screen is reached with next, which waits
 * for the started intent and launches it, then printed by show as a tree of visible views that
 * have an app id or text. main runs the test outside a test runner, prints failure traces and
 * exits with 0 or 1 so a script can read the result.
 */
package com.zd.bim.scene;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.SplashActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app from its launcher in Robolectric against stubs/server and prints each screen it reaches:
 * first with no cached login (the login screen, then a login with the server's demo account), then once more
 * with the login cached. Not a test (surefire skips the name): run by mvn -q test-compile exec:exec@start-app.
 */
public class StartApp extends AppTest {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.out.println(result.wasSuccessful() ? "the app started and ran" : "the app FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity splash = launch(SplashActivity.class);
        show(splash);
        // Runs two seconds of the main looper's posted work so the splash can start its next
        // activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(splash, MainActivity.class);
        show(main);
        // With no cached login, MainActivity goes on to LoginActivity.
        LoginActivity login = next(main, LoginActivity.class);
        show(login);

        System.out.println("== the user taps the demo account (体验账号)");
        click(login, R.id.tv_experience);
        show(next(login, MainActivity.class));

        // The cache filled by the demo login is still in place, since AppTest resets it only
        // before each test method.
        System.out.println("== started again, with the login cached");
        Activity again = launch(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity cached = next(again, MainActivity.class);
        // Gives MainActivity another second of looper time before its screen is printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(cached);
    }

    private static void show(Activity a) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("== screen: " + a.getClass().getSimpleName());
        dump(a.getWindow().getDecorView(), "  ");
    }

    private static void dump(View view, String indent) {
        // An invisible or gone view drops its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        // App resource ids have 0x7f in the top byte, e.g. 0x7f0a0012 >>> 24 = 0x7f; framework and
        // unset ids print no name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Indentation grows only under views with an id, so unnamed wrappers do not deepen the
            // tree.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
        }
    }
}
