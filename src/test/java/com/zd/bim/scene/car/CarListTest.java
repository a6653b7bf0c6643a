/*
 * Robolectric tests for the car board list: paging and pull to refresh, status and type filters,
 * row pictures and addresses, deleting, dialling, and opening the detail. Each test seeds cars on
 * the stub server, opens the board, and checks the RecyclerView rows together with
 * ZDataValue.carList, which follows each load. Loads finish asynchronously, so counts and texts
 * are awaited with waitUntil before later assertions rely on them.
 */
package com.zd.bim.scene.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.car.*;
import com.zd.bim.scene.ui.car.fragment.CarListFragment;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import org.junit.Test;

public class CarListTest extends CarAppTest {

    @Test
    public void listPagesByTenAndPullReloadsTheFirstPage() throws Exception {
        // Fifteen cars make one full page of ten and a second page of five.
        for (int i = 1; i <= 15; i++) car("车" + i, 1, 1);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 10);
        assertEquals("已为您更新10条数据", text(board, R.id.tv_toast));
        // Reaching row 10 asks for the next page, which brings carList to all fifteen cars.
        row(rc, 10);
        waitUntil(() -> ZDataValue.carList.size() == 15);
        assertEquals("车15", rowText(rc, 14, R.id.tv_name));
        // At row 15 the adapter holds 16 items, one more than the cars, while carList stays at 15.
        row(rc, 15);
        waitUntil(() -> rc.getAdapter().getItemCount() == 16);
        assertEquals(15, ZDataValue.carList.size());

        SwipeRefreshLayout pull = fragment(board, CarListFragment.class).getView().findViewById(R.id.swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, which acts as a pull without a gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // A refresh goes back to the first page of ten.
        waitUntil(() -> ZDataValue.carList.size() == 10);
        row(rc, 10);
        waitUntil(() -> ZDataValue.carList.size() == 15);
        // This keeps only cars whose id is a multiple of 5; with the fifteen seeded here, three
        // remain, as the wait expects.
        server.delete("cars", c -> c.getIntValue("id") % 5 != 0);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitUntil(() -> ZDataValue.carList.size() == 3);
    }

