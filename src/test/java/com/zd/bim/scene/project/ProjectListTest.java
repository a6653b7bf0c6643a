/*
 * Exercises the project tab of the main screen: its created and participated counts, the two lists
 * with pull refresh, the unread-message dot, joining by scanned QR code, and the row edit and
 * delete actions. Each test builds its data in the server store and logs in through openMain. It
 * then reads screen state through count, names and row, which look into the fragments hosted by
 * MainActivity. Scanning is simulated by scan: it takes the scanner intent the screen started,
 * runs ScannerActivity with a given text, and hands its result back to the host.
 */
package com.zd.bim.scene.project;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.project.EditProjectActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectCreatFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectPartFragment;
import com.zxing.ScannerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.AccountApi;
import server.SocialApi;

public class ProjectListTest extends ProjectTestBase {

    /**
     * Expects the created count tv1 and the participated count tv2, newest created project first,
     * and the dot shown for the type 4 message about the shared project.
     */
    @Test
    public void projectTabCountsBothListsRefreshesAndShowsTheUnreadDot() throws Exception {
        JSONObject me = demo(), other = otherUser();
        project(me, "一号楼");
        project(me, "二号楼");
        JSONObject theirs = project(other, "三号楼");
        share(theirs, me);
        // A type 4 message to the demo account about "三号楼" is what the unread dot is expected to
        // react to.
        SocialApi.message(server, me.getString("account"), other, 4, theirs.get("id"), "三号楼", "共享", "");
        MainActivity main = openMain(AccountApi.DEMO_ACCOUNT);
        View tab = fragment(main, ProjectFragment.class).getView();
        waitUntil(() -> count(tab, R.id.tv1).equals("2") && count(tab, R.id.tv2).equals("1"));
        waitUntil(() -> tab.findViewById(R.id.iv_msg_state).getVisibility() == View.VISIBLE);
        waitUntil(() -> names(main, ProjectCreatFragment.class).equals(Arrays.asList("二号楼", "一号楼")));

        // The new project is added on the server only, so it can only appear after the refresh
        // call.
        project(me, "四号楼");
        fragment(main, ProjectCreatFragment.class).onRefresh();
        waitUntil(() -> count(tab, R.id.tv1).equals("3"));

        ProjectCreatFragment creat = fragment(main, ProjectCreatFragment.class);
        creat.onRefresh(); // and the list is left within the second the refresh waits
        clickIn(tab, R.id.ll_part);
        // Switching to the participated tab must unregister the created list from EventBus while
        // it is hidden.
        assertFalse(EventBus.getDefault().isRegistered(creat));
        waitUntil(() -> names(main, ProjectPartFragment.class).equals(Arrays.asList("三号楼")));
        fragment(main, ProjectPartFragment.class).onRefresh();
        clickIn(tab, R.id.ll_creat);
        // Advances the main looper by one second so that delayed work from the earlier refresh
        // runs before the created list is read again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> names(main, ProjectCreatFragment.class).size() == 3);
    }

