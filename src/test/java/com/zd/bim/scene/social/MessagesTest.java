/*
 * Covers the message list and message detail screens. Share and log notices are seeded into the
 * messages store through SocialApi; the tests then open, read, delete and audit them, checking
 * both the screens and the store. Each message's sign field tracks reading, with 1 for read and 0
 * for unread as the assertions use them. A log notice points at a logs row through a logid in its
 * payload. Several checks read fields from the JSONObject the store returned, so they see changes
 * the app makes later.
 */
package com.zd.bim.scene.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.message.MessageDetailActivity;
import com.zd.bim.scene.ui.message.MessageListActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.SocialApi;

public class MessagesTest extends SocialTestBase {
    /**
     * The sender of every seeded message, created on first use. JUnit builds a fresh test instance
     * per test, so each test adds this user once.
     */
    private JSONObject sender;

    private JSONObject shareMessage(String projectName) {
        if (sender == null) sender = user("13800000005", "钱七");
        // Type 4 marks a share notice, which SearchTest also checks for shares. The last argument,
        // empty here, is the payload that log notices fill.
        return SocialApi.message(server, ME, sender, 4, 1, projectName, projectName + "的说明", "");
    }

    private JSONObject logMessage(Object logid) {
        if (sender == null) sender = user("13800000005", "钱七");
        // Type 1 with a JSON payload naming the log; the id is quoted, so an id of 7 gives
        // {"logid":"7"}.
        return SocialApi.message(server, ME, sender, 1, 1, "滨江大桥", "提交了日志", "{\"logid\":\"" + logid + "\"}");
    }