    @Test
    public void statusAndTypeFiltersNarrowTheList() {
        car("挖掘机", 1, 1);
        car("渣土车", 2, 0);
        car("洒水车", 4, 1);
        car("轿车", 3, 3);
        car("吊车", 4, 0);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 5);
        click(board, R.id.ll_car_status);
        // Status item 1 keeps the two cars whose third car() argument is 1: 挖掘机 and 洒水车.
        pick(1);
        assertEquals("运行中", text(board, R.id.tv_status));
        waitUntil(() -> ZDataValue.carList.size() == 2);
        click(board, R.id.ll_car_class);
        // Type item 4, "其他", then leaves only 洒水车, the one with sub_type 4.
        pick(4);
        assertEquals("其他", text(board, R.id.tv_class));
        waitUntil(() -> ZDataValue.carList.size() == 1);
        assertEquals("洒水车", rowText(rc, 0, R.id.tv_name));
        assertEquals("其他", rowText(rc, 0, R.id.tv_type));
        click(board, R.id.ll_car_status);
        // Item 0 clears the status filter, so both sub_type 4 cars, 洒水车 and 吊车, return while the
        // type filter stays.
        pick(0);
        assertEquals("车辆状态", text(board, R.id.tv_status));
        waitUntil(() -> ZDataValue.carList.size() == 2);
        assertEquals("吊车", rowText(rc, 1, R.id.tv_name));
    }

    @Test
    public void aFilterAfterTheSocketDroppedIsSent() {
        boolean[] dropped = {false};
        // The socket handler registered under 13 closes the connection and flags the drop, which
        // the all-cars click triggers.
        server.ws(13, (c, m) -> {
            c.close();
            dropped[0] = true;
            return null;
        });
        CarBoardActivity board = board();
        click(board, R.id.ll_all_car);
        waitUntil(() -> dropped[0]);
        // After the drop comes a one-second wait, then server.reset() clears the stub before new
        // cars are seeded.
        long end = System.nanoTime() + 1_000_000_000L;
        waitUntil(() -> System.nanoTime() > end);
        server.reset();
        car("挖掘机", 1, 1);
        car("渣土车", 2, 0);
        car("洒水车", 4, 1);
        click(board, R.id.ll_car_status);
        // The stopped filter must still reach the server after the drop and list 渣土车, the only car
        // here whose third argument is 0.
        pick(2);
        assertEquals("停运中", text(board, R.id.tv_status));
        RecyclerView rc = fragment(board, CarListFragment.class).getView().findViewById(R.id.rc);
        waitUntil(() -> ZDataValue.carList.size() == 1 && rc.getAdapter().getItemCount() >= 1);
        assertEquals("渣土车", rowText(rc, 0, R.id.tv_name));
    }

    @Test
    public void aRowWithoutAPictureShowsThePlaceholder() {
        JSONObject c = car("挖掘机", 1, 1);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real PNG is stored and linked through img, so the row shows a loaded picture instead
        // of the test_head placeholder.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        c.put("img", server.saveFile(png.toByteArray(), "car.png"));
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        // Drawables are compared by ConstantState, which drawables from the same resource share.
        Drawable.ConstantState head = board.getResources().getDrawable(R.mipmap.test_head).getConstantState();
        ImageView picture = row(rc, 0).findViewById(R.id.iv_imag);
        assertNotEquals(head, picture.getDrawable().getConstantState());
        // With img removed, a reload through the type filter must show the placeholder.
        c.remove("img");
        click(board, R.id.ll_car_class);
        pick(1);
        waitUntil(() -> head.equals(((ImageView) row(rc, 0).findViewById(R.id.iv_imag)).getDrawable().getConstantState()));
    }

    @Test
    public void rowsShowTheAddressOfTheLastPosition() {
        JSONObject c = car("挖掘机", 1, 1);
        report(c, TODAY + " 08:00:00", 34.2, 108.9, 100, 0);
        report(c, TODAY + " 09:00:00", 34.26, 108.95, 90, 10);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        // Rows show the address of the later of the two reports.
        String address = GeoCoder.addressOf(34.26, 108.95);
        waitUntil(() -> rowText(rc, 0, R.id.tv_position).equals(address));
        // After refiltering, carList must hold a new object for the first car, and the row must
        // still show the address.
        Object first = ZDataValue.carList.get(0);
        click(board, R.id.ll_car_class);
        pick(1);
        waitUntil(() -> ZDataValue.carList.get(0) != first && rowText(rc, 0, R.id.tv_position).equals(address));
    }

    @Test
    public void managerDeletesACarAfterConfirming() {
        car("挖掘机", 1, 1);
        car("渣土车", 2, 1);
        RecyclerView rc = list(board(), 2);
        clickRow(rc, 0, R.id.tv_delete);
        assertEquals("确认要删除该车辆吗？", dialogText());
        confirm();
        waitUntil(() -> ZDataValue.carList.size() == 1);
        assertEquals("渣土车", server.table("cars").get(0).getString("name"));
        assertEquals(1, server.table("cars").size());
        assertEquals("渣土车", rowText(rc, 0, R.id.tv_name));
    }

    @Test
    public void phoneIconDialsTheDriver() {
        car("挖掘机", 1, 1).fluentPut("driver_name", "王师傅").put("driver_phone", "13912345678");
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        assertEquals("王师傅", rowText(rc, 0, R.id.tv_driver));
        clickRow(rc, 0, R.id.tv_phone);
        assertEquals("立即拨打:13912345678", dialogText());
        confirm();
        // Confirming the dialog starts ACTION_DIAL with a tel: URI for the driver's phone.
        Intent dial = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void rowOpensTheDetailWithItsPages() {
        car("挖掘机", 1, 1);
        CarBoardActivity board = board();
        clickRow(list(board, 1), 0, R.id.cardview);
        CarDetailActivity detail = next(board, CarDetailActivity.class);
        // The bar title shows the car's plate.
        assertEquals("陕A12340", text(detail, R.id.tv_bar_title));
        TabLayout tabs = detail.findViewById(R.id.tab);
        String[] titles = {"实时状态", "历史轨迹", "油耗/里程", "车辆信息"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertTrue(detail.findViewById(R.id.mapView).isShown());
        finish(detail);
    }
}
