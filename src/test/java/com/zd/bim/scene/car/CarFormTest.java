/*
 * Robolectric tests for the forms that add, edit and delete cars and that bind or unbind drivers,
 * checking both what each screen shows and what the stub server stores. Input is driven through
 * helpers: type fills text fields, tag taps a child of a tag group, pick chooses a list item, and
 * photo answers the image picker. Saved rows are compared as one space-joined string that fields
 * builds from chosen keys, and ZDataValue.carList is checked to confirm the in-memory list follows
 * the server. The manager-only test runs with manager(false) and expects every protected action to
 * show a toast and start nothing.
 */
package com.zd.bim.scene.car;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.car.*;
import com.zd.bim.scene.ui.car.fragment.CarInfoFragment;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import java.io.*;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CarFormTest extends CarAppTest {

    @Test
    public void managerAddsACarWithItsPhoto() throws Exception {
        CarBoardActivity board = board();
        // list is given 0 so the test waits for an empty board before using the add button.
        list(board, 0);
        click(board, R.id.iv_add_car);
        CarAddActivity add = next(board, CarAddActivity.class);
        click(add, R.id.ll_car_status);
        // Index 3 shows "其他" and is saved as sub_type 4, as the assertion below expects.
        pick(3);
        assertEquals("其他", text(add, R.id.tv_status));
        type(add, R.id.et_car_name, "洒水车");
        type(add, R.id.et_car_number, "陕A8888B");
        // These tag indexes become oil_num 1 and oil_shape 0 in the saved row.
        tag(add, R.id.fl_oil_type, 1);
        tag(add, R.id.fl_oil_shape, 0);
        type(add, R.id.et_oil_volume, "120");
        type(add, R.id.et_oil_height, "60");
        type(add, R.id.et_car_bimID, "SN-9");
        photo(add, R.id.ll_addPic);
        click(add, R.id.btn_send);
        waitUntil(add::isFinishing);
        JSONObject saved = server.table("cars").get(0);
        assertEquals(projectId + " 4 洒水车 陕A8888B 1 0 120 60 SN-9", fields(saved, "projectid sub_type name car_num oil_num oil_shape capacity height deviceid"));
        // The img value must name a file that the server received.
        assertNotNull(server.file(saved.getString("img")));
        assertEquals("洒水车", ZDataValue.carList.get(0).getName());
    }

    @Test
    public void addScreenChecksEachFieldInTurn() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarAddActivity.class).putExtra("projectId", String.valueOf(projectId));
        CarAddActivity add = launch(CarAddActivity.class, i);
        // Each send shows the first failing check in a dialog while the table stays empty, so the
        // test pins the order in which the checks run.
        send(add, "车辆类型未选择");
        click(add, R.id.ll_car_status);
        pick(0);
        send(add, "车辆名称为空");
        type(add, R.id.et_car_name, "挖掘机");
        // Too short, no leading province character, a lowercase letter, and too long each fail the
        // plate check.
        for (String bad : new String[]{"陕A123", "AB12345", "陕a12345", "陕A1234567"}) {
            type(add, R.id.et_car_number, bad);
            send(add, "车牌号格式不正确");
        }
        // An empty plate passes, and the next error concerns the tank.
        type(add, R.id.et_car_number, "");
        // Volume alone, and then volume, height and oil type without a shape, both count as
        // incomplete tank data; adding the shape moves the error on to the serial.
        type(add, R.id.et_oil_volume, "120");
        send(add, "油箱数据不完整");
        type(add, R.id.et_oil_height, "60");
        tag(add, R.id.fl_oil_type, 0);
        send(add, "油箱数据不完整");
        tag(add, R.id.fl_oil_shape, 2);
        send(add, "车载序列号不能为空");
        type(add, R.id.et_oil_volume, "");
        type(add, R.id.et_oil_height, "");
        tag(add, R.id.fl_oil_type, 0);
        tag(add, R.id.fl_oil_shape, 2);
        type(add, R.id.et_car_bimID, "SN-1");
        // With volume and height empty, the car saves with capacity stored as -1 and the plate as
        // an empty string.
        click(add, R.id.btn_send);
        waitUntil(add::isFinishing);
        assertEquals(-1, server.table("cars").get(0).getIntValue("capacity"));
        assertTrue(server.table("cars").get(0).getString("car_num").isEmpty());
    }

    @Test
    public void editSendsThePickedTypeSerialAndPhoto() throws Exception {
        car("挖掘机", 1, 1);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        clickRow(rc, 0, R.id.tv_edit);
        // The first edit is sent unchanged and must still close the form before the form is
        // reopened.
        CarEditActivity plain = next(board, CarEditActivity.class);
        click(plain, R.id.btn_send);
        waitUntil(plain::isFinishing);
        clickRow(rc, 0, R.id.tv_edit);
        CarEditActivity edit = next(board, CarEditActivity.class);
        assertEquals("挖掘机", text(edit, R.id.et_car_name));
        assertEquals("重型机械设备", text(edit, R.id.tv_status));
        // rl_iv stays hidden until a photo is picked, after which iv_pic is shown.
        assertEquals(View.GONE, edit.findViewById(R.id.rl_iv).getVisibility());
        click(edit, R.id.ll_car_status);
        pick(3);
        type(edit, R.id.et_car_name, "洒水车");
        type(edit, R.id.et_car_bimID, "SN-NEW");
        photo(edit, R.id.ll_addPic);
        assertTrue(edit.findViewById(R.id.iv_pic).isShown());
        click(edit, R.id.btn_send);
        waitUntil(edit::isFinishing);
        JSONObject saved = server.table("cars").get(0);
        assertEquals("4 洒水车 SN-NEW", fields(saved, "sub_type name deviceid"));
        assertNotNull(server.file(saved.getString("img")));
        // The board row updates to the new name and its type label.
        assertEquals("洒水车", rowText(rc, 0, R.id.tv_name));
        assertEquals("其他", rowText(rc, 0, R.id.tv_type));
    }

    @Test
    public void driverIsBoundEditedAndUnbound() {
        JSONObject car = car("挖掘机", 1, 1);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        clickRow(rc, 0, R.id.cardview_bang);
        BindDriverActivity bind = next(board, BindDriverActivity.class);
        assertEquals("绑定司机", text(bind, R.id.tv_title));
        type(bind, R.id.et_driver_name, "王师傅");
        type(bind, R.id.et_driver_phone, "1391234");
        // A seven-digit phone leaves send disabled, and the eleven-digit phone enables it.
        assertFalse(bind.findViewById(R.id.btn_send).isEnabled());
        type(bind, R.id.et_driver_phone, "13912345678");
        click(bind, R.id.btn_send);
        waitUntil(bind::isFinishing);
        assertEquals("成功", toast());
        // car is read after the request, so it reflects what the server stored.
        assertEquals("13912345678", car.getString("driver_phone"));
        assertEquals("王师傅", rowText(rc, 0, R.id.tv_driver));

        clickRow(rc, 0, R.id.cardview);
        CarDetailActivity detail = next(board, CarDetailActivity.class);
        // The same form, opened from the info page's edit button, is titled for editing and
        // prefilled with the stored phone.
        View info = infoPage(detail);
        assertEquals("王师傅", text(info, R.id.tv_driver_name));
        info.findViewById(R.id.fiv_edit_driver).performClick();
        BindDriverActivity editDriver = next(detail, BindDriverActivity.class);
        assertEquals("编辑司机", text(editDriver, R.id.tv_title));
        assertEquals("13912345678", text(editDriver, R.id.et_driver_phone));
        type(editDriver, R.id.et_driver_phone, "13987654321");
        click(editDriver, R.id.btn_send);
        waitUntil(editDriver::isFinishing);
        assertEquals("13987654321", car.getString("driver_phone"));
        assertEquals("13987654321", text(info, R.id.tv_driver_phone));
        // Reopening must show the updated phone, not the first one.
        info.findViewById(R.id.fiv_edit_driver).performClick();
        BindDriverActivity again = next(detail, BindDriverActivity.class);
        assertEquals("13987654321", text(again, R.id.et_driver_phone));
        finish(again);

        // Unbinding asks for confirmation; afterwards the info page shows the bind card again and
        // the driver name is cleared on the server and in carList.
        info.findViewById(R.id.fiv_delete_driver).performClick();
        assertEquals("确定要解绑该司机?", dialogText());
        confirm();
        waitUntil(() -> info.findViewById(R.id.cardview_bang).getVisibility() == View.VISIBLE);
        assertNull(car.getString("driver_name"));
        assertNull(ZDataValue.carList.get(0).getDriver_name());
        finish(detail);
    }

    @Test
    public void managerOnlyActionsAreRefusedForOthers() {
        manager(false);
        car("挖掘机", 1, 1);
        CarBoardActivity board = board();
        RecyclerView rc = list(board, 1);
        assertEquals(View.GONE, board.findViewById(R.id.iv_add_car).getVisibility());
        // Delete, edit and bind on a row, and every car and driver action on the info page, must
        // each answer with the permission toast.
        for (int id : new int[]{R.id.tv_delete, R.id.tv_edit, R.id.cardview_bang}) refused(row(rc, 0), id);
        // No refused click may have started an activity.
        assertNull(shadowOf(board).getNextStartedActivity());
        clickRow(rc, 0, R.id.cardview);
        CarDetailActivity detail = next(board, CarDetailActivity.class);
        View info = infoPage(detail);
        for (int id : new int[]{R.id.tv_bind_driver, R.id.fiv_edit_car, R.id.fiv_delete_car, R.id.fiv_edit_driver, R.id.fiv_delete_driver}) refused(info, id);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, server.table("cars").size());
        finish(detail);
    }

    /**
     * Resets toasts first so toast() reports this click, then idles the looper so the posted toast
     * is shown.
     */
    static void refused(View root, int id) {
        org.robolectric.shadows.ShadowToast.reset();
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("需要管理员权限", toast());
    }

    /**
     * Tab index 3 holds the car info fragment.
     */
    static View infoPage(CarDetailActivity detail) {
        CarDetailTest.page(detail, 3);
        return fragment(detail, CarInfoFragment.class).getView();
    }

    /**
     * Joins the values of space-separated keys with single spaces; a missing key appears as "null"
     * through StringBuilder.append.
     */
    static String fields(JSONObject row, String keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys.split(" ")) b.append(b.length() == 0 ? "" : " ").append(row.getString(k));
        return b.toString();
    }

    /**
     * Clicks send, expects a validation dialog with the given text, and checks that nothing
     * reached the cars table.
     */
    static void send(Activity a, String tip) {
        click(a, R.id.btn_send);
        assertEquals(tip, dialogText());
        assertTrue(server.table("cars").isEmpty());
    }

    static void tag(Activity a, int flow, int index) {
        ((ViewGroup) a.findViewById(flow)).getChildAt(index).performClick();
    }

    /** Taps the picture button and answers the picker with a new image. */
    static void photo(Activity a, int button) throws Exception {
        click(a, button);
        // The picker request is taken from the activity's started intents and answered directly,
        // so no picker screen runs.
        Intent picker = shadowOf(a).getNextStartedActivity();
        File f = new File(a.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 PNG is written to the cache directory so the returned path names a real image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        // The path travels under PictureSelector.EXTRA_RESULT_PATHS, and idling the looper
        // delivers the result to the activity.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
        shadowOf(getMainLooper()).idle();
    }
}
