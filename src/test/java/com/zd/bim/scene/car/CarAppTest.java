/*
 * Prepares each car test by clearing the car list and fragment instance held in static fields, so
 * nothing carries over from an earlier test, then caching a demo login, inserting a project and
 * granting manager rights. Helpers insert cars and GPS box reports on the stub server, open
 * CarBoardActivity with the project id, and reach its fragments, list rows, dialogs, popups and
 * calendar days. Each helper that clicks or taps idles the main looper before returning, so
 * callers see the posted results.
 */
package com.zd.bim.scene.car;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.zd.bim.scene.*;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.car.fragment.*;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import java.time.LocalDate;
import java.util.GregorianCalendar;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AccountApi;

/** A project of the demo user, its cars and what their GPS boxes reported, and the ways to reach the car screens. */
abstract class CarAppTest extends AppTest {
    static final LocalDate TODAY = LocalDate.now();
    int projectId;

    @Before
    public void project() throws Exception {
        // ZDataValue.carList and OilMileFragment's private static instance outlive a test in the
        // same JVM; emptying the list and nulling the field by reflection keeps an earlier test's
        // cars and fragment out of this one.
        ZDataValue.carList.clear();
        java.lang.reflect.Field instance = OilMileFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        JSONObject p = new JSONObject();
        p.put("name", "一号工地");
        p.put("create_user", AccountApi.DEMO_ACCOUNT);
        // The id is kept as an int; cars and the board intent store it as a string.
        projectId = server.insert("projects", p).getIntValue("id");
        manager(true);
    }

    /** What the project screens cache before opening the vehicles. */
    static void manager(boolean isManager) {
        ZCache.getInstance().put("isManager", isManager);
    }

    JSONObject car(String name, int subType, int state) {
        JSONObject c = new JSONObject();
        c.put("projectid", String.valueOf(projectId));
        c.put("name", name);
        // The plate's last digit is the count of cars already stored modulo 10: the first car ends
        // in 0, the second in 1, and the eleventh repeats 0.
        c.put("car_num", "陕A1234" + (server.table("cars").size() % 10));
        // The device id comes from the name, so cars within one test need distinct names to get
        // distinct devices.
        c.put("deviceid", "SN-" + name);
        c.put("sub_type", subType);
        c.put("car_state", state);
        c.put("capacity", 120);
        c.put("height", 60);
        c.put("oil_num", 0);
        c.put("oil_shape", 1);
        // LocalDate prints in ISO form, so the time reads like yyyy-MM-dd 08:00:00; reports use
        // the same pattern.
        c.put("time", TODAY + " 08:00:00");
        return server.insert("cars", c);
    }

    /** One report of the car's GPS box. */
    static void report(JSONObject car, String time, double lat, double lng, int oil, double km) {
        JSONObject r = new JSONObject();
        r.put("carid", car.getIntValue("id"));
        r.put("time", time);
        r.put("latitude", String.valueOf(lat));
        r.put("longitude", String.valueOf(lng));
        r.put("oil", oil);
        r.put("mileage", km);
        server.insert("car_records", r);
    }

    CarBoardActivity board() {
        return launch(CarBoardActivity.class, boardIntent());
    }

    Intent boardIntent() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarBoardActivity.class);
        i.putExtra("projectid", String.valueOf(projectId));
        return i;
    }

    /** The board's list tab, once its first page came. */
    static RecyclerView list(CarBoardActivity board, int expected) {
        click(board, R.id.ll_all_car);
        CarListFragment f = fragment(board, CarListFragment.class);
        RecyclerView rc = f.getView().findViewById(R.id.rc);
        // The wait needs the static car list to hold exactly the expected count and the adapter at
        // least that many items.
        waitUntil(() -> ZDataValue.carList.size() == expected && rc.getAdapter().getItemCount() >= expected);
        return rc;
    }

    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        T found = find(a.getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth first: a fragment not of the type has its child fragments searched before the
            // next sibling, so nested fragments are found too.
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    static View row(RecyclerView rc, int position) {
        // Scrolling and idling lay the row out; findViewHolderForAdapterPosition returns null for
        // a position without a laid-out holder, which the assertion reports with the position.
        rc.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder h = rc.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    static String rowText(RecyclerView rc, int position, int id) {
        return ((TextView) row(rc, position).findViewById(id)).getText().toString();
    }

    static void clickRow(RecyclerView rc, int position, int id) {
        row(rc, position).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks row `position` of the popup list the screen just opened. */
    static void pick(int position) {
        RecyclerView rc = popup().getContentView().findViewById(R.id.rc);
        // The popup's list is measured and laid out first, since a RecyclerView creates view
        // holders only during layout.
        layout(rc);
        rc.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void layout(View v) {
        // Exactly 700 px wide and unbounded in height, so the view takes the height its content
        // asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 700, v.getMeasuredHeight());
    }

    /** Taps a day of this month on a calendar as a finger would. */
    static void tapDay(CalendarView calendar, int day) {
        tapDay(calendar, TODAY.withDayOfMonth(day));
    }

    /** Taps a day of the month the calendar shows. */
    static void tapDay(CalendarView calendar, LocalDate day) {
        layout(calendar);
        // The calendar's second child is taken to be the month grid.
        View month = calendar.getChildAt(1);
        // Cell index in a Sunday-first grid: DAY_OF_WEEK of the 1st minus 1 gives the blank cells
        // before it. For a month starting on a Wednesday (DAY_OF_WEEK 4) and day 10, i = 3 + 9 =
        // 12, which is column 5 of row 1.
        int i = new GregorianCalendar(day.getYear(), day.getMonthValue() - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.getDayOfMonth() - 1;
        // w is divided as an int before becoming a float, so at 700 px it is 100 and day 10 above
        // is tapped at x = 5 × 100 + 50 = 550; each row is a sixth of the height.
        float w = month.getWidth() / 7, h = month.getHeight() / 6f, x = (i % 7) * w + w / 2, y = (i / 7) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void finish(Activity a) {
        a.finish();
        shadowOf(getMainLooper()).idle();
    }
}
