/*
 * Tests two search screens. SearchActivity, opened with flag 1 and a project, looks up a phone
 * number and shares the project with the person found, or invites an unknown number. It refuses
 * your own number, the project creator and malformed numbers. SearchAct searches projects,
 * cameras, cars and friends by one keyword and opens the matching detail screen from each result.
 * Results sit in RecyclerViews, so rows are reached only after a forced layout.
 */
package com.zd.bim.scene.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.activity.SearchActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.car.CarDetailActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.search.SearchAct;

import org.junit.Test;


public class SearchTest extends SocialTestBase {

    /** SearchActivity as AddShareMemberActivity opens it for a project. */
    private static SearchActivity shareSearch(JSONObject project) {
        // Flag 1, plus the project's id and name taken from the stored row.
        Bundle b = new Bundle();
        b.putInt("flag", 1);
        b.putString("projectid", project.getString("id"));
        b.putString("projectName", project.getString("name"));
        return launch(SearchActivity.class, new Intent().putExtras(b));
    }

    private static void search(SearchActivity a, String phone) {
        // Types the number and taps the search text; refusal checks read the toast straight after
        // this returns.
        type(a, R.id.et_search, phone);
        click(a, R.id.tv_search);
    }

    /** The first row of a result list, once it is there and laid out. */
    private static View first(View root, int rcId) {
        // A RecyclerView creates view holders only while it lays out, so without measure and
        // layout findViewHolderForAdapterPosition would return null. The width is fixed at 1080
        // and the height may grow to 1920, enough for row 0.
        RecyclerView rc = root.findViewById(rcId);
        waitUntil(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() > 0);
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, rc.getMeasuredHeight());
        return rc.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void shareAProjectWithAPersonOrInviteANewNumber() {
        login();
        user("13800000007", "孙八");
        // The project belongs to ME, so sharing it with the second user is allowed.
        JSONObject p = project("滨江大桥", ME);
        SearchActivity a = shareSearch(p);
        search(a, "13800000007");
        View row = first(a.getWindow().getDecorView(), R.id.rc);
        // A registered user's row offers the share button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_search).getVisibility());
        clickIn(row, R.id.bt_search);
        waitUntil(a::isFinishing);
        assertEquals("分享成功", toast());
        // Exactly one share must link the account to the project id, and exactly one type-4 notice
        // must name the project for the new member.
        assertEquals(1, server.where("shares", s -> "13800000007".equals(s.getString("account"))
                && s.getIntValue("projectid") == p.getIntValue("id")).size());
        assertEquals(1, server.where("messages", m -> "13800000007".equals(m.getString("receiver"))
                && "4".equals(m.getString("type")) && "滨江大桥".equals(m.getString("project_name"))).size());

        SearchActivity again = shareSearch(p);
        // A number with no user gives an invite row instead, and the stored invite carries the
        // project's name.
        search(again, "13900000001");
        View invite = first(again.getWindow().getDecorView(), R.id.rc);
        clickIn(invite, R.id.bt_add);
        waitUntil(() -> "已邀请".equals(toast()));
        assertEquals("滨江大桥", server.table("invites").get(0).getString("proname"));
    }

    @Test
    public void yourselfTheCreatorAndAWrongNumberAreRefused() {
        login();
        // The project is created by a third number, which is also cached as the creator so the
        // screen can refuse it.
        JSONObject p = project("滨江大桥", "13800000008");
        ZCache.getInstance().put("create_user_tel", "13800000008"); // as ProjectDetailActivity leaves it
        SearchActivity a = shareSearch(p);
        // The toasts are read straight after each tap, without polling.
        search(a, ME);
        assertEquals("您不能添加自己", toast());
        search(a, "13800000008");
        assertEquals("您不能添加项目创建人", toast());
        // A seven-digit number fails the format check, and none of the three searches leaves a
        // share row.
        search(a, "1380000");
        assertEquals("请填入正确的手机号", toast());
        assertTrue(server.table("shares").isEmpty());
    }

