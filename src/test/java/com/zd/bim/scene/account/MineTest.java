/*
 * Robolectric tests of MainActivity's Mine tab and the screens it opens, run as the cached demo
 * user against the fake server. mineTab fills the login cache and selects the tab. mine, clickMine
 * and mineText then reach views inside MineFragment, and confirm presses the confirm button of the
 * custom dialog whose title matches. Where it can, each test checks the result on screen, in
 * ZCache and in the server's users table. LoginTest reuses clickMine and confirm to log out.
 */
package com.zd.bim.scene.account;

import static android.os.Looper.getMainLooper;
import static com.zd.bim.scene.account.LoginTest.cached;
import static com.zd.bim.scene.account.LoginTest.expectToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.AboutUsActivity;
import com.zd.bim.scene.ui.activity.EditPwdActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.activity.ProfileActivity;
import com.zd.bim.scene.ui.activity.UserManualActivity;
import com.zd.bim.scene.ui.mine.MineFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;

/** The Mine tab and the screens it opens: profile, avatar, change password, help pages, logout. */
public class MineTest extends AppTest {
    static final String DEMO = AccountApi.DEMO_ACCOUNT;

    /** The main screen of the cached demo user, on its Mine tab. */
    static MainActivity mineTab() {
        // The cache must hold the login before launch; otherwise main goes on to the login screen.
        cacheLogin(DEMO, AccountApi.DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.mine);
        return main;
    }

    static View mine(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The lookup is limited to MineFragment's own view; the test fails if that fragment
            // has not been added.
            if (f instanceof MineFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no Mine tab");
    }

    static void clickMine(MainActivity main, int id) {
        mine(main, id).performClick();
        // Idling runs the work the click posted, such as showing a dialog, before the caller looks
        // for it.
        shadowOf(getMainLooper()).idle();
    }

    /** Confirms the shown alert that asks the question. */
    static void confirm(String question) {
        // Walks every dialog Robolectric recorded and acts on the first one that is still showing
        // and whose tv_title equals the question; dialogs without that view are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_title);
            if (d.isShowing() && title != null && question.equals(title.getText().toString())) {
                d.findViewById(R.id.tv_confirm).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no showing dialog asked the question, so the click opened nothing.
        throw new AssertionError("no dialog " + question);
    }

    static String mineText(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserDialsHelpsAndLogsOut() {
        MainActivity main = mineTab();
        assertEquals("体验账号", mineText(main, R.id.tv_name));
        assertEquals(DEMO, mineText(main, R.id.tv_label));
        assertEquals("中", mineText(main, R.id.tv_set_pwd));

        clickMine(main, R.id.ll_phone);
        // Dialling must be confirmed first; only then is the ACTION_DIAL intent with the service
        // number started.
        confirm("拨打客服电话?");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18900000000", dial.getDataString());
        clickMine(main, R.id.ll_version);
        // With the server's version record unchanged, the version row reports that the app is up
        // to date.
        expectToast("当前软件版本为最新版本");

        clickMine(main, R.id.ll_user_manual);
        assertTrue(text(next(main, UserManualActivity.class), R.id.tv_content).contains("我的"));
        clickMine(main, R.id.ll_help);
        assertTrue(text(next(main, AboutUsActivity.class), R.id.tv_version).startsWith("版本号："));
        // The project tab has its own link to the user manual.
        click(main, R.id.project);
        click(main, R.id.tv_user_shouce);
        next(main, UserManualActivity.class);

        click(main, R.id.mine);
        clickMine(main, R.id.bt_go_out);
        confirm("确定退出登录?");
        LoginActivity login = next(main, LoginActivity.class);
        // Logout finishes main as it opens login and sets isLogined to false.
        assertTrue(main.isFinishing());
        assertEquals(false, ZCache.getInstance().get("isLogined", false));
        // Password login with the phone and password the screen fills in from the cache.
        assertEquals("130 0000 0000", text(login, R.id.et_phoneNumber));
        // Nothing is typed: the login uses the phone and password the screen filled in.
        click(login, R.id.btn_psssword_login);
        next(login, MainActivity.class);
        assertEquals(true, ZCache.getInstance().get("isLogined", false));
    }

    @Test
    public void editProfileSavesAndTheMineTabShowsIt() {
        MainActivity main = mineTab();
        clickMine(main, R.id.iv_head);
        ProfileActivity profile = next(main, ProfileActivity.class);
        assertEquals("体验账号", text(profile, R.id.et_name));
        type(profile, R.id.et_name, "李四");
        type(profile, R.id.et_age, "30");
        type(profile, R.id.et_lable, "工程师");
        click(profile, R.id.tv_sex);
        // The sex choice is a list AlertDialog, and clicking item 1 must set the field to "male".
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        sex.getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("男", text(profile, R.id.tv_sex));
        click(profile, R.id.btn_save);
        expectToast("修改成功");

        com.alibaba.fastjson.JSONObject u = AccountApi.user(server, DEMO);
        // Joining the four saved fields compares them in one assertion.
        assertEquals("李四/30/男/工程师", u.getString("name") + "/" + u.getString("age") + "/" + u.getString("sex") + "/" + u.getString("label"));
        assertEquals("李四", cached("name"));
        // The Mine tab shows the new name without being reopened.
        assertEquals("李四", mineText(main, R.id.tv_name));
    }

    @Test
    public void avatarFromAlbumOrCameraIsUploadedAndServed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cacheLogin(DEMO, AccountApi.DEMO_PASSWORD);
        ProfileActivity profile = launch(ProfileActivity.class);

        // An 8 by 8 PNG is written to the app's cache dir, so the album result can point at a real
        // file URI.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(app.getCacheDir(), "head.png");
        try (OutputStream out = new FileOutputStream(file)) {
            png.writeTo(out);
        }

        ShadowActivity.IntentForResult pick = popupChoice(profile, R.id.tv_album);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands the pick back to ProfileActivity as a successful result with the file URI, which
        // makes the screen upload the picture.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        expectToast("更换成功");
        String url = cached("picture_url");
        assertEquals(AccountApi.user(server, DEMO).getString("img"), url);
        // Adding thumb.jpg to the stored URL must serve back the same PNG bytes.
        assertArrayEquals(png.toByteArray(), fetch(url + "thumb.jpg"));

        // The camera choice is tried only after storage and camera permissions are granted, so
        // that it can start the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult shot = popupChoice(profile, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the picture into the file the FileProvider address names.
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            out.write(png.toByteArray());
        }
        // A camera result carries no data intent; the screen must find the picture through the
        // output URI.
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, null);
        expectToast("更换成功");
        // The camera upload gets a new URL, and the URL itself serves the uploaded bytes.
        assertTrue(!url.equals(cached("picture_url")));
        assertArrayEquals(png.toByteArray(), fetch(cached("picture_url")));
    }

