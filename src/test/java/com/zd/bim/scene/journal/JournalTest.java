/*
 * Tests of the project journal screens against a fake server. as() sets up a worker user, a
 * project owned by the demo account and a logged-in session with cached projectid and isManager.
 * log() seeds log rows whose statue is "0" (pending, 待审核), "1" (passed) or "2" (rejected), as the
 * status labels asserted below show. The journal screen shows them in three RecyclerViews:
 * rc_audited_view holds pending logs for review, rc_open_view the project's passed logs and
 * rc_my_view the user's own logs. Helpers drive the row menus, the picture picker and the add and
 * edit screens, then read the server tables and the lists back.
 */
package com.zd.bim.scene.journal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.journal.EditLog;
import com.zd.bim.scene.ui.journal.JournalActivity;
import com.zd.bim.scene.ui.journal.LogAddAct;
import com.zd.bim.scene.ui.journal.fragment.MyJournalFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;

public class JournalTest extends AppTest {
    /**
     * The worker's account, which is also their telephone.
     */
    private static final String WORKER = "13100000001";
    /**
     * The project from the latest as() call. log() reads its id and name.
     */
    private JSONObject project;

    /** The demo user's project with a worker on it; "who" is logged in and has opened the project's detail. */
    private void as(String who) {
        JSONObject u = new JSONObject();
        u.put("account", WORKER);
        u.put("telephone", WORKER);
        u.put("pass", "worker-pass");
        u.put("name", "工人甲");
        u.put("img", "");
        u.put("token", "t-worker");
        // The worker is inserted only when absent, so as() can run twice in one test. Each call
        // still creates a fresh project and re-caches its id.
        if (AccountApi.user(server, WORKER) == null) server.insert("users", u);
        project = new JSONObject();
        project.put("name", "一号工地");
        project.put("create_user", AccountApi.DEMO_ACCOUNT);
        server.insert("projects", project);
        // Uses the password that matches the chosen account.
        cacheLogin(who, who.equals(WORKER) ? "worker-pass" : AccountApi.DEMO_PASSWORD);
        ZCache.getInstance().put("projectid", project.getString("id"));
        // Only the demo account, the project's creator, counts as manager.
        ZCache.getInstance().put("isManager", who.equals(AccountApi.DEMO_ACCOUNT));
    }

    /**
     * Inserts a log by writer with the given statue. A pending ("0") log has empty verifier,
     * reviewTime and comment, while any other statue gets them filled. Every log has the same
     * time, and the tests expect the later-inserted log to come first.
     */
    private JSONObject log(String writer, String statue, String content, String img) {
        JSONObject l = new JSONObject();
        l.put("projectid", project.get("id"));
        l.put("type", "1");
        l.put("content", content);
        l.put("img", img);
        l.put("time", "2026-12-01 08:00:00");
        // The writer must already exist in users.
        l.put("user_name", AccountApi.user(server, writer).getString("name"));
        l.put("userimg", "");
        l.put("verifier", statue.equals("0") ? "" : "体验账号");
        l.put("reviewTime", statue.equals("0") ? "" : "2026-12-02 09:00:00");
        l.put("comment", statue.equals("0") ? "" : "看过");
        l.put("statue", statue);
        l.put("proname", project.getString("name"));
        l.put("create_user", AccountApi.DEMO_ACCOUNT);
        l.put("submit_user", writer);
        return server.insert("logs", l);
    }

