/*
 * Shared setup for the social tests, built on AppTest. Static helpers seed the server store with
 * users, friends of ME and projects, and log in with the demo account. Others drive list rows,
 * views and dialogs, running the main looper after each tap so posted work is done before the test
 * checks.
 */
package com.zd.bim.scene.social;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;

import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;
import server.SocialApi;

/** Helpers of the social tests: users, friends and projects in the store, rows and dialogs on screen. */
abstract class SocialTestBase extends AppTest {
    static final String ME = AccountApi.DEMO_ACCOUNT;

    static JSONObject user(String phone, String name) {
        return AccountApi.addUser(server, phone, name);
    }

    static JSONObject friend(String phone, String name, String remark) {
        // Adds the user only when no user has that phone, so seeding a friend for an existing user
        // does not duplicate the user.
        if (AccountApi.user(server, phone) == null) user(phone, name);
        JSONObject f = new JSONObject();
        f.put("my_account", ME);
        f.put("my_friend", phone);
        f.put("remark", remark);
        return server.insert("friends", f);
    }

    static JSONObject project(String name, String creator) {
        JSONObject p = new JSONObject();
        p.put("name", name);
        p.put("content", name + "的说明");
        p.put("img", "");
        p.put("create_user", creator);
        return server.insert("projects", p);
    }

    static void login() {
        cacheLogin(ME, AccountApi.DEMO_PASSWORD);
    }

    /** The row view of a ListView at a position, as the list would show it. */
    static View row(ListView lv, int position) {
        // Builds a fresh view from the adapter with nothing to reuse. Clicks inside it reach the
        // listeners the adapter sets, though it is not the view on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    static void clickRow(ListView lv, int position) {
        // The row's position also serves as its id.
        lv.performItemClick(row(lv, position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    static void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Confirms the alert the screen shows last. */
    static void confirm() {
        // Throws NullPointerException if no dialog has been shown yet.
        Dialog d = ShadowDialog.getLatestDialog();
        clickIn(d.getWindow().getDecorView(), R.id.tv_confirm);
    }

    static Intent started(Activity a) {
        Intent[] i = new Intent[1];
        // A one-slot array carries the intent out of the lambda, whose captured locals must be
        // effectively final.
        waitUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }
}
