/*
 * Checks the car board against stub server data: switching between the chart and list tabs and
 * what a recreate restores, the running, stopped and offline counts that come over the socket, the
 * oil and mileage of today, of a picked day and of a range, and the statistics handed to the chart
 * web page. The expected oil and mileage are each car's drop in oil and rise in mileage over the
 * period, summed over the cars.
 */
package com.zd.bim.scene.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.*;
import com.haibin.calendarview.CalendarView;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.car.fragment.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.StubServer;

public class CarBoardTest extends CarAppTest {

    @Test
    public void boardSwitchesBetweenChartAndList() {
        car("挖掘机", 1, 1);
        // A controller rather than board() keeps the handle needed to recreate the activity below.
        ActivityController<CarBoardActivity> controller = Robolectric.buildActivity(CarBoardActivity.class, boardIntent()).setup();
        CarBoardActivity board = controller.get();
        CarChartFragment chart = fragment(board, CarChartFragment.class);
        assertTrue(chart.isVisible());
        assertTrue(board.findViewById(R.id.iv_car_chart).isSelected());
        list(board, 1);
        assertFalse(chart.isVisible());
        assertTrue(fragment(board, CarListFragment.class).isVisible());
        assertTrue(board.findViewById(R.id.iv_car_list).isSelected());
        click(board, R.id.ll_car_chart);
        assertTrue(chart.isVisible());
        assertFalse(fragment(board, CarListFragment.class).isVisible());
        // The count area on the chart also switches the board to the list.
        chart.getView().findViewById(R.id.ll_count).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(board, CarListFragment.class).isVisible());

        // Rotated with the list shown: the board starts again on the chart alone.
        CarBoardActivity again = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(again, CarChartFragment.class).isVisible());
        assertFalse(fragment(again, CarListFragment.class).isVisible());
        assertTrue(again.findViewById(R.id.iv_car_chart).isSelected());
    }

    @Test
    public void statusCountsComeOverTheSocket() {
        car("一", 1, 1);
        car("二", 2, 1);
        car("三", 2, 0);
        car("四", 3, 3);
        View chart = fragment(board(), CarChartFragment.class).getView();
        // Two cars in state 1 make the running count 2; the states 0 and 3 account for the one
        // stopped and the one offline car.
        waitUntil(() -> text(chart, R.id.tv_run).equals("2"));
        assertEquals("1", text(chart, R.id.tv_stop));
        assertEquals("1", text(chart, R.id.tv_off_line));
    }

    @Test
    public void aFailedStatusReplyLeavesTheCounts() {
        boolean[] asked = {false};
        // The handler given to server.ws notes that it was called and answers with a failure.
        server.ws(11, (c, m) -> {
            asked[0] = true;
            return StubServer.fail("项目不存在");
        });
        View chart = fragment(board(), CarChartFragment.class).getView();
        String run = text(chart, R.id.tv_run);
        waitUntil(() -> asked[0]);
        // After the failed reply the test waits a further second of wall time, 1_000_000_000 ns,
        // so a late update would show, then expects the running count unchanged.
        long end = System.nanoTime() + 1_000_000_000L;
        waitUntil(() -> System.nanoTime() > end);
        assertEquals(run, text(chart, R.id.tv_run));
    }

    @Test
    public void oilAndMileageOfTodayThenOfAPickedDay() {
        JSONObject a = car("一", 1, 1), b = car("二", 2, 1);
        report(a, TODAY + " 08:00:00", 34.26, 108.95, 100, 1000);
        report(a, TODAY + " 10:00:00", 34.27, 108.96, 94, 1030.5);
        report(b, TODAY + " 09:00:00", 34.20, 108.90, 50, 200);
        report(b, TODAY + " 11:00:00", 34.21, 108.91, 47, 212);
        CarBoardActivity board = board();
        View day = fragment(board, PagerOneFragment.class).getView();
        // Car a used 100 − 94 = 6 L over 1030.5 − 1000 = 30.5 km and car b 50 − 47 = 3 L over 12
        // km, giving 9.00L and 42.50km.
        waitUntil(() -> text(day, R.id.tv_oil).equals("9.00L"));
        assertEquals("42.50km", text(day, R.id.tv_mile));

        // A later report for car a, then picking today again: a now counts 10 L and 40 km, so the
        // totals become 13.00L and 52.00km.
        report(a, TODAY + " 12:00:00", 34.28, 108.97, 90, 1040);
        click(board, R.id.ll_date);
        tapDay(popup().getContentView().findViewById(R.id.calendarView), TODAY.getDayOfMonth());
        // The date shows year/month/day without zero padding.
        assertEquals(TODAY.getYear() + "/" + TODAY.getMonthValue() + "/" + TODAY.getDayOfMonth(), text(board, R.id.tv_date));
        waitUntil(() -> text(day, R.id.tv_oil).equals("13.00L"));
        assertEquals("52.00km", text(day, R.id.tv_mile));
    }

    @Test
    public void oilAndMileageOfARange() {
        reportMonth(car("一", 1, 1));
        CarBoardActivity board = board();
        click(board, R.id.ll_time);
        CalendarView calendar = popup().getContentView().findViewById(R.id.calendarView);
        tapDay(calendar, 1);
        tapDay(calendar, TODAY.getDayOfMonth());
        String ym = TODAY.getYear() + "/" + TODAY.getMonthValue() + "/";
        // The range label joins the first day and today with a dash.
        assertEquals(ym + "1-" + ym + TODAY.getDayOfMonth(), text(board, R.id.tv_time));
        View range = fragment(board, PagerThreeFragment.class).getView();
        waitUntil(() -> text(range, R.id.tv_oil).equals("20.00L"));
        assertEquals("30.00km", text(range, R.id.tv_mile));
    }

    @Test
    public void chartPageIsHandedTheStatistics() {
        reportMonth(car("推土机", 1, 1));
        CarBoardActivity board = board();
        click(board, R.id.ll_chart);
        PagerTwoFragment page = fragment(board, PagerTwoFragment.class);
        assertTrue(page.isVisible());
        WebView web = page.getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/jsWeb/echart.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric does not run the page, so the test reports it finished, which lets the
        // fragment push its data through a javascript URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setData("));
        String url = shadowOf(web).getLastLoadedUrl();
        // The prefix javascript:setData( is 19 characters and the last character closes the call;
        // wrapping the argument as the value of s lets fastjson parse the JavaScript literal, and
        // getString gives the JSON text inside, which is parsed again for its rows.
        String arg = JSON.parseObject("{\"s\":" + url.substring(19, url.length() - 1) + "}").getString("s");
        JSONObject row = JSON.parseObject(arg).getJSONArray("rows").getJSONObject(0);
        assertEquals("推土机", row.getString("name"));
        // The web data carries decimal strings, 20.0 L and 30.0 km, the totals from reportMonth.
        assertEquals("20.0", row.getString("workoil"));
        assertEquals("30.0", row.getString("workkm"));
    }

    /** 10 L and 10 km on the 1st, 10 L and 20 km today. */
    static void reportMonth(JSONObject car) {
        String first = TODAY.withDayOfMonth(1).toString();
        // On the 1st oil drops from 100 to 90 and mileage rises from 0 to 10; today's reports
        // start at 90 and 10 and end at 80 and 30, adding 10 L and 20 km.
        report(car, first + " 06:00:00", 34.26, 108.95, 100, 0);
        report(car, first + " 07:00:00", 34.27, 108.96, 90, 10);
        report(car, TODAY + " 08:00:00", 34.27, 108.96, 90, 10);
        report(car, TODAY + " 09:00:00", 34.28, 108.97, 80, 30);
    }
}
