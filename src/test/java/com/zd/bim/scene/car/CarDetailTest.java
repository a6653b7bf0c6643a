/*
 * Robolectric tests for the car detail screen, which is reached from the board list, launched
 * directly, or opened from the main screen's test button, all against the stub server from
 * CarAppTest. Each test seeds cars and position reports, opens CarDetailActivity, switches its tab
 * pages, and checks the texts and map overlays that the fragments produce. Loaded data arrives
 * asynchronously, so those assertions sit behind waitUntil. Tab switches run the main looper to
 * idle so the selected page's view exists before it is read. The helpers at the end open the
 * detail from the board, select a tab, and read a field through reflection.
 */
package com.zd.bim.scene.car;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.content.*;
import android.location.*;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.*;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.google.gson.Gson;
import com.haibin.calendarview.*;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.car.*;
import com.zd.bim.scene.ui.car.fragment.*;
import com.zd.bim.scene.ui.car.test.MapLocationDemo;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

public class CarDetailTest extends CarAppTest {

    @Test
    public void livePositionIsPolledAndDrawn() {
        JSONObject c = car("挖掘机", 1, 1).fluentPut("driver_name", "王师傅");
        // The expected "12.50Km" and "5L/" below equal the differences between these two reports:
        // 22.5 minus 10 in the last argument, and 100 minus 95 in the one before it.
        report(c, TODAY + " 08:00:00", 34.20, 108.90, 100, 10);
        report(c, TODAY + " 08:30:00", 34.22, 108.92, 95, 22.5);
        CarDetailActivity detail = open();
        RealPositionFragment live = fragment(detail, RealPositionFragment.class);
        View page = live.getView();
        // The mileage text signals that the first load has finished, so the other fields are read
        // without waiting.
        waitUntil(() -> text(page, R.id.tv_mile).equals("12.50Km"));
        assertEquals("5L/", text(page, R.id.tv_oil));
        assertEquals("运行中", text(page, R.id.tv_status));
        assertEquals("王师傅", text(page, R.id.tv_name));
        BaiduMap map = ((MapView) page.findViewById(R.id.mapView)).getMap();
        // Overlay index 0 is the track line, with one point per report so far.
        assertEquals(2, ((Polyline) map.getOverlays().get(0)).getPoints().size());
        // The address comes from GeoCoder for the newest report and is awaited separately from the
        // other fields.
        waitUntil(() -> text(page, R.id.tv_position).equals(GeoCoder.addressOf(34.22, 108.92)));

        // A third report must reach the open page without reopening it, so the line grows to three
        // points and the mileage becomes 40 minus 10.
        report(c, TODAY + " 09:00:00", 34.25, 108.95, 90, 40);
        waitUntil(() -> ((Polyline) map.getOverlays().get(0)).getPoints().size() == 3);
        // The marker at overlay index 2 carries the newest report's latitude.
        assertEquals(34.25, ((Marker) map.getOverlays().get(2)).getPosition().latitude, 1e-9);
        waitUntil(() -> text(page, R.id.tv_mile).equals("30.00Km"));

        // The car-info page lets the live page's view go (a swipe that has come to rest): it is
        // not polled or drawn any more.
        ViewPager pager = detail.findViewById(R.id.pager);
        // Jumping to the info page without smooth scrolling and then idling the looper lets the
        // pager release the live page's view, which the null check confirms.
        pager.setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        assertNull(live.getView());
        // The deadline turns waitUntil into a plain 3.5-second wait, giving any refresh still
        // scheduled time to run before the map is checked to be empty.
        long end = System.nanoTime() + 3_500_000_000L;
        waitUntil(() -> System.nanoTime() > end);
        assertTrue(map.getOverlays().isEmpty());
        // Back on the live page, the new view shows the address of the newest position.
        report(c, TODAY + " 09:30:00", 34.27, 108.97, 88, 50);
        pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        // The fragment is looked up again because returning builds a new view, and the old page
        // reference no longer shows it.
        View again = fragment(detail, RealPositionFragment.class).getView();
        waitUntil(() -> text(again, R.id.tv_position).equals(GeoCoder.addressOf(34.27, 108.97)));
        finish(detail);
    }

