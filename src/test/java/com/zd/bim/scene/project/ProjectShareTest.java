/*
 * Covers sharing a project with friends and managing its members: adding shares, cancelling them,
 * and assigning cameras and management rights. Each test opens the share list through openShares,
 * which goes through the detail screen as the demo owner. Rows are picked with tapRow, which also
 * works for rows not yet laid out. Outcomes are checked in the server's shares, messages and
 * permissions tables and on the screens of the other user.
 */
package com.zd.bim.scene.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.project.AddShareMemberActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.ProjectShareActivity;
import com.zd.bim.scene.ui.project.ShareByPeopleActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectPartFragment;

import java.util.Arrays;

import org.junit.Test;

import server.AccountApi;

public class ProjectShareTest extends ProjectTestBase {

    /**
     * Always acts as the demo account, so the project must belong to it for the share button to
     * lead here.
     */
    static ProjectShareActivity openShares(JSONObject p) {
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = ProjectDetailTest.openDetail(p);
        click(detail, R.id.ll_share);
        return next(detail, ProjectShareActivity.class);
    }

    /** Taps a row of a list the way a finger would, on the row view the adapter made. */
    static void tapRow(ListView list, int i) {
        // When the row is not laid out yet, the adapter builds a row view; i is passed as both the
        // position and the item id.
        View row = list.getChildAt(i) != null ? list.getChildAt(i) : list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, i);
    }

    /**
     * A friend row links the demo account to the other user; adding that friend must create a
     * share, leave a type 4 message for them, and show the project in their participated list.
     */
    @Test
    public void addingAFriendSharesTheProjectAndItShowsUpForThem() throws Exception {
        JSONObject other = otherUser();
        JSONObject p = project(demo(), "一号楼");
        JSONObject friend = new JSONObject();
        friend.put("my_account", AccountApi.DEMO_ACCOUNT);
        friend.put("my_friend", other.getString("account"));
        friend.put("remark", "老李");
        server.insert("friends", friend);
        ProjectShareActivity shares = openShares(p);
        waitUntil(() -> shares.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(shares, R.id.btn_add);
        AddShareMemberActivity add = next(shares, AddShareMemberActivity.class);
        ListView friends = add.findViewById(R.id.rc_view);
        waitUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        tapRow(friends, 0);
        click(add, R.id.tv_sure);
        waitUntil(add::isFinishing);
        assertTrue(shown("添加成功"));
        assertTrue(shared(p, other));
        assertNotNull(server.first("messages", m -> m.getString("receiver").equals(other.getString("account")) && "4".equals(m.getString("type"))));

        MainActivity theirs = ProjectListTest.openMain(other.getString("account"));
        clickIn(fragment(theirs, ProjectFragment.class).getView(), R.id.ll_part);
        waitUntil(() -> ProjectListTest.names(theirs, ProjectPartFragment.class).equals(Arrays.asList("一号楼")));
    }

    /**
     * Three friends are listed. Row 0 is checked before a refresh, which brings a new adapter and
     * drops that choice. Row 1 is then checked, but the first submit fails because the project is
     * missing. Tapping row 1 again unchecks it and row 2 is checked, so only the third friend may
     * end up shared.
     */
    @Test
    public void onlyTheFriendsCheckedNowAreAddedAfterARefreshOrAFailedTry() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        JSONObject[] friends = {otherUser(), AccountApi.addUser(server, "13100000002", "王工"), AccountApi.addUser(server, "13100000003", "赵工")};
        for (JSONObject f : friends) {
            JSONObject row = new JSONObject();
            row.put("my_account", AccountApi.DEMO_ACCOUNT);
            row.put("my_friend", f.getString("account"));
            server.insert("friends", row);
        }
        ProjectShareActivity shares = openShares(p);
        click(shares, R.id.btn_add);
        AddShareMemberActivity add = next(shares, AddShareMemberActivity.class);
        ListView list = add.findViewById(R.id.rc_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        tapRow(list, 0);
        ListAdapter before = list.getAdapter();
        add.onRefresh();
        // Waits for a new adapter object, which shows that the refresh has replaced the list.
        waitUntil(() -> list.getAdapter() != before);
        tapRow(list, 1);
        // Removing p works only because the table holds the same object that project() returned,
        // and adding it back restores the row unchanged.
        server.table("projects").remove(p); // the first try fails
        click(add, R.id.tv_sure);
        waitUntil(() -> shown("项目不存在"));
        server.table("projects").add(p);
        tapRow(list, 1);
        tapRow(list, 2);
        click(add, R.id.tv_sure);
        waitUntil(add::isFinishing);
        assertTrue(shared(p, friends[2]));
        assertFalse(shared(p, friends[0]));
        assertFalse(shared(p, friends[1]));
    }

    /**
     * The member list shows the other user's name "李工"; in edit mode a tapped member is cancelled,
     * and a type 5 message is left for them.
     */
    @Test
    public void sharingListShowsMembersAndCancelsTheSelectedOnes() throws Exception {
        JSONObject other = otherUser();
        JSONObject p = project(demo(), "一号楼");
        share(p, other);
        ProjectShareActivity shares = openShares(p);
        ListView members = shares.findViewById(R.id.lv);
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        assertEquals("李工", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_name)).getText().toString());
        click(shares, R.id.tv_edit);
        tapRow(members, 0);
        click(shares, R.id.cancel_pow);
        waitUntil(() -> shown("已取消"));
        assertFalse(shared(p, other));
        assertNotNull(server.first("messages", m -> m.getString("receiver").equals(other.getString("account")) && "5".equals(m.getString("type"))));
    }

    /**
     * Opens the member's assign screen, grants the camera in row 2, then reopens the screen to set
     * management, then again to cancel the share.
     */
    @Test
    public void assignCamerasAndManagementToAMemberThenCancelTheShare() throws Exception {
        JSONObject other = otherUser();
        JSONObject p = project(demo(), "一号楼");
        share(p, other);
        for (String id : new String[]{"C1", "C2"}) {
            JSONObject camera = new JSONObject();
            camera.put("deviceid", id);
            camera.put("name", "门口" + id);
            camera.put("projectid", p.get("id"));
            server.insert("cameras", camera);
        }
        ProjectShareActivity shares = openShares(p);
        ListView members = shares.findViewById(R.id.lv);
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        tapRow(members, 0);
        ShareByPeopleActivity assign = next(shares, ShareByPeopleActivity.class);
        ListView cameras = assign.findViewById(R.id.camera);
        // Three rows are expected for the two cameras stored for the project.
        waitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 3);
        click(assign, R.id.camera_rl);
        tapRow(cameras, 2);
        click(assign, R.id.tv_sure);
        waitUntil(assign::isFinishing);
        assertTrue(shown("分配成功"));
        assertNotNull(server.first("permissions", x -> "C2".equals(x.getString("deviceid")) && other.getString("account").equals(x.getString("account"))));
        // Only the checked camera may produce a permission row; here that is C2, for the member.
        assertEquals(1, server.where("permissions", x -> true).size());

        // Reuses the first screen's intent, so each later screen opens for the same project and
        // member.
        Intent again = new Intent(assign.getIntent());
        ShareByPeopleActivity second = launch(ShareByPeopleActivity.class, again);
        ListView cameras2 = second.findViewById(R.id.camera);
        waitUntil(() -> cameras2.getAdapter() != null && cameras2.getAdapter().getCount() == 3);
        // Row 2 starts checked, showing that the saved permission is loaded back.
        assertTrue(((CheckBox) cameras2.getAdapter().getView(2, null, cameras2).findViewById(R.id.check_box)).isChecked());
        click(second, R.id.iv_del);
        click(second, R.id.tv_sure);
        waitUntil(second::isFinishing);
        // After the iv_del box is set and saved, the detail's manager label names the member.
        assertEquals("管理员:李工", text(ProjectDetailTest.openDetail(p), R.id.tvComment));

        ShareByPeopleActivity third = launch(ShareByPeopleActivity.class, new Intent(again));
        // The iv_del box starts checked, showing that the saved management choice is loaded back.
        waitUntil(() -> ((CheckBox) third.findViewById(R.id.iv_del)).isChecked());
        click(third, R.id.btn_cancle);
        waitUntil(third::isFinishing);
        assertTrue(shown("已取消"));
        assertFalse(shared(p, other));
    }
}