    /**
     * Waits until the list has an adapter with exactly rows entries. This list has no footer, so
     * the count equals the number of messages. The activity is returned so calls can be chained.
     */
    private static MessageListActivity list(MessageListActivity a, int rows) {
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv)).getAdapter() != null
                && ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount() == rows);
        return a;
    }

    /**
     * True when no message has a sign other than 1, which also holds for an empty table.
     */
    private static boolean allRead() {
        return server.where("messages", m -> !"1".equals(m.getString("sign"))).isEmpty();
    }

    @Test
    public void messageListOpensAShareNoticeAndMarksItRead() {
        login();
        shareMessage("滨江大桥");
        JSONObject newest = shareMessage("跨海隧道");
        // Both notices are unread. The later share is expected at row 0, with its unread mark
        // visible.
        MessageListActivity a = list(launch(MessageListActivity.class), 2);
        ListView lv = a.findViewById(R.id.lv);
        View first = row(lv, 0);
        assertEquals("共享了项目", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_msg_state).getVisibility());
        clickRow(lv, 0);
        MessageDetailActivity d = next(a, MessageDetailActivity.class);
        assertEquals("为你共享了项目", text(d, R.id.tv_msg_title));
        assertEquals("项目名称 : 跨海隧道", text(d, R.id.tv_prj_name));
        assertEquals("钱七", text(d, R.id.tv_name));
        // Opening the notice must set sign to 1 on that message only, so one of the two stays at
        // 0.
        waitUntil(() -> "1".equals(newest.getString("sign")));
        assertEquals(1, server.where("messages", m -> "0".equals(m.getString("sign"))).size());
    }

    @Test
    public void markAllReadThenLeavingClearsTheBadge() {
        login();
        shareMessage("滨江大桥");
        shareMessage("跨海隧道");
        MainActivity main = launch(MainActivity.class);
        View projects = null;
        // The project tab's view holds the unread badge and the link to the message list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProjectFragment) projects = f.getView();
        View badge = projects.findViewById(R.id.iv_msg_state);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        clickIn(projects, R.id.tv_msg);
        MessageListActivity a = list(next(main, MessageListActivity.class), 2);
        // Mark-all-read asks for confirmation before the store changes.
        click(a, R.id.iv_read);
        confirm();
        assertEquals("已全部标记已读", toast());
        waitUntil(MessagesTest::allRead);
        // Going back finishes the list, after which the main screen's badge hides because nothing
        // is unread.
        click(a, R.id.iv_back);
        waitUntil(() -> badge.getVisibility() == View.GONE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theListSocketReportsAFailureReopensOnAPullAndClosesWithTheScreen() throws Exception {
        login();
        shareMessage("滨江大桥");
        // The real token is kept aside and a wrong one cached. The list's first load then fails
        // with the network-delay toast, and no progress dialog is left showing.
        Object token = ZCache.getInstance().get("token", "");
        ZCache.getInstance().put("token", "stale");
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity a = c.get();
        waitUntil(() -> "网络延迟,请稍后重试!".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the token restored, a pull after the socket has reported closing loads the single
        // notice.
        ZCache.getInstance().put("token", token);
        a.onClosed(null, 1001, "going away"); // as the socket reports a server that went away
        a.onRefresh();
        list(a, 1);
        // The list screen does not consume a volume key, so onKeyDown returns false.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        c.pause().stop().destroy();
        // The private client field is read by reflection; it must become null after the screen is
        // destroyed.
        java.lang.reflect.Field client = MessageListActivity.class.getDeclaredField("client");
        client.setAccessible(true);
        waitUntil(() -> { // onClosed clears it once the socket is closed
            try {
                return client.get(a) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void deleteOneMessageThenClearAll() {
        login();
        shareMessage("滨江大桥");
        shareMessage("跨海隧道");
        shareMessage("城东地铁");
        MessageListActivity a = list(launch(MessageListActivity.class), 3);
        // The delete item in row 0 removes one notice from both the list and the store with no
        // dialog, unlike clear-all below, which needs confirm().
        clickIn(row(a.findViewById(R.id.lv), 0), R.id.tv_delete);
        list(a, 2);
        assertEquals("删除成功!", toast());
        assertEquals(2, server.table("messages").size());
        click(a, R.id.iv_del);
        confirm();
        waitUntil(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.table("messages").isEmpty());
    }

    /**
     * Inserts a log in project 1, written by the sender for a project ME created. Statue 0 is the
     * state the audit tests start from, and a pass turns it into 1.
     */
    private JSONObject log(String statue) {
        JSONObject l = new JSONObject();
        l.put("projectid", "1");
        l.put("type", "1");
        l.put("content", "浇筑三层楼板");
        l.put("img", "");
        l.put("time", "2026-12-01 10:00:00");
        l.put("user_name", "钱七");
        l.put("userimg", "");
        l.put("verifier", "");
        l.put("reviewTime", "");
        l.put("comment", "");
        l.put("statue", statue);
        l.put("proname", "滨江大桥");
        l.put("create_user", ME);
        l.put("submit_user", "13800000005");
        return server.insert("logs", l);
    }

    @Test
    public void logMessageShowsTheLogToReviewAndADeletedLogCloses() {
        login();
        JSONObject log = log("0");
        logMessage(log.get("id"));
        MessageListActivity a = list(launch(MessageListActivity.class), 1);
        clickRow(a.findViewById(R.id.lv), 0);
        MessageDetailActivity d = next(a, MessageDetailActivity.class);
        waitUntil(() -> "待审核日志".equals(text(d, R.id.tv_msg_title)));
        assertEquals("浇筑三层楼板", text(d, R.id.tv_log));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_whether_pass).getVisibility());

        // Removes every log but keeps the notice, so reopening the same row finds its log gone and
        // the detail screen closes itself.
        server.delete("logs", l -> true);
        clickRow(a.findViewById(R.id.lv), 0);
        MessageDetailActivity gone = next(a, MessageDetailActivity.class);
        waitUntil(gone::isFinishing);
        assertEquals("该日志已被删除!", toast());
    }

    @Test
    public void auditALogFromItsMessage() {
        login();
        JSONObject log = log("0");
        logMessage(log.get("id"));
        MessageListActivity a = list(launch(MessageListActivity.class), 1);
        clickRow(a.findViewById(R.id.lv), 0);
        MessageDetailActivity d = next(a, MessageDetailActivity.class);
        waitUntil(() -> "待审核日志".equals(text(d, R.id.tv_msg_title)));
        // Passing opens a comment box. Confirming stores the review and notifies the submitter,
        // which shows up as a new message to the submitter's number.
        click(d, R.id.tv_pass);
        type(d, R.id.ed_pizhu_content, "质量合格");
        click(d, R.id.tv_confirm);
        waitUntil(() -> "已审核!".equals(toast()));
        assertEquals("质量合格", text(d, R.id.tv_pizhu_content));
        assertEquals("1", log.getString("statue"));
        waitUntil(() -> !server.where("messages", m -> "13800000005".equals(m.getString("receiver"))).isEmpty());
    }
}
