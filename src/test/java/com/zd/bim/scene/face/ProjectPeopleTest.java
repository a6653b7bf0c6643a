/*
 * Tests of a project's people screen, driven against a fake server. project() logs in the demo
 * account, creates a project, keeps its id in projectid and caches the isManager flag. person()
 * and signed() then seed personnel and attendance rows for that project, so project() must run
 * first in every test. open() launches the screen with the id as an extra, and tab() switches
 * pages through the bottom bar: page 0 shows the counts, page 1 signs in, page 2 lists personnel.
 * Most checks poll with waitUntil, because the screen fills in after the server answers on the
 * main looper.
 */
package com.zd.bim.scene.face;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.face.ProjectPeopleActivity;
import com.zd.bim.scene.ui.face.fragment.SceneFragment;
import com.zd.bim.scene.ui.project.AddPersonnelActivity;
import com.zd.bim.scene.ui.project.EditPersonnelAct;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;

public class ProjectPeopleTest extends AppTest {
    /**
     * Distinct byte contents saved as people's face pictures.
     * photoSignInRecordsTheRecognisedPerson expects a sign-in photo whose bytes equal FACE_B to be
     * recognised as the person stored with FACE_B.
     */
    private static final byte[] FACE_A = "photo of A".getBytes(), FACE_B = "photo of B".getBytes();
    /**
     * Set by project(); person, signed and intent all read it.
     */
    private int projectid;

    /**
     * Creates a project owned by the demo account and caches whether the viewer is its manager.
     * The aNonManager test shows that this isManager flag, not ifManager, decides what the
     * personnel page allows.
     */
    private void project(boolean manager) {
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        JSONObject p = new JSONObject();
        p.put("name", "一号工地");
        p.put("create_user", AccountApi.DEMO_ACCOUNT);
        // insert hands back the stored row with its new id, which becomes projectid.
        projectid = server.insert("projects", p).getIntValue("id");
        // as the project list does before it opens the people screen
        ZCache.getInstance().put("isManager", manager);
    }

    /**
     * Inserts a personnel row and returns the object the fake server holds. Tests edit that object
     * later and see the screen follow, as membersAreAdded... does with img.
     */
    private JSONObject person(String name, String tele, byte[] face) {
        JSONObject p = new JSONObject();
        p.put("projectid", projectid);
        p.put("name", name);
        p.put("tele", tele);
        p.put("position", "木工");
        // Wraps the saved-file reference in quotes and brackets, so img is a JSON array with one
        // photo.
        p.put("img", "[\"" + server.saveFile(face, "face.jpg") + "\"]");
        return server.insert("personnel", p);
    }

    /**
     * Records one attendance row for the person at the given "yyyy-MM-dd HH:mm:ss" time. The
     * personnel id and name are copied from the person's row.
     */
    private void signed(JSONObject who, String time) {
        JSONObject a = new JSONObject();
        a.put("projectid", projectid);
        a.put("personnelid", who.getIntValue("id"));
        a.put("name", who.getString("name"));
        a.put("time", time);
        server.insert("attendance", a);
    }

