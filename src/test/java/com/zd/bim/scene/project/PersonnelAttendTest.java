/*
 * Tests of adding and editing project personnel and of their attendance screens, built on
 * ProjectTestBase. inProject() creates a demo project, logs in and caches its id. person() inserts
 * a member with three saved photos, plus one attendance row for each clock time given. The tests
 * then drive the add form's three-photo limit, the edit screen, the day list of who came and the
 * per-person month detail, checking screen text and server rows.
 */
package com.zd.bim.scene.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.activity.PhotoActivity;
import com.zd.bim.scene.ui.project.AddPersonnelActivity;
import com.zd.bim.scene.ui.project.AttendInfoActActivity;
import com.zd.bim.scene.ui.project.EditPersonnelAct;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import server.AccountApi;

public class PersonnelAttendTest extends ProjectTestBase {

    /**
     * Creates the project, logs in the demo account and caches the project id as a string.
     */
    static JSONObject inProject() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ZCache.getInstance().put("projectid", String.valueOf(p.get("id")));
        return p;
    }

    /**
     * Inserts a member with three photo references as a JSON array and a fixed registration time.
     * The row's id is read after the insert, so insert is expected to set it on this object.
     */
    static JSONObject person(JSONObject p, String name, String... clocks) {
        JSONObject row = new JSONObject();
        row.put("name", name);
        row.put("tele", "13900000000");
        row.put("position", "钢筋工");
        row.put("projectid", String.valueOf(p.get("id")));
        row.put("img", new JSONArray(Arrays.asList(server.saveFile(new byte[]{1}, "a.jpg"),
                server.saveFile(new byte[]{2}, "b.jpg"), server.saveFile(new byte[]{3}, "c.jpg"))).toJSONString());
        row.put("time", "2026-01-05 08:00:00");
        server.insert("personnel", row);
        for (String t : clocks) {
            JSONObject a = new JSONObject();
            a.put("projectid", p.get("id"));
            a.put("personnelid", row.get("id"));
            a.put("name", name);
            a.put("time", t);
            server.insert("attendance", a);
        }
        return row;
    }

    static int photos(AddPersonnelActivity add) {
        GridView grid = add.findViewById(R.id.gridView);
        // Reports 0 before the grid has an adapter.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void addPersonnelWithThreeFacePhotos() throws Exception {
        JSONObject p = inProject();
        AddPersonnelActivity add = launch(AddPersonnelActivity.class);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phoneNumber, "13911112222");
        type(add, R.id.et_post, "木工");
        click(add, R.id.iv_cover);
        pickFromAlbum(add, image("f1.jpg"), image("f2.jpg"), image("f3.jpg"));
        assertTrue(add.findViewById(R.id.btn_add).isEnabled());
        click(add, R.id.btn_add);
        waitUntil(add::isFinishing);
        assertTrue(shown("添加成功"));
        JSONObject row = server.first("personnel", x -> "王五".equals(x.getString("name")));
        assertEquals(String.valueOf(p.get("id")), row.getString("projectid"));
        assertEquals("13911112222", row.getString("tele"));
        assertEquals(3, JSONArray.parseArray(row.getString("img")).size());
    }

    @Test
    public void noMoreThanThreePhotosAreKept() throws Exception {
        inProject();
        AddPersonnelActivity add = launch(AddPersonnelActivity.class);
        click(add, R.id.iv_cover);
        pickFromAlbum(add, image("f1.jpg"), image("f2.jpg"));
        assertEquals(2, photos(add));
        click(add, R.id.iv_cover);
        pickFromAlbum(add, image("f3.jpg"), image("f4.jpg"));
        assertTrue(shown("只能添加三张"));
        assertEquals(2, photos(add));
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        click(add, R.id.iv_cover);
        pickFromAlbum(add, image("f3.jpg"));
        assertEquals(3, photos(add));
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        type(add, R.id.et_name, "王五"); // the name and phone after the photos
        type(add, R.id.et_phoneNumber, "13911112222");
        assertTrue(add.findViewById(R.id.btn_add).isEnabled());
        click(add, R.id.iv_cover);
        pickFromAlbum(add, image("f4.jpg"));
        assertTrue(shown("太多了"));
        assertEquals(3, photos(add));
        GridView grid = add.findViewById(R.id.gridView);
        // getView with a null convertView builds a fresh row for photo 0, and its delete button is
        // clicked.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        // The name is typed again after the delete, and the button is then disabled with two
        // photos.
        type(add, R.id.et_name, "王五六");
        assertEquals(2, photos(add));
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
    }

    @Test
    public void aMonthWithoutSignInsShowsThePersonEvenOnceTheyAreGone() throws Exception {
        JSONObject row = person(inProject(), "李四");
        // img becomes a single reference instead of a JSON array.
        row.put("img", server.saveFile(new byte[]{4}, "d.jpg")); // one photo, not a list
        AttendBean bean = JSON.parseObject(row.toJSONString(), AttendBean.class);
        // sign carries the person's id.
        bean.setSign(String.valueOf(row.get("id")));
        AttendInfoActActivity month = launch(AttendInfoActActivity.class, new Intent().putExtra("bean", bean));
        waitUntil(() -> text(month, R.id.tv_post).equals("钢筋工"));
        // The second launch uses the same bean, and the post is still shown from it.
        server.delete("personnel", x -> x == row); // the server then has no record at all for the month
        AttendInfoActActivity gone = launch(AttendInfoActActivity.class, new Intent().putExtra("bean", bean));
        waitUntil(() -> text(gone, R.id.tv_post).equals("钢筋工"));
    }

    @Test
    public void editPersonnelShowsThePhotosFromTheTappedOneAndSaves() throws Exception {
        JSONObject row = person(inProject(), "赵六");
        MyFriends shown = JSON.parseObject(row.toJSONString(), MyFriends.class);
        Intent intent = new Intent();
        intent.putExtra("MyFriends", shown);
        EditPersonnelAct edit = launch(EditPersonnelAct.class, intent);
        assertEquals("钢筋工", text(edit, R.id.et_post));
        click(edit, R.id.iv_two);
        PhotoActivity photo = next(edit, PhotoActivity.class);
        assertEquals("2/3", text(photo, R.id.tv_num));
        type(edit, R.id.et_post, "班组长");
        click(edit, R.id.tv_finish);
        waitUntil(edit::isFinishing);
        assertTrue(shown("修改成功"));
        assertEquals("班组长", row.getString("position"));
    }

    @Test
    public void dailyListMarksWhoCameAndOpensOnePersonsMonth() throws Exception {
        JSONObject p = inProject();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Picks another day of the same month: the 1st, or the 2nd when today is the 1st. Example:
        // "2026-03-15" gives "2026-03-" + "01".
        String otherDay = today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01");
        // 张三 signs in and out today and signs once on otherDay. His month is expected to show one
        // regular day and one error day.
        person(p, "张三", today + " 07:58:00", today + " 17:30:00", otherDay + " 08:01:00");
        person(p, "李四").put("img", server.saveFile(new byte[]{4}, "d.jpg")); // one photo, not a list
        ProPeoAttendActivity list = launch(ProPeoAttendActivity.class, new Intent().putExtra("projectid", String.valueOf(p.get("id"))));
        RecyclerView rows = list.findViewById(R.id.rc_view);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Unchecked cast, so holders can be created and bound by hand with view type 0.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, 1);
        // 李四 has no clock today and is marked as not present. 张三 is marked normal.
        assertEquals("未到场", ((TextView) holder.itemView.findViewById(R.id.flag)).getText().toString());
        adapter.bindViewHolder(holder, 0);
        assertEquals("正常", ((TextView) holder.itemView.findViewById(R.id.flag)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.lay_come).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.text_err).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals("李四", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());

        // Measures and lays out with fixed bounds, so a holder exists for position 0 and can be
        // clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AttendInfoActActivity month = next(list, AttendInfoActActivity.class);
        waitUntil(() -> text(month, R.id.reg_time).equals("1天") && text(month, R.id.err_time).equals("1天"));
        assertEquals("张三到场明细", text(month, R.id.title_name));
        assertEquals("钢筋工", text(month, R.id.tv_post));
        // The month before holds no sign-ins, so both counts become 0 days.
        click(month, R.id.last_month); // a month before the first sign-in
        waitUntil(() -> text(month, R.id.reg_time).equals("0天") && text(month, R.id.err_time).equals("0天"));
    }
}
