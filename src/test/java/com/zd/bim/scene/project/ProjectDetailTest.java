/*
 * Drives the project detail screen as a logged-in user and checks what it shows, who may edit it,
 * and what its delete, share and QR-code buttons do. Each test first puts users, projects, shares
 * or cameras straight into the test server's store. It then opens the detail through openDetail,
 * which waits for the project's name so that later checks see loaded data. openDetail is also
 * reused by the form and share tests to reach their screens.
 */
package com.zd.bim.scene.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.project.ProInfoAct;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.AccountApi;

public class ProjectDetailTest extends ProjectTestBase {

    /**
     * Starts the detail with the project id as a string extra named "projectid", whatever type the
     * stored id has.
     */
    static ProjectDetailActivity openDetail(JSONObject project) {
        ProjectDetailActivity detail = launch(ProjectDetailActivity.class,
                new Intent().putExtra("projectid", String.valueOf(project.get("id"))));
        // The title matching the stored name shows that the detail request has answered; checking
        // other fields before that could read empty views.
        waitUntil(() -> text(detail, R.id.tv_prjname).equals(project.getString("name")));
        return detail;
    }

    /**
     * The owner, logged in as the demo account, sees one camera and the edit button; the shared
     * member sees neither edit nor share controls.
     */
    @Test
    public void detailShowsTheProjectAndItsCountsAndHidesEditingFromAMember() throws Exception {
        JSONObject other = otherUser();
        JSONObject p = project(demo(), "一号楼");
        JSONObject camera = new JSONObject();
        camera.put("deviceid", "C1");
        camera.put("name", "大门");
        camera.put("projectid", p.get("id"));
        server.insert("cameras", camera);
        share(p, other);
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = openDetail(p);
        // The expected text comes from the project() helper, which stores the name followed by
        // "的描述" as the description.
        assertEquals("一号楼的描述", text(detail, R.id.tv_des));
        assertEquals("1个", text(detail, R.id.camera_number));
        assertEquals("管理员:体验账号", text(detail, R.id.tvComment));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_edit).getVisibility());

        cacheLogin(other.getString("account"), "");
        ProjectDetailActivity asMember = openDetail(p);
        assertEquals(View.GONE, asMember.findViewById(R.id.iv_edit).getVisibility());
        // The share row is INVISIBLE rather than GONE, so it still takes its space in the layout.
        assertEquals(View.INVISIBLE, asMember.findViewById(R.id.ll_share).getVisibility());
    }

    /**
     * Deleting needs the confirm dialog; the test then expects the screen to finish, a toast, and
     * the row to be gone from the server store.
     */
    @Test
    public void deletingFromTheDetailRemovesTheProjectAndCloses() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = openDetail(p);
        click(detail, R.id.iv_del);
        confirm();
        waitUntil(detail::isFinishing);
        assertTrue(shown("删除成功"));
        assertNull(server.first("projects", x -> x.get("id").equals(p.get("id"))));
    }

    @Test
    public void shareSendsTheQrImageOfTheProject() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = openDetail(p);
        click(detail, R.id.iv_share);
        // The share click must ask for exactly one permission, storage writing, before anything is
        // sent.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Drains the started-activity queue so the next entry read below is the share chooser, not
        // the permission dialog.
        shadowOf(detail).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is set on the application first and then handed to the screen's callback by
        // hand, as a real dialog would do.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent[] started = new Intent[1];
        // Each getNextStartedActivity call removes the intent it returns, so the one-element array
        // keeps the chooser intent from the call that first finds it.
        waitUntil(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Intent chooser = started[0];
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zd.plg.UpdateProvider", image.getAuthority());
        assertTrue(image.getPath().endsWith("BIM_SHARE_PIC.jpg"));
    }

    /**
     * The QR-code button opens the project card with the name and manager label, and passes the
     * stored code_img through the "prjCode_img" extra.
     */
    @Test
    public void qrCodeOpensTheProjectCard() throws Exception {
        JSONObject p = project(demo(), "一号楼");
        cacheLogin(AccountApi.DEMO_ACCOUNT, AccountApi.DEMO_PASSWORD);
        ProjectDetailActivity detail = openDetail(p);
        click(detail, R.id.iv_qrcode);
        ProInfoAct card = next(detail, ProInfoAct.class);
        assertEquals("一号楼", text(card, R.id.tv_name));
        assertEquals("管理员:体验账号", text(card, R.id.tv_level));
        assertEquals(p.getString("code_img"), card.getIntent().getStringExtra("prjCode_img"));
    }
}
