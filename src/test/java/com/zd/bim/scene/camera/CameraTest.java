/*
 * Drives the camera screens end to end against the stub server: the list of a project's cameras
 * and their status texts, opening an online camera's detail or an offline camera's page, adding a
 * camera with location permission, a picked place and a scanned number, editing and unbinding from
 * the list's long-press sheet or from the detail screen, and hiding those actions from
 * non-managers. Because Robolectric does not deliver activity results by itself, each child
 * screen's result is handed back with receiveResult.
 */
package com.zd.bim.scene.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.camera.AddOrEditCameraActivity;
import com.zd.bim.scene.ui.camera.CameraDetailActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.camera.CameraNotOnlineActivity;
import com.zd.bim.scene.ui.camera.PickLocationActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectCreatFragment;
import com.zxing.ScannerActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CameraTest extends CameraScreens {

    @Test
    public void listShowsTheProjectsCameras() {
        camera("CAM-1", "大门", "2");
        camera("CAM-2", "塔吊", "1");
        JSONObject other = camera("CAM-3", "别的工地", "2");
        // After insertion the third camera's projectid is set to 999 on the returned object, and
        // the list is then expected to show two cells and none with its name.
        other.put("projectid", 999);

        CameraListActivity list = openList(2);

        assertEquals("一号工地", text(list, R.id.tv_title));
        // Status 2 shows 在线 and status 1 shows 离线 in the list cell.
        assertEquals("在线", text(cell(list, "大门"), R.id.tv_status));
        assertEquals("离线", text(cell(list, "塔吊"), R.id.tv_status));
        assertNull(cell(list, "别的工地"));
    }

    @Test
    public void onlineCameraOpensItsDetailWithThreeTabs() {
        camera("CAM-1", "大门", "2");
        CameraListActivity list = openList(1);

        click(cell(list, "大门"));
        CameraDetailActivity detail = next(list, CameraDetailActivity.class);

        // The detail's title is the name of the camera whose cell was clicked.
        assertEquals("大门", text(detail, R.id.tv_title));
        TabLayout tabs = detail.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        assertEquals("快照", tabs.getTabAt(1).getText().toString());
        assertEquals("短视频", tabs.getTabAt(2).getText().toString());

        assertFalse(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // left to the system
        assertFalse(detail.isFinishing());
        // Back finishes the detail screen, while volume up was neither consumed nor finished it.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void managerAddsACameraPlacedOnTheMapAndScanned() {
        // The camera permission is granted from the start; only the location permissions go
        // through the request flow below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This first fix, 30.1 and 114.1, is what the add form should fill in once location is
        // allowed.
        locateAt(30.1, 114.1);
        CameraListActivity list = openList(0);

        click(list, R.id.iv_add);
        AddOrEditCameraActivity add = next(list, AddOrEditCameraActivity.class);
        // the user allows the location when asked
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Robolectric records the permission request as an activity started for result; granting
        // the permissions and answering with the request-names and request-results extras, where 0
        // is PERMISSION_GRANTED for each, completes it as an approving user would.
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", location)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        waitUntil(() -> text(add, R.id.tv_weidu).equals("30.1"));
        assertEquals("114.1", text(add, R.id.tv_jingdu));

        // A second, different fix before opening the picker lets the test tell the picked place,
        // 31.2 and 121.5, from the first fix.
        locateAt(31.2, 121.5);
        click(add, R.id.re_la_lo);
        PickLocationActivity pick = next(add, PickLocationActivity.class);
        waitUntil(() -> text(pick, R.id.tv_address).contains("31.2"));
        click(pick, R.id.tv_sure);
        // The picker's result is passed back by hand and the looper idled, so the add form has
        // updated its longitude before the check.
        shadowOf(add).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("121.5", text(add, R.id.tv_jingdu));

        click(add, R.id.iv_qrcode);
        ScannerActivity scanner = next(add, ScannerActivity.class);
        // The scanner's content is taken as a form whose first child is the EditText for the
        // number and whose second child submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("CAM-NEW");
        click(form.getChildAt(1));
        shadowOf(add).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("CAM-NEW", text(add, R.id.et_num));

        click(add, R.id.tv_add);
        waitUntil(() -> "添加成功".equals(toast()));
        JSONObject stored = server.first("cameras", c -> "CAM-NEW".equals(c.getString("deviceid")));
        // The stored coordinates must be the picked ones, not the first fix, and the project id
        // must be the test's project.
        assertEquals(31.2, stored.getDoubleValue("d_latitude"), 1e-4);
        assertEquals(121.5, stored.getDoubleValue("d_longitude"), 1e-4);
        assertEquals(project.getString("id"), stored.getString("projectid"));
        // The new camera appears in the list under the name typed in et_pos, so this wait checks
        // that the list refreshed after the add.
        String place = text(add, R.id.et_pos);
        waitUntil(() -> cell(list, place) != null);
    }

    @Test
    public void managerEditsACameraFromTheListsSheetKeepingItsPlace() {
        JSONObject c = camera("CAM-1", "大门", "2");
        CameraListActivity list = openList(1);

        // A long press on a cell opens the manager's sheet with its edit and unbind entries.
        cell(list, "大门").performLongClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.tv_edit));
        AddOrEditCameraActivity edit = next(list, AddOrEditCameraActivity.class);
        // The form is prefilled from the camera: longitude 114.3, latitude 30.5 and its device id.
        assertEquals("114.3", text(edit, R.id.tv_jingdu));
        assertEquals("30.5", text(edit, R.id.tv_weidu));
        assertEquals("CAM-1", text(edit, R.id.et_num));

        type(edit, R.id.et_pos, "北门");
        click(edit, R.id.tv_add);
        waitUntil(() -> "修改成功!".equals(toast()));
        // Only the name changes; the coordinates stay 30.5 and 114.3 after saving.
        assertEquals("北门", c.getString("name"));
        assertEquals(30.5, c.getDoubleValue("d_latitude"), 1e-4);
        assertEquals(114.3, c.getDoubleValue("d_longitude"), 1e-4);
        waitUntil(() -> cell(list, "北门") != null);
    }

    @Test
    public void managerUnbindsFromTheListsSheetAfterItsSocketClosed() {
        List<Throwable> crashes = crashes();
        camera("CAM-1", "大门", "2");
        CameraListActivity list = openList(1);
        list.onClosed(null, 1001, "going away"); // the server closed the list's socket

        cell(list, "大门").performLongClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.tv_del));
        waitUntil(() -> "已解绑".equals(toast()));
        assertTrue(server.table("cameras").isEmpty());
        // The crash list taken at the start must still be empty after the unbind that followed the
        // closed socket.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void managerEditsAndUnbindsACameraFromItsDetailOpenedFromTheProjectRow() {
        JSONObject c = camera("CAM-1", "大门", "2");
        ZCache.getInstance().put("projectid", ""); // the project row's button keeps none
        // Reaches the list the way a user does, through the camera button of the project row on
        // the main screen, not through openList.
        MainActivity main = launch(MainActivity.class);
        ListView rows = fragment(main, ProjectCreatFragment.class).getView().findViewById(R.id.mylist_view);
        waitUntil(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.tv_camera));
        CameraListActivity list = next(main, CameraListActivity.class);
        waitUntil(() -> cell(list, "大门") != null);
        click(cell(list, "大门"));
        CameraDetailActivity detail = next(list, CameraDetailActivity.class);

        click(detail, R.id.iv_edit);
        AddOrEditCameraActivity edit = next(detail, AddOrEditCameraActivity.class);
        type(edit, R.id.et_pos, "北门");
        click(edit, R.id.tv_add);
        waitUntil(() -> "修改成功!".equals(toast()));
        assertEquals("北门", c.getString("name"));

        // Unbinding from the detail asks for confirmation in a dialog; confirming removes the
        // camera and finishes the detail screen.
        click(detail, R.id.iv_del);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> "已解绑".equals(toast()));

        assertTrue(server.table("cameras").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyManagersAddEditOrUnbind() {
        manager(false);
        JSONObject c = camera("CAM-1", "大门", "2");
        CameraListActivity list = openList(1);
        // Without manager rights the add button is gone and a long press opens no popup window at
        // all.
        assertEquals(View.GONE, list.findViewById(R.id.iv_add).getVisibility());
        cell(list, "大门").performLongClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The detail is opened directly with openDetail, and its edit and unbind buttons are
        // hidden as well.
        CameraDetailActivity detail = openDetail(c);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_del).getVisibility());
    }

    @Test
    public void offlineCameraOpensThePageSayingSo() {
        camera("CAM-2", "塔吊", "1");
        CameraListActivity list = openList(1);

        // Status 1 is offline, so tapping the cell opens CameraNotOnlineActivity instead of the
        // detail.
        click(cell(list, "塔吊"));
        CameraNotOnlineActivity offline = next(list, CameraNotOnlineActivity.class);
        click(offline, R.id.iv_back);

        assertTrue(offline.isFinishing());
    }

    private static void locateAt(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands this back as the GPS provider's last known location,
        // stamped with the current time.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static String text(View v, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView.
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