    /**
     * The scan menu item asks for the camera first; after the grant the scanner runs and, on
     * confirm, the demo user joins the other user's project.
     */
    @Test
    public void scanningACodeFromTheMenuAsksForTheCameraThenJoins() throws Exception {
        JSONObject theirs = project(otherUser(), "三号楼");
        MainActivity main = openMain(AccountApi.DEMO_ACCOUNT);
        View tab = fragment(main, ProjectFragment.class).getView();
        clickIn(tab, R.id.tv_more);
        clickIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.lay_sao);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by hand, since no system dialog answers it in the
        // test.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        scan(main, theirs.getString("code_text"));
        confirm();
        waitUntil(() -> shared(theirs, demo()));
        clickIn(tab, R.id.ll_part);
        waitUntil(() -> names(main, ProjectPartFragment.class).equals(Arrays.asList("三号楼")));
    }

    @Test
    public void scannedCodesThatAreNotJsonNotOursOrExpiredAreRefused() throws Exception {
        JSONObject theirs = project(otherUser(), "三号楼");
        // Granting the camera before launch means tapping the empty view starts the scanner
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openMain(AccountApi.DEMO_ACCOUNT);
        clickIn(fragment(main, ProjectFragment.class).getView(), R.id.ll_part);
        waitUntil(() -> fragment(main, ProjectPartFragment.class) != null
                && fragment(main, ProjectPartFragment.class).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        View part = fragment(main, ProjectPartFragment.class).getView();
        // Reuses the real code's "interface" value so the forged codes differ from a valid one
        // only in flag and type.
        String path = JSONObject.parseObject(theirs.getString("code_text")).getString("interface");
        // The cases are text that is not JSON, a code with flag "xx", and a code with flag "zd"
        // but type "2"; the last one has its own expired message.
        String[][] cases = {
                {"不是二维码", "无效二维码!"},
                {"{\"flag\":\"xx\",\"type\":\"1\",\"interface\":\"" + path + "\"}", "无效二维码!"},
                {"{\"flag\":\"zd\",\"type\":\"2\",\"interface\":\"" + path + "\"}", "二维码已失效"}};
        for (String[] c : cases) {
            clickIn(part, R.id.tv_empty);
            scan(main, c[0]);
            // The scanned text is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], toast());
        }
        // No refused code may open the join confirmation dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) == null);
        assertFalse(shared(theirs, demo()));

        clickIn(part, R.id.tv_empty);
        scan(main, theirs.getString("code_text"));
        confirm();
        waitUntil(() -> shown("加入成功！"));
        waitUntil(() -> shared(theirs, demo()));
        // After joining, both the participated list and its count on the tab must show the
        // project.
        waitUntil(() -> names(main, ProjectPartFragment.class).equals(Arrays.asList("三号楼"))
                && count(fragment(main, ProjectFragment.class).getView(), R.id.tv2).equals("1"));
    }

    /**
     * Edit from a row opens the form filled in; delete from a row removes the project, zeroes the
     * created count, and drops the share so the member's list is empty.
     */
    @Test
    public void rowActionsEditAndDeleteAndTheDeletedProjectLeavesBothLists() throws Exception {
        JSONObject other = otherUser();
        JSONObject p = project(demo(), "一号楼");
        share(p, other);
        MainActivity main = openMain(AccountApi.DEMO_ACCOUNT);
        waitUntil(() -> names(main, ProjectCreatFragment.class).equals(Arrays.asList("一号楼")));
        clickIn(row(main, ProjectCreatFragment.class, 0), R.id.tv_update);
        assertEquals("一号楼", text(next(main, EditProjectActivity.class), R.id.et_name));

        clickIn(row(main, ProjectCreatFragment.class, 0), R.id.tv_delete);
        confirm();
        waitUntil(() -> shown("删除成功"));
        View tab = fragment(main, ProjectFragment.class).getView();
        waitUntil(() -> count(tab, R.id.tv1).equals("0"));
        assertNull(server.first("projects", x -> x.get("id").equals(p.get("id"))));

        MainActivity theirs = openMain(other.getString("account"));
        clickIn(fragment(theirs, ProjectFragment.class).getView(), R.id.ll_part);
        waitUntil(() -> fragment(theirs, ProjectPartFragment.class).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertFalse(shared(p, other));
    }

    static MainActivity openMain(String account) {
        // Logs in with the password stored for that account in the users table, so the account
        // must already exist there.
        cacheLogin(account, server.first("users", u -> u.getString("account").equals(account)).getString("pass"));
        return launch(MainActivity.class);
    }

    /**
     * Reads a count label of the project tab as text, such as "2".
     */
    static String count(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    static View row(FragmentActivity main, Class<? extends Fragment> list, int i) {
        // getChildAt only returns rows that the list has laid out, so i counts from the first row
        // shown.
        return ((ListView) fragment(main, list).getView().findViewById(R.id.mylist_view)).getChildAt(i);
    }

    /** The project names the list shows, top to bottom. */
    static List<String> names(FragmentActivity main, Class<? extends Fragment> type) {
        List<String> out = new ArrayList<>();
        Fragment f = fragment(main, type);
        // Returns an empty list when the fragment or its view does not exist yet, so wait
        // conditions keep waiting instead of throwing.
        if (f == null || f.getView() == null) return out;
        ListView list = f.getView().findViewById(R.id.mylist_view);
        // Counts only laid-out rows, not the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_prj_name)).getText().toString());
        }
        return out;
    }

    /** Runs the scanner the fragment started with the text typed in, and hands its result back. */
    static void scan(FragmentActivity host, String text) {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Fails at once if the screen started anything other than the scanner.
        assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
        // Copies the started intent and adds the text, so the scanner runs with the extras the
        // screen gave it plus the text to report.
        ScannerActivity scanner = launch(ScannerActivity.class, new Intent(started).putExtra(ScannerActivity.EXTRA_SCAN_TEXT, text));
        ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Hands the scanner's result code and data to the host as if it had returned, then idles
        // the looper so the host's handling runs before the caller checks.
        shadowOf(host).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }
}
