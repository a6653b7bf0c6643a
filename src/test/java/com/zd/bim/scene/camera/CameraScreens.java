/*
 * Sets each camera test up with a cached demo login, one project row on the stub server and
 * manager rights. Helpers then insert cameras, open the list and detail screens with the extras
 * and cache keys those screens read, and drive clicks and taps through the main looper. The
 * project id goes both into ZCache and into every camera and intent, so screens and rows agree on
 * one project. Helpers that click or tap idle the main looper afterwards, so assertions see the
 * work the click posted.
 */
package com.zd.bim.scene.camera;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.camera.CameraDetailActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;

import org.junit.Before;

import server.AccountApi;

/** A logged-in user with a project; cameras, and the camera screens opened the way their callers open them. */
abstract class CameraScreens extends AppTest {
    JSONObject project;

    @Before
    public void project() {
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        JSONObject p = new JSONObject();
        p.put("name", "一号工地");
        p.put("create_user", AccountApi.DEMO_ACCOUNT);
        project = server.insert("projects", p);
        // what the project screens keep for the screens they open
        ZCache.getInstance().put("projectid", project.getString("id"));
        // Every test starts as a manager; a test that needs a plain member calls manager(false)
        // before opening a screen.
        manager(true);
    }

    static void manager(boolean isManager) {
        ZCache.getInstance().put("isManager", isManager);
    }

    JSONObject camera(String deviceid, String name, String status) {
        JSONObject c = new JSONObject();
        c.put("deviceid", deviceid);
        c.put("name", name);
        c.put("projectid", project.get("id"));
        c.put("status", status);
        // Every camera gets the same place, latitude 30.5 and longitude 114.3, which the edit
        // tests expect to find unchanged in the form.
        c.put("d_latitude", 30.5);
        c.put("d_longitude", 114.3);
        return server.insert("cameras", c);
    }

    CameraListActivity openList(int cameras) {
        CameraListActivity a = launch(CameraListActivity.class, new Intent()
                .putExtra("projectid", project.getString("id")).putExtra("projectname", "一号工地"));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // With no cameras the list is expected to hide its RecyclerView rather than show zero
        // rows; otherwise the wait ends once that many rows are attached, since getChildCount
        // counts attached views, not adapter items.
        waitUntil(() -> cameras == 0 ? rv.getVisibility() == View.GONE
                : rv.getChildCount() == cameras);
        return a;
    }

    /** The list's cell of the camera with this name, or null. */
    static View cell(CameraListActivity a, String name) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) return v;
        }
        return null;
    }

    /** The detail screen as the camera list opens it (its cache keys and extras). */
    static CameraDetailActivity openDetail(JSONObject c) {
        return launch(CameraDetailActivity.class, detailIntent(c));
    }

    static Intent detailIntent(JSONObject c) {
        // The detail screen is given these three cache keys as well as the extras, so both are set
        // before launch.
        ZCache.getInstance().put("devid", c.getString("id"));
        ZCache.getInstance().put("deviceid", c.getString("deviceid"));
        ZCache.getInstance().put("cameraName", c.getString("name"));
        return new Intent().putExtra("flag", "edit").putExtra("id", c.getString("id"))
                .putExtra("projectid", c.getString("projectid")).putExtra("la", c.getString("d_latitude"))
                .putExtra("lo", c.getString("d_longitude")).putExtra("deviceid", c.getString("deviceid"))
                .putExtra("name", c.getString("name"));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Only the top-level fragments of the support manager are searched; the cast is guarded by
        // isInstance, and no match fails the test with an AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void click(View v) {
        v.performClick();
        // Idling runs what the click posted to the main looper, such as a started activity or a
        // toast, before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    /** A finger's tap on a view inside a list (for lists that find the tapped row from touches). */
    static void tap(RecyclerView rv, View target) {
        int[] list = new int[2], at = new int[2];
        rv.getLocationInWindow(list);
        target.getLocationInWindow(at);
        // Coordinates are relative to the RecyclerView: with the list at window y 100 and an 80 px
        // tall target at y 300, y = 300 − 100 + 40 = 240, and x is likewise the target's
        // horizontal centre.
        float x = at[0] - list[0] + target.getWidth() / 2f, y = at[1] - list[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP shares the DOWN's down time and position and comes 50 ms later, so the pair reads
        // as one tap rather than a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
