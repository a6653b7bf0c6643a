package com.zd.bim.scene.project;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.zd.bim.scene.R;
import com.zd.bim.scene.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.ProjectApi;

/** Users, projects and shares in the store, and the picker and dialog steps the project screens share. */
abstract class ProjectTestBase extends AppTest {

    static JSONObject demo() {
        return AccountApi.user(server, AccountApi.DEMO_ACCOUNT);
    }

    static JSONObject otherUser() {
        return AccountApi.addUser(server, "13100000001", "李工");
    }

    static JSONObject project(JSONObject owner, String name) throws Exception {
        return ProjectApi.addProject(server, owner, name, name + "的描述", "工地一号", "");
    }

    static void share(JSONObject project, JSONObject user) {
        JSONObject sh = new JSONObject();
        sh.put("projectid", project.get("id"));
        sh.put("account", user.getString("account"));
        sh.put("manage", 0);
        server.insert("shares", sh);
    }

    static boolean shared(JSONObject project, JSONObject user) {
        return server.first("shares", x -> x.get("projectid").equals(project.get("id"))
                && x.getString("account").equals(user.getString("account"))) != null;
    }

    /** Whether the toast was shown (screens of earlier steps may toast after it). */
    static boolean shown(String text) {
        return ShadowToast.showedToast(text);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Clicks the confirm button of the dialog_alert dialog on top. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A picture file as the gallery would give it. */
    static String image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("photo " + name).getBytes());
        }
        return f.getAbsolutePath();
    }

    /** Taps "album" in the open bottom popup and answers the picker the screen starts with the files. */
    static void pickFromAlbum(Activity a, String... paths) {
        clickIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_album);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, new ArrayList<>(Arrays.asList(paths))));
        shadowOf(getMainLooper()).idle();
    }
}
