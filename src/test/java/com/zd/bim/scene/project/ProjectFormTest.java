/*
 * Covers the create and edit forms for projects, driven through the main screen's menu and through
 * the detail screen. Typing, picking a cover from the album and submitting are done through
 * ProjectTestBase helpers. Results are checked both in the server store and in the screens that
 * show the project afterwards.
 */
package com.zd.bim.scene.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.project.AddProjectActivity;
import com.zd.bim.scene.ui.project.EditProjectActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.AccountApi;

public class ProjectFormTest extends ProjectTestBase {

    /**
     * Opens the create form from the project tab's "more" popup, checks that an empty name is
     * refused, then submits a full form with a cover.
     */
    @Test
    public void createAProjectWithACoverFromTheMenu() throws Exception {
        MainActivity main = ProjectListTest.openMain(AccountApi.DEMO_ACCOUNT);
        clickIn(fragment(main, ProjectFragment.class).getView(), R.id.tv_more);
        clickIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.lay_crate);
        AddProjectActivity add = next(main, AddProjectActivity.class);
        click(add, R.id.btn_add);
        assertTrue(shown("请输入项目名称"));
        type(add, R.id.et_name, "五号楼");
        type(add, R.id.et_des, "主体施工");
        type(add, R.id.et_pos, "东区");
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.et_name)); // the field typed in last keeps the focus
        click(add, R.id.iv_cover);
        // Answers the album picker with a small file written to the app cache, which stands for
        // the chosen cover.
        pickFromAlbum(add, image("cover.jpg"));
        click(add, R.id.btn_add);
        waitUntil(add::isFinishing);
        assertTrue(shown("创建成功!"));
        JSONObject p = server.first("projects", x -> "五号楼".equals(x.getString("name")));
        assertEquals("主体施工", p.getString("content"));
        assertEquals(AccountApi.DEMO_ACCOUNT, p.getString("create_user"));
        // The cover is expected to be stored as an http address, not as the local file path that
        // was picked.
        assertTrue(p.getString("img").startsWith("http"));
        // The created count on the project tab has to follow the new project without a manual
        // refresh.
        waitUntil(() -> ProjectListTest.count(fragment(main, ProjectFragment.class).getView(), R.id.tv1).equals("1"));
    }

    /**
     * Edits the name alone first, then the description together with a new cover, checking the
     * form, the store and the detail title.
     */
    @Test
    public void editAProjectWithoutAndThenWithANewCover() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = ProjectDetailTest.openDetail(p);
        click(detail, R.id.iv_edit);
        EditProjectActivity edit = next(detail, EditProjectActivity.class);
        // "工地一号" is the position the project() helper gives every project, so this checks that the
        // edit form is filled in from the stored row.
        assertEquals("工地一号", text(edit, R.id.et_pos));
        type(edit, R.id.et_name, "一号楼改");
        click(edit, R.id.btn_update);
        waitUntil(edit::isFinishing);
        assertTrue(shown("项目编辑成功！"));
        // The check reads p itself, so it relies on addProject returning the stored row object
        // that the server's update changes.
        assertEquals("一号楼改", p.getString("name"));
        waitUntil(() -> text(detail, R.id.tv_prjname).equals("一号楼改"));

        // The second edit starts again from the detail, which has to open a fresh form after the
        // first one finished.
        click(detail, R.id.iv_edit);
        EditProjectActivity again = next(detail, EditProjectActivity.class);
        type(again, R.id.et_des, "新描述");
        click(again, R.id.iv_cover);
        pickFromAlbum(again, image("new-cover.jpg"));
        click(again, R.id.btn_update);
        waitUntil(again::isFinishing);
        assertEquals("新描述", p.getString("content"));
        // Only checks that the image field is set and not empty.
        assertNotNull(p.getString("img"));
        assertNotEquals("", p.getString("img"));
    }
}