    @Test
    public void globalSearchShowsEachKindOpensResultsAndMore() {
        login();
        // Five projects, one camera and one car in the first project, and a friend whose remark
        // holds the keyword, so every result section has something to show.
        JSONObject p1 = project("桥梁1标段", ME);
        for (int i = 2; i <= 5; i++) project("桥梁" + i + "标段", ME);
        JSONObject cam = new JSONObject();
        cam.put("name", "桥头摄像头");
        cam.put("deviceid", "D001");
        cam.put("projectid", p1.getString("id"));
        cam.put("pos", "桥头");
        cam.put("status", "1");
        server.insert("cameras", cam);
        JSONObject car = new JSONObject();
        car.put("name", "桥梁运输车");
        car.put("car_num", "浙A12345");
        car.put("deviceid", "G001");
        car.put("projectid", p1.getString("id"));
        car.put("sub_type", 1);
        car.put("car_state", 0);
        server.insert("cars", car);
        friend("13800000001", "张三", "桥梁组老张");

        // Searched through the "more" links: the search icon and ENTER hide the keyboard of getCurrentFocus(),
        // which stays null under Robolectric (SearchAct.onclick NPE), so they are not used here.
        SearchAct a = launch(SearchAct.class);
        View root = a.getWindow().getDecorView();
        type(a, R.id.et_content, "桥");
        // Opening the projects' more link lists all five and marks the section exhausted. The
        // camera section stays hidden until its own link is used.
        click(a, R.id.tv_more_project_create);
        waitUntil(() -> "没有更多了".equals(text(a, R.id.tv_more_project_create)));
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.rc_project_create)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_camera).getVisibility());
        // Tapping the first project opens its detail, with the project id as a string extra.
        clickIn(first(root, R.id.rc_project_create), R.id.ll_item);
        Intent i = started(a);
        assertEquals(ProjectDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(p1.getString("id"), i.getStringExtra("projectid"));
        click(a, R.id.tv_more_camera);
        // A camera result opens the camera list of its project, named in the projectname extra.
        clickIn(first(root, R.id.rc_camera), R.id.ll_item);
        i = started(a);
        assertEquals(CameraListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("桥梁1标段", i.getStringExtra("projectname"));
        click(a, R.id.tv_more_car);
        // A car result passes the Car under data inside a bundle, and that Car carries the plate
        // number.
        clickIn(first(root, R.id.rc_car), R.id.ll_item);
        i = started(a);
        assertEquals(CarDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("浙A12345", ((Car) i.getBundleExtra("data").getSerializable("car")).getCar_num());
        click(a, R.id.tv_more_friends);
        // A friend result opens the contact detail, titled with the remark rather than the name.
        clickIn(first(root, R.id.rc_friends), R.id.ll_item);
        ContactInfoActivity info = next(a, ContactInfoActivity.class);
        waitUntil(() -> "桥梁组老张".equals(text(info, R.id.tv_name)));
    }

    @Test
    public void theMoreLinkFollowsEachNewSearch() {
        login();
        // Five projects match. The first search shows the more link, and opening it exhausts the
        // list.
        for (int i = 1; i <= 5; i++) project("桥梁" + i + "标段", ME);
        SearchAct a = launch(SearchAct.class);
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.et_content)); // the search icon hides its keyboard
        type(a, R.id.et_content, "桥");
        click(a, R.id.iv_search);
        waitUntil(() -> a.findViewById(R.id.tv_more_project_create).getVisibility() == View.VISIBLE);
        assertEquals("查看更多", text(a, R.id.tv_more_project_create));
        click(a, R.id.tv_more_project_create);
        waitUntil(() -> "没有更多了".equals(text(a, R.id.tv_more_project_create)));
        // Searching the same word again resets the link's text and enables it.
        click(a, R.id.iv_search);
        waitUntil(() -> "查看更多".equals(text(a, R.id.tv_more_project_create)));
        assertTrue(a.findViewById(R.id.tv_more_project_create).isEnabled());
        // A keyword that matches only the first project hides the link, as there is nothing more
        // to show.
        type(a, R.id.et_content, "桥梁1");
        click(a, R.id.iv_search);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rc_project_create)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_more_project_create).getVisibility());
    }

    @Test
    public void emptySearchShowsTheTagPanel() {
        login();
        project("桥梁1标段", ME);
        SearchAct a = launch(SearchAct.class);
        // The keyword first fills the project section, so the empty search below has results to
        // clear.
        type(a, R.id.et_content, "桥");
        click(a, R.id.tv_more_project_create);
        waitUntil(() -> a.findViewById(R.id.ll_prj_create).getVisibility() == View.VISIBLE);
        // Clearing the field changes the tip at once. The more link, used with an empty keyword,
        // then reports no results, shows the tag panel and hides the project section.
        type(a, R.id.et_content, "");
        assertEquals("搜索指定内容", text(a, R.id.tv_tip));
        click(a, R.id.tv_more_project_create);
        waitUntil(() -> "没有搜索到任何结果".equals(text(a, R.id.tv_tip)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tag).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_prj_create).getVisibility());
    }
}