    private static JournalActivity journal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JournalActivity.class);
        intent.putExtra("create_user", AccountApi.DEMO_ACCOUNT);
        // ifmanager is "0" for both roles, yet in theRoleDecidesTheTabs the demo account still
        // gets the review tab.
        intent.putExtra("ifmanager", "0");
        return launch(JournalActivity.class, intent);
    }

    /** A journal the user looked at until it showed what "loaded" asks, pulled every list and left at once. */
    private static void pulledAndLeft(Predicate<Activity> loaded) {
        // An exception the app leaves uncaught ends it on a phone; here it ends the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("the app crashed", e); });
        // Launched with no extras, unlike journal().
        ActivityController<JournalActivity> c = Robolectric.buildActivity(JournalActivity.class).setup();
        waitUntil(() -> loaded.test(c.get()));
        // Every fragment that is a refresh listener is pulled once. The activity is then
        // destroyed, and the replies arrive afterwards during the 100 ms idle.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof SwipeRefreshLayout.OnRefreshListener) ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        c.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * A hidden list counts as 0 rows, so an empty list whose empty-text view is shown reads as 0.
     */
    private static int shown(Activity a, int id) {
        return list(a, id).getVisibility() == View.VISIBLE ? list(a, id).getAdapter().getItemCount() : 0;
    }

    private static View row(Activity a, int listId, int position, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewByPosition uses adapter positions and finds only laid-out rows, which is why the
        // looper is idled first.
        return list(a, listId).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static String rowText(Activity a, int listId, int position, int id) {
        return ((TextView) row(a, listId, position, id)).getText().toString();
    }

    /** Picks a picture through the album of the popup under iv_cover, as the picker would hand it back. */
    private static void pickPicture(Activity a, String name, byte[] content) throws Exception {
        click(a, R.id.iv_cover);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Writes the content into a file in the cache directory and returns its absolute path
        // under PictureSelector's result key, as the picker would.
        File picture = new File(a.getCacheDir(), name);
        Files.write(picture.toPath(), content);
        Intent result = new Intent();
        result.putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, new ArrayList<>(Arrays.asList(picture.getAbsolutePath())));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    private static List<String> tabs(JournalActivity a) {
        TabLayout tab = a.findViewById(R.id.tab);
        List<String> out = new ArrayList<>();
        // Reads the tab titles in display order.
        for (int i = 0; i < tab.getTabCount(); i++) out.add(String.valueOf(tab.getTabAt(i).getText()));
        return out;
    }

    @Test
    public void theRoleDecidesTheTabs() {
        as(AccountApi.DEMO_ACCOUNT);
        assertEquals(Arrays.asList("待审核日志", "公开日志", "我的日志"), tabs(journal()));
        as(WORKER);
        assertEquals(Arrays.asList("公开日志", "我的日志"), tabs(journal()));
    }

    @Test
    public void aNewLogWithAPictureGoesForReview() throws Exception {
        // The worker first loads empty lists, pulls them and leaves the screen, which must not
        // crash. They then write a log with one picture.
        as(WORKER);
        pulledAndLeft(a -> a.findViewById(R.id.tv_my_empty).getVisibility() == View.VISIBLE && a.findViewById(R.id.tv_open_empty).getVisibility() == View.VISIBLE);
        JournalActivity j = journal();
        click(j, R.id.log_add);
        LogAddAct add = next(j, LogAddAct.class);
        type(add, R.id.et_content, "今天浇筑了二层楼板");
        click(add, R.id.btn2);
        pickPicture(add, "pic.jpg", "a site photo".getBytes());
        // The picture count reads 1 after the single pick.
        assertEquals("1", text(add, R.id.tv_img_num));
        click(add, R.id.tv_submit);
        waitUntil(() -> "添加成功".equals(toast()));
        JSONObject l = server.table("logs").get(0);
        // Joins type, content, statue and submit_user, so one assertion checks all four. A log
        // added here is stored with type "2" and as pending.
        assertEquals("2/今天浇筑了二层楼板/0/" + WORKER, l.getString("type") + "/" + l.getString("content") + "/"
                + l.getString("statue") + "/" + l.getString("submit_user"));
        // img holds one file reference, whose stored bytes equal the picked file.
        assertArrayEquals("a site photo".getBytes(), server.file(l.getString("img")));
        JSONObject m = server.table("messages").get(0);
        // A review message goes to the project creator with type "1". Its other field is a JSON
        // string whose logid is the new log's id.
        assertEquals(AccountApi.DEMO_ACCOUNT + "/1/" + l.get("id"), m.getString("receiver") + "/" + m.getString("type")
                + "/" + JSONObject.parseObject(m.getString("other")).getString("logid"));
        waitUntil(() -> shown(j, R.id.rc_my_view) == 1);
        assertEquals("今天浇筑了二层楼板", rowText(j, R.id.rc_my_view, 0, R.id.tv_content));
    }

    @Test
    public void aManagerAuditsThePendingLogs() {
        // Two pending logs, with 第二篇 first. Choosing "pass" on row 0 changes its label. Choosing
        // "not pass" on row 1 leaves row 0's choice alone. Confirming with a remark updates only
        // 第二篇.
        as(AccountApi.DEMO_ACCOUNT);
        log(WORKER, "0", "第一篇", "");
        JSONObject second = log(WORKER, "0", "第二篇", "");
        JournalActivity j = journal();
        waitUntil(() -> shown(j, R.id.rc_audited_view) == 2);
        assertEquals("第二篇", rowText(j, R.id.rc_audited_view, 0, R.id.tv_content));
        row(j, R.id.rc_audited_view, 0, R.id.tv_pass).performClick();
        assertEquals("审核通过", rowText(j, R.id.rc_audited_view, 0, R.id.tv_audit));
        row(j, R.id.rc_audited_view, 1, R.id.tv_not_pass).performClick();   // the other row is left in its own choice
        ((TextView) row(j, R.id.rc_audited_view, 0, R.id.ed_pizhu_content)).setText("做得好");
        row(j, R.id.rc_audited_view, 0, R.id.tv_sure).performClick();
        waitUntil(() -> "已审核!".equals(toast()));
        // second is the server's row, so it shows the review that was written.
        assertEquals("1/体验账号/做得好", second.getString("statue") + "/" + second.getString("verifier") + "/" + second.getString("comment"));
        JSONObject m = server.table("messages").get(0);
        // The writer is told with a type "2" message.
        assertEquals(WORKER + "/2", m.getString("receiver") + "/" + m.getString("type"));
        waitUntil(() -> shown(j, R.id.rc_audited_view) == 1);
        assertEquals("第一篇", rowText(j, R.id.rc_audited_view, 0, R.id.tv_content));
        // The remaining row shows its pass and not-pass buttons again, and its confirm bar is
        // hidden.
        assertEquals(View.VISIBLE, row(j, R.id.rc_audited_view, 0, R.id.ll_btn_if_pass).getVisibility());
        assertEquals(View.GONE, row(j, R.id.rc_audited_view, 0, R.id.ll_btn_sure).getVisibility());
    }

    @Test
    public void thePublicListShowsThePassedLogsOfTheProject() {
        // Only the passed log appears in the public list, with the reviewer's name.
        as(WORKER);
        log(WORKER, "1", "通过的", "");
        log(WORKER, "0", "待审的", "");
        JournalActivity j = journal();
        waitUntil(() -> shown(j, R.id.rc_open_view) == 1);
        assertEquals("通过的", rowText(j, R.id.rc_open_view, 0, R.id.tv_content));
        assertEquals("审核人：体验账号", rowText(j, R.id.rc_open_view, 0, R.id.tv_audit_name));
    }

    @Test
    public void myLogsShowTheirReviewState() {
        // Only the worker's own logs are listed, newest first: 通过的, then 被退回的. 别人的 belongs to the
        // demo account. A passed log shows no menu. A rejected log shows its remark.
        as(WORKER);
        log(WORKER, "2", "被退回的", "");
        log(WORKER, "1", "通过的", "");
        log(AccountApi.DEMO_ACCOUNT, "1", "别人的", "");
        JournalActivity j = journal();
        waitUntil(() -> shown(j, R.id.rc_my_view) == 2);
        assertEquals("审核通过", rowText(j, R.id.rc_my_view, 0, R.id.tv_status));
        assertEquals(View.GONE, row(j, R.id.rc_my_view, 0, R.id.image_menu).getVisibility());
        assertEquals("审核未通过", rowText(j, R.id.rc_my_view, 1, R.id.tv_status));
        assertEquals("批注: 看过", rowText(j, R.id.rc_my_view, 1, R.id.tv_pizhu));

        // After a pull, the new pending log comes first, labelled 待审核 and with its menu shown.
        log(WORKER, "0", "待审的", "");   // written on another phone; a pull reloads the list
        for (Fragment f : j.getSupportFragmentManager().getFragments()) if (f instanceof MyJournalFragment) ((MyJournalFragment) f).onRefresh();
        waitUntil(() -> shown(j, R.id.rc_my_view) == 3);
        assertEquals("待审核", rowText(j, R.id.rc_my_view, 0, R.id.tv_status));
        assertEquals(View.VISIBLE, row(j, R.id.rc_my_view, 0, R.id.image_menu).getVisibility());
    }

    /**
     * Deletes through the row menu's popup, then the confirmation dialog.
     */
    private static void deleteFirstOfMyLogs(JournalActivity j) {
        row(j, R.id.rc_my_view, 0, R.id.image_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Opens the edit screen for the first of my logs through the row menu.
     */
    private static EditLog editFirstOfMyLogs(JournalActivity j) {
        row(j, R.id.rc_my_view, 0, R.id.image_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update).performClick();
        EditLog edit = next(j, EditLog.class);
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.et_content));   // where the user types
        return edit;
    }

    @Test
    public void aLogDeletedFromTheRowMenuLeavesEveryList() {
        // The demo account owns both logs. The pending one is listed under mine and for review.
        // The passed one is listed under mine and in public.
        as(AccountApi.DEMO_ACCOUNT);
        log(AccountApi.DEMO_ACCOUNT, "0", "待审的", "");
        log(AccountApi.DEMO_ACCOUNT, "1", "公开的", "");
        Predicate<Activity> loaded = a -> shown(a, R.id.rc_my_view) == 2 && shown(a, R.id.rc_open_view) == 1 && shown(a, R.id.rc_audited_view) == 1;
        pulledAndLeft(loaded);
        JournalActivity j = journal();
        waitUntil(() -> loaded.test(j));
        // Deleting the passed log empties the public list. Deleting the pending one then empties
        // mine and the review list, and the server is left with no logs.
        deleteFirstOfMyLogs(j);   // the newer one: 公开的
        waitUntil(() -> shown(j, R.id.rc_my_view) == 1 && shown(j, R.id.rc_open_view) == 0);
        assertEquals(1, shown(j, R.id.rc_audited_view));
        deleteFirstOfMyLogs(j);
        waitUntil(() -> shown(j, R.id.rc_my_view) == 0 && shown(j, R.id.rc_audited_view) == 0);
        assertTrue(server.table("logs").isEmpty());
    }

    @Test
    public void editingARejectedLogAddsAPictureAndSendsItBack() throws Exception {
        // A rejected log with one old picture is edited. Two pictures are added, making three,
        // then the last is removed. Submitting stores the text and resets the log to pending.
        as(WORKER);
        String old = server.saveFile("old photo".getBytes(), "old.jpg");
        JSONObject l = log(WORKER, "2", "初稿", old);
        JournalActivity j = journal();
        waitUntil(() -> shown(j, R.id.rc_my_view) == 1);
        EditLog edit = editFirstOfMyLogs(j);
        assertEquals("初稿", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "改过的稿");
        pickPicture(edit, "整改后-2.jpg", "new photo".getBytes());
        pickPicture(edit, "dropped.jpg", "dropped photo".getBytes());
        assertEquals("3", text(edit, R.id.tv_img_num));
        // Lets the grid build its child views before child 2 is looked up.
        shadowOf(getMainLooper()).idle();
        ((GridView) edit.findViewById(R.id.gridView)).getChildAt(2).findViewById(R.id.iv_delete).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("2", text(edit, R.id.tv_img_num));
        click(edit, R.id.tv_submit);
        waitUntil(() -> "编辑成功".equals(toast()));
        // img holds comma-separated references: the old picture first, then the new one.
        String[] img = l.getString("img").split(",");
        assertEquals(2, img.length);
        assertEquals(old, img[0]);
        assertArrayEquals("new photo".getBytes(), server.file(img[1]));
        assertEquals("改过的稿/0", l.getString("content") + "/" + l.getString("statue"));
        waitUntil(() -> "改过的稿".equals(rowText(j, R.id.rc_my_view, 0, R.id.tv_content)));
        assertEquals("待审核", rowText(j, R.id.rc_my_view, 0, R.id.tv_status));
    }

    @Test
    public void anEditOfALogDeletedMeanwhileShowsTheServersAnswer() throws Exception {
        // The log is deleted on the server before the edit is submitted. The server's answer is
        // shown as a toast, and the latest dialog is closed.
        as(WORKER);
        JSONObject l = log(WORKER, "2", "初稿", "");
        JournalActivity j = journal();
        waitUntil(() -> shown(j, R.id.rc_my_view) == 1);
        EditLog edit = editFirstOfMyLogs(j);
        pickPicture(edit, "new.jpg", "new photo".getBytes());
        server.delete("logs", x -> x == l);   // on another phone
        click(edit, R.id.tv_submit);
        waitUntil(() -> "日志不存在".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