    @Test
    public void oneReportShowsTheCarWithoutALine() {
        report(car("挖掘机", 1, 1), TODAY + " 08:00:00", 34.20, 108.90, 100, 10);
        CarDetailActivity detail = open();
        View page = fragment(detail, RealPositionFragment.class).getView();
        waitUntil(() -> text(page, R.id.tv_position).equals(GeoCoder.addressOf(34.20, 108.90)));
        List<Overlay> drawn = ((MapView) page.findViewById(R.id.mapView)).getMap().getOverlays();
        // With one report the map holds two overlays, and the marker at index 1 carries that
        // report's position; no Polyline is read here.
        assertEquals(2, drawn.size());
        assertEquals(34.20, ((Marker) drawn.get(1)).getPosition().latitude, 1e-9);
        finish(detail);
    }

    @Test
    public void historyTrackOfAPickedDay() {
        JSONObject c = car("挖掘机", 1, 1);
        // The track day is the 10th of last month, so the calendar must be paged back once with
        // tv_pre before that day can be tapped.
        LocalDate day = TODAY.minusMonths(1).withDayOfMonth(10);
        report(c, day + " 08:00:00", 34.20, 108.90, 100, 0);
        report(c, day + " 08:30:00", 34.22, 108.92, 96, 8);
        // Three reports at one point from 08:30 to 09:30 match the single stop "1次", and "1.0h"
        // equals the two-hour span less that hour; "10L" is 100 minus 90 and "20.00Km" is 20 minus
        // 0.
        report(c, day + " 09:00:00", 34.22, 108.92, 96, 8);
        report(c, day + " 09:30:00", 34.22, 108.92, 96, 8);
        report(c, day + " 10:00:00", 34.25, 108.95, 90, 20);
        CarDetailActivity detail = open();
        page(detail, 1);
        View page = fragment(detail, CarTrackFragment.class).getView();
        // The page first loads today, which has no reports, so the toast appears and the date
        // label shows today.
        waitUntil(() -> "当天暂无轨迹".equals(toast()));
        assertEquals(TODAY.toString(), text(page, R.id.tv_date));

        page.findViewById(R.id.ll_date).performClick();
        // popup() returns the window the click opened, and the calendar is taken from that
        // window's content view, not from the page.
        View window = popup().getContentView();
        window.findViewById(R.id.tv_pre).performClick();
        tapDay(window.findViewById(R.id.calendarView), day);
        assertEquals(day.toString(), text(page, R.id.tv_date));
        waitUntil(() -> text(page, R.id.tv_oil).equals("10L"));
        assertEquals("20.00Km", text(page, R.id.tv_mile));
        assertEquals("1.0h", text(page, R.id.tv_work_time));
        assertEquals("1次", text(page, R.id.tv_stop));
        List<Overlay> drawn = ((MapView) page.findViewById(R.id.mapView)).getMap().getOverlays();
        // Four overlays in all, with a five-point line that includes the repeated points at the
        // stop.
        assertEquals(4, drawn.size());
        assertEquals(5, ((Polyline) drawn.get(0)).getPoints().size());
        assertEquals(34.22, ((Marker) drawn.get(3)).getPosition().latitude, 1e-9);

        // A reply without data is a day without a track.
        server.route("POST api/day_track_map1", r -> StubServer.ok(null));
        // The toast is reset so the wait below cannot be met by the toast shown earlier.
        ShadowToast.reset();
        page.findViewById(R.id.ll_date).performClick();
        tapDay(popup().getContentView().findViewById(R.id.calendarView), TODAY);
        waitUntil(() -> "当天暂无轨迹".equals(toast()));
        assertEquals("0L", text(page, R.id.tv_oil));
        // drawn is the same overlay list that was read before, so its emptiness shows the old
        // track was removed.
        assertTrue(drawn.isEmpty());
        finish(detail);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void calendarMarksDaysAndTotalsARange() throws Exception {
        // CarBoardTest.reportMonth fills this month with reports, and its values fix the expected
        // marks and totals below.
        CarBoardTest.reportMonth(car("挖掘机", 1, 1));
        CarDetailActivity detail = open();
        page(detail, 2);
        View page = fragment(detail, OilMileFragment.class).getView();
        CalendarView days = page.findViewById(R.id.calendarView);
        // Day marks are read from CalendarView's private mSchemes map through reflection, keyed by
        // the toString of a Calendar.
        java.lang.reflect.Field schemes = CalendarView.class.getDeclaredField("mSchemes");
        schemes.setAccessible(true);
        // The key uses the 1-to-12 month from getMonthValue, so its toString is the map key for
        // today.
        Calendar key = new Calendar();
        key.setYear(TODAY.getYear());
        key.setMonth(TODAY.getMonthValue());
        key.setDay(TODAY.getDayOfMonth());
        waitUntil(() -> ((Map<String, Calendar>) get(schemes, days)).containsKey(key.toString()));
        String today = ((Map<String, Calendar>) get(schemes, days)).get(key.toString()).getScheme();
        // The expected mark differs when today is the 1st, following the data that reportMonth
        // writes.
        assertEquals(TODAY.getDayOfMonth() == 1 ? "20.0/30.0" : "10.0/20.0", today);

        // The first tap on the range calendar sets the start day and the second sets the end day,
        // which show in tv_left_date and tv_right_date.
        page.findViewById(R.id.ll_range).performClick();
        CalendarView range = page.findViewById(R.id.calendarViewRange);
        tapDay(range, 1);
        tapDay(range, TODAY.getDayOfMonth());
        // Month and day are written without zero padding, e.g. month 3 gives "-3-" rather than
        // "-03-".
        String ym = TODAY.getYear() + "-" + TODAY.getMonthValue() + "-";
        assertEquals(ym + "1", text(page, R.id.tv_left_date));
        assertEquals(ym + TODAY.getDayOfMonth(), text(page, R.id.tv_right_date));
        waitUntil(() -> text(page, R.id.tv_oil).equals("20.0L"));
        assertEquals("30.0km", text(page, R.id.tv_mile));
        finish(detail);
    }

    @Test
    public void carInfoOpenedFromTheSearchEditsAndDeletesThatCar() {
        // A first car is added so that the deletion of the second one can be told by which row
        // remains.
        car("挖掘机", 1, 1);
        JSONObject c = car("洒水车", 4, 0);
        Bundle data = new Bundle();
        // The activity gets a Car rebuilt from the stored JSON with Gson, inside a "data" bundle
        // together with projectId as a string and a position.
        data.putSerializable("car", new Gson().fromJson(c.toJSONString(), Car.class));
        data.putString("projectId", String.valueOf(projectId));
        data.putInt("position", 0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("data", data);
        CarDetailActivity detail = launch(CarDetailActivity.class, i);
        View info = CarFormTest.infoPage(detail);
        assertEquals("洒水车", text(info, R.id.tv_car_name));
        assertEquals("车牌号：" + c.getString("car_num"), text(info, R.id.tv_car_number));
        // sub_type 4 is labelled "其他", as in the add and filter tests.
        assertEquals("车辆类型：其他", text(info, R.id.tv_car_type));
        assertEquals("序列号：SN-洒水车", text(info, R.id.tv_device_id));
        assertEquals("添加时间：" + TODAY + " 08:00:00", text(info, R.id.tv_time));

        info.findViewById(R.id.fiv_edit_car).performClick();
        CarEditActivity edit = next(detail, CarEditActivity.class);
        assertEquals("洒水车", text(edit, R.id.et_car_name));
        assertEquals("其他", text(edit, R.id.tv_status));
        finish(edit);

        info.findViewById(R.id.fiv_delete_car).performClick();
        assertEquals("确定要删除该辆车?", dialogText());
        confirm();
        // The delete is confirmed by the server table dropping to one row, holding the first car.
        waitUntil(() -> server.table("cars").size() == 1);
        assertEquals("挖掘机", server.table("cars").get(0).getString("name"));
        finish(detail);
    }

    @Test
    public void mapTestShowsThisDevicesLocation() {
        // A last known GPS position and the fine-location permission are set before launch, so the
        // demo screen can read a location without prompting.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2651);
        fix.setLongitude(108.9533);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.mine);
        click(main, R.id.bt_test_car);
        MapLocationDemo demo = next(main, MapLocationDemo.class);
        BaiduMap map = ((MapView) demo.findViewById(R.id.mapView)).getMap();
        click(demo, R.id.button2);
        // Both the location data and the camera target are checked: latitude from the first and
        // longitude from the second.
        waitUntil(() -> map.getLocationData() != null);
        assertEquals(34.2651, map.getLocationData().latitude, 1e-9);
        assertEquals(108.9533, map.getMapStatus().target.longitude, 1e-9);
    }

    /**
     * Opens the first car from the board; list() receives the server's row count as the number of
     * rows to expect.
     */
    CarDetailActivity open() {
        CarBoardActivity board = board();
        clickRow(list(board, server.table("cars").size()), 0, R.id.cardview);
        return next(board, CarDetailActivity.class);
    }

    /**
     * Selects a tab, then runs queued main-looper work so the page's fragment and view exist
     * before they are looked up.
     */
    static void page(CarDetailActivity detail, int index) {
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(index).select();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a reflected field and rethrows IllegalAccessException as AssertionError, so lambdas
     * passed to waitUntil can call it.
     */
    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