    /**
     * The project id is passed as a string extra.
     */
    private Intent intent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPeopleActivity.class);
        intent.putExtra("projectid", String.valueOf(projectid));
        return intent;
    }

    private ProjectPeopleActivity open() {
        return launch(ProjectPeopleActivity.class, intent());
    }

    /**
     * Clicks the child of bottom_bar at the given index, then runs the queued main-looper work so
     * the page switch has happened before the test looks at it.
     */
    private static void tab(ProjectPeopleActivity a, int index) {
        ((ViewGroup) a.findViewById(R.id.bottom_bar)).getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.mylist_view);
    }

    /**
     * Waits 100 ms of looper time first, so the list has bound its rows. position is an index
     * among the ListView's visible children, which matches the adapter position while the list
     * fits on screen.
     */
    private static View row(Activity a, int position, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(a).getChildAt(position).findViewById(id);
    }

    /** The colour of the row's head picture. */
    private static int head(Activity a, int position) {
        // Reads the top-left pixel of the row's head picture, for comparison with a decoded image.
        // This throws if the drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) row(a, position, R.id.profile_image)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Joins the four expected texts into one string, such as "1/1/0/2", and waits until the four
     * count views read the same way in the same order.
     */
    private static void counts(Activity a, String attend, String absent, String err, String sum) {
        String expected = attend + "/" + absent + "/" + err + "/" + sum;
        waitUntil(() -> expected.equals(text(a, R.id.tv_attend_number) + "/" + text(a, R.id.tv_disAttend_number)
                + "/" + text(a, R.id.tv_err_number) + "/" + text(a, R.id.tv_sum_number)));
    }

    @Test
    public void overviewCountsTodayAndOpensTheAttendanceDetail() {
        // One person signs in now and one never does. Today's counts are therefore 1 attended, 1
        // absent, 0 errors and 2 in all.
        project(true);
        // Uses the current time, so the record falls on the day the overview shows by default.
        signed(person("张三", "13800000001", FACE_A), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        person("李四", "13800000002", FACE_B);
        ProjectPeopleActivity a = open();
        counts(a, "1", "1", "0", "2");
        // Tapping the error count opens the attendance detail screen, carrying the same project
        // id.
        click(a, R.id.lt_err);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProPeoAttendActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(projectid), detail.getStringExtra("projectid"));
    }

    @Test
    public void pickingADayOnTheCalendarShowsThatDaysCounts() {
        project(true);
        Calendar day = Calendar.getInstance();   // the first Sunday shown for last month, plus two weeks
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, -1);
        // This moves from the 1st of last month to the Sunday on or before it, then two weeks on.
        // Example: if the 1st is a Thursday (DAY_OF_WEEK 5), 1 − 5 + 14 = 10 days added, which
        // gives the 11th, a Sunday.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK) + 14);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        JSONObject a1 = person("张三", "13800000001", FACE_A), a2 = person("李四", "13800000002", FACE_B);
        // 张三 signs in and out on that day. 李四 only signs in, so the day is expected to count two
        // attended, one absent (王五), one error and three in all.
        signed(a1, date + " 08:00:00");
        signed(a1, date + " 18:00:00");
        signed(a2, date + " 08:10:00");   // never signed out
        person("王五", "13800000003", FACE_A);
        ProjectPeopleActivity a = open();
        // Before a day is picked the screen shows today, when no one has signed, so all three are
        // absent.
        counts(a, "0", "3", "0", "3");
        // re4 opens the calendar popup.
        click(a, R.id.re4);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.popupwindow_calendar_last_month).performClick();
        // After stepping to last month, the cell tagged 14 is expected to be the computed day, as
        // the tv_time check below confirms.
        pop.getContentView().findViewById(R.id.popupwindow_calendar).findViewWithTag(14).performClick();
        assertEquals(date, text(a, R.id.tv_time));
        counts(a, "2", "1", "1", "3");
        assertFalse(pop.isShowing());
    }

    /** Grants the permissions, takes a "photo" with the given content and hands it back as the camera would. */
    private static void signIn(ProjectPeopleActivity a, byte[] photo) throws Exception {
        // Grants both permissions up front, so the screen goes straight to the camera instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tab(a, 1);
        click(a, R.id.btn_sure);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo to the file the camera intent names: the last segment of EXTRA_OUTPUT,
        // inside the app's external Pictures directory. The screen is expected to read it from
        // there.
        try (FileOutputStream f = new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            f.write(photo);
        }
        // Returns RESULT_OK with no data, because the picture is already in the output file.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void photoSignInRecordsTheRecognisedPerson() throws Exception {
        project(true);
        person("张三", "13800000001", FACE_A);
        JSONObject li = person("李四", "13800000002", FACE_B);
        ProjectPeopleActivity a = open();
        counts(a, "0", "2", "0", "2");
        signIn(a, FACE_B);
        waitUntil(() -> "签到成功".equals(toast()));
        assertEquals(1, server.table("attendance").size());
        assertEquals(li.get("id"), server.table("attendance").get(0).get("personnelid"));
        tab(a, 0);
        counts(a, "1", "1", "0", "2");
    }

    @Test
    public void anUnrecognisedFaceIsRefusedWithTheServersMessage() throws Exception {
        project(true);
        person("张三", "13800000001", FACE_A);
        ProjectPeopleActivity a = open();
        // These bytes match no registered photo. The server's refusal is shown as a toast and no
        // attendance row is written.
        signIn(a, "someone else".getBytes());
        waitUntil(() -> "未识别到该项目的登记人员".equals(toast()));
        assertTrue(server.table("attendance").isEmpty());
    }

    private static SceneFragment scene(ProjectPeopleActivity a) {
        // Throws if the personnel page has not been created yet, so tab(a, 2) must run first.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SceneFragment) return (SceneFragment) f;
        throw new AssertionError("no personnel tab");
    }

    @Test
    public void personnelListRefreshesAndSearchesByNameOrNumber() {
        project(true);
        person("张三", "13800000001", FACE_A);
        person("张小明", "13900000002", FACE_B);
        // Built through a controller so the screen can be destroyed while its refresh is still
        // pending.
        ActivityController<ProjectPeopleActivity> left = Robolectric.buildActivity(ProjectPeopleActivity.class, intent()).setup();
        counts(left.get(), "0", "2", "0", "2");
        tab(left.get(), 2);
        waitUntil(() -> list(left.get()).getAdapter().getCount() == 2);
        scene(left.get()).onRefresh();   // what the pull gesture calls; then the user leaves at once
        left.pause().stop().destroy();
        // Runs a second of looper time, so the reply to that refresh arrives after the screen is
        // gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        ProjectPeopleActivity a = open();
        tab(a, 2);
        waitUntil(() -> list(a).getAdapter().getCount() == 2);
        // A row added on the server only appears after a refresh.
        person("李四", "13800000003", FACE_A);
        scene(a).onRefresh();
        waitUntil(() -> list(a).getAdapter().getCount() == 3);
        person("王五", "13700000004", FACE_B);
        // This event alone makes the list reload and pick up 王五.
        EventBus.getDefault().post(new EventMsg("personnel", ""));   // what the add-member screen posts
        waitUntil(() -> list(a).getAdapter().getCount() == 4);
        counts(a, "0", "4", "0", "4");
        // The filter matches names and phone numbers. "张" matches 张三 and 张小明, and "139" matches
        // only 13900000002, which is 张小明. Clearing the text brings back all four rows.
        type(a, R.id.et_search, "张");
        assertEquals(2, list(a).getAdapter().getCount());
        type(a, R.id.et_search, "139");
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("张小明", ((MyFriends) list(a).getAdapter().getItem(0)).getName());
        click(a, R.id.ivClearText);
        assertEquals(4, list(a).getAdapter().getCount());
    }

    @Test
    public void faceTrainingNeedsRegisteredPhotos() {
        project(true);
        ProjectPeopleActivity a = open();
        tab(a, 2);
        click(a, R.id.face);
        waitUntil(() -> "该项目还没有录入人脸照片".equals(toast()));
        person("张三", "13800000001", FACE_A);
        click(a, R.id.face);
        waitUntil(() -> "训练成功".equals(toast()));
    }

    @Test
    public void membersAreAddedEditedCalledAndDeletedFromTheFilteredList() throws Exception {
        project(true);
        // A real PNG from the app's resources, so the head picture can be decoded. photo is its
        // top-left pixel.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/mipmap/zhaopian.png"));
        int photo = BitmapFactory.decodeByteArray(picture, 0, picture.length).getPixel(0, 0);
        person("张三", "13800000001", picture);
        JSONObject li = person("李四", "13800000002", FACE_B);
        // li is the server's row, so this leaves 李四 with an empty photo list. His row then shows
        // the test_head default picture.
        li.put("img", "[]");   // no photo on file yet
        ProjectPeopleActivity a = open();
        tab(a, 2);
        // Waits for both rows and for 张三's photo to appear in row 0.
        waitUntil(() -> list(a).getAdapter().getCount() == 2 && head(a, 0) == photo);
        click(a, R.id.tv_add);
        assertEquals(AddPersonnelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        type(a, R.id.et_search, "李");   // 李四 is now the first row shown
        assertEquals(((BitmapDrawable) a.getDrawable(R.mipmap.test_head)).getBitmap().getPixel(0, 0), head(a, 0));
        row(a, 0, R.id.tv_update).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditPersonnelAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("李四", ((MyFriends) edit.getParcelableExtra("MyFriends")).getName());
        // The invite button dials the person's number as a tel: URI.
        row(a, 0, R.id.tv_invite).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // Deleting asks for confirmation in a dialog. After btn_del the row is gone from the
        // server, and once the search is cleared only 张三 is listed.
        row(a, 0, R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_del).performClick();
        waitUntil(() -> "删除成功".equals(toast()));
        assertNull(server.first("personnel", p -> p.get("id").equals(li.get("id"))));
        assertEquals(1, server.table("personnel").size());
        click(a, R.id.ivClearText);
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("张三", ((MyFriends) list(a).getAdapter().getItem(0)).getName());
    }

    @Test
    public void aNonManagerCannotAddEditOrDeleteMembers() {
        // The stale ifManager value of "1" does not grant rights. The add button stays hidden,
        // edit and delete only show refusal toasts, no screen opens and the row remains.
        project(false);
        ZCache.getInstance().put("ifManager", "1");   // left by an earlier project's detail screen
        person("张三", "13800000001", FACE_A);
        ProjectPeopleActivity a = open();
        tab(a, 2);
        waitUntil(() -> list(a).getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_add).getVisibility());
        row(a, 0, R.id.tv_update).performClick();
        assertEquals("您没有修改权限！", toast());
        row(a, 0, R.id.tv_delete).performClick();
        assertEquals("您没有删除权限！", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, server.table("personnel").size());
    }
}