    /**
     * Opens the avatar popup through the head image, clicks one of its choices and returns the
     * start-for-result that the choice made; the latest popup window is taken to be that menu.
     */
    static ShadowActivity.IntentForResult popupChoice(ProfileActivity profile, int id) {
        click(profile, R.id.iv_head);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the whole response body of the URL into memory.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenSaves() {
        MainActivity main = mineTab();
        clickMine(main, R.id.ll_pwd);
        EditPwdActivity edit = next(main, EditPwdActivity.class);
        // The checks come in this order: empty old password, weak new password, mismatched repeat,
        // and only then the server's check of the old password.
        click(edit, R.id.bt_save);
        expectToast("原密码不能为空");
        type(edit, R.id.ed_old_pass, "wrong1");
        type(edit, R.id.ed_password, "abcdef");
        click(edit, R.id.bt_save);
        expectToast("密码必须包含字母和数字");
        type(edit, R.id.ed_password, "new123");
        type(edit, R.id.ed_repass, "new124");
        click(edit, R.id.bt_save);
        expectToast("两次输入的密码不一致");
        type(edit, R.id.ed_repass, "new123");
        click(edit, R.id.bt_save);
        // Only this step reaches the server, which refuses wrong1 as the old password.
        expectToast("原密码错误");
        type(edit, R.id.ed_old_pass, AccountApi.DEMO_PASSWORD);
        click(edit, R.id.bt_save);
        expectToast("密码修改成功");
        // A successful change closes the screen and stores the new password both on the server and
        // in ZCache.
        assertTrue(edit.isFinishing());
        assertEquals("new123", AccountApi.user(server, DEMO).getString("pass"));
        assertEquals("new123", cached("password"));
    }
}
