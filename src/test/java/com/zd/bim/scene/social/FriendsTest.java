/*
 * Drives the friend tab, the contact detail screen and the add-contact screens under Robolectric,
 * checking them against the server store. Each test logs in as ME and seeds users, friends or
 * projects through the SocialTestBase helpers. It then opens a screen, acts on its views and
 * checks both what the views show and what the store holds. Lists fill after the screen opens, so
 * counts and texts are polled with waitUntil rather than read once. The nested provider answers
 * contact queries for the phone-contacts test.
 */
package com.zd.bim.scene.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.AddContactActivity;
import com.zd.bim.scene.ui.activity.AddRearkNameActivity;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.activity.ContactsActivity;
import com.zd.bim.scene.ui.activity.SearchConActivity;
import com.zd.bim.scene.ui.friend.FriendFragment;
import com.zd.bim.scene.ui.mine.MineFragment;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.widget.RecyclerView;

public class FriendsTest extends SocialTestBase {

    /**
     * Selects the friend tab, then returns the first FriendFragment the support manager holds. The
     * AssertionError means the click added none, so every caller gets a non-null fragment.
     */
    private FriendFragment friends(MainActivity main) {
        click(main, R.id.friend);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FriendFragment) return (FriendFragment) f;
        throw new AssertionError("no friend tab");
    }

    /**
     * Reads the count footer under the list, such as 共2人 for two friends. Tests compare the whole
     * string, so a change in its wording breaks each of them.
     */
    private static String footer(View tab) {
        return ((TextView) tab.findViewById(R.id.friend_num)).getText().toString();
    }

    @Test
    public void friendListRefreshesCountsAndSearchesByNumberOrName() {
        login();
        // The first friend has no remark and the second has one, so the list and the search below
        // show the remark where one is set.
        friend("13800000001", "张三", "");
        friend("13800000002", "李四", "老李");
        FriendFragment tab = friends(launch(MainActivity.class));
        View v = tab.getView();
        waitUntil(() -> "共2人".equals(footer(v)));
        // The third friend is added only to the store after the list has loaded; the count reaches
        // three once onRefresh reloads it.
        friend("13800000003", "王五", "");
        tab.onRefresh(); // what the pull on layout_swipe_refresh calls
        waitUntil(() -> "共3人".equals(footer(v)));

        clickIn(v, R.id.iv_search);
        ((TextView) v.findViewById(R.id.et_search)).setText("138-0000 0002");
        assertEquals("共1人", footer(v));
        ListView lv = v.findViewById(R.id.my_list);
        assertEquals("老李", ((TextView) row(lv, 0).findViewById(R.id.phone_name)).getText().toString());
        ((TextView) v.findViewById(R.id.et_search)).setText("王");
        assertEquals("共1人", footer(v));
        assertEquals("13800000003", ((TextView) row(lv, 0).findViewById(R.id.phone_number)).getText().toString());
        tab.onRefresh(); // a reload shows the whole list again, and a tap opens the row shown
        waitUntil(() -> "共3人".equals(footer(v)));
        // After the reload, position 1 is the second friend again, and the started intent carries
        // that friend's number under my_friend.
        clickRow(lv, 1);
        assertEquals("13800000002", started(tab.getActivity()).getStringExtra("my_friend"));
        // Cancelling the search keeps the full count of three.
        clickIn(v, R.id.bt_cancel);
        assertEquals("共3人", footer(v));
    }

    @Test
    public void leavingRightAfterAPullReleasesTheTabs() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FriendFragment tab = friends(main.get());
        // Opening the mine tab adds its fragment to the manager, so the loop below can find both
        // tab kinds.
        click(main.get(), R.id.mine);
        // The fragments are collected while the activity is alive, because they are checked after
        // it is destroyed.
        java.util.List<Fragment> tabs = main.get().getSupportFragmentManager().getFragments();
        tab.onRefresh();
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull's delayed reload finds no screen
        int released = 0;
        for (Fragment f : tabs) {
            if (f instanceof FriendFragment || f instanceof MineFragment) {
                assertFalse(EventBus.getDefault().isRegistered(f));
                released++;
            }
        }
        // Exactly two fragments must match, one friend tab and one mine tab. Without this count, a
        // missing tab would let the test pass with nothing checked.
        assertEquals(2, released);
    }

    @Test
    public void contactDetailOpensRenamesAndDeletes() {
        login();
        friend("13800000001", "张三", "");
        MainActivity main = launch(MainActivity.class);
        View v = friends(main).getView();
        waitUntil(() -> "共1人".equals(footer(v)));
        // The only friend is row 0, and clicking it must start ContactInfoActivity.
        clickRow(v.findViewById(R.id.my_list), 0);
        ContactInfoActivity info = next(main, ContactInfoActivity.class);
        // While the remark is empty, the detail title shows the user's name.
        waitUntil(() -> "张三".equals(text(info, R.id.tv_name)));
        assertEquals("13800000001", text(info, R.id.tv_phone));

        // Saving a remark changes three things: the detail title, the stored friends row, and row
        // 0 of the friend list on the main screen left open behind.
        type(info, R.id.et_remark, "小张");
        click(info, R.id.bt_save);
        waitUntil(() -> "小张".equals(text(info, R.id.tv_name)));
        assertEquals("小张", server.table("friends").get(0).getString("remark"));
        // Row 0 is built afresh from the adapter on each poll, so the check sees the adapter's
        // current data rather than an old row view.
        waitUntil(() -> ((TextView) ((ListView) v.findViewById(R.id.my_list)).getAdapter()
                .getView(0, null, null).findViewById(R.id.phone_name)).getText().toString().equals("小张"));

        // Deleting asks for confirmation; after it the screen finishes and the friends table is
        // empty.
        click(info, R.id.bt_del);
        confirm();
        waitUntil(info::isFinishing);
        assertEquals("已删除", toast());
        assertTrue(server.table("friends").isEmpty());
    }

    @Test
    public void swipeMenuDeletesAFriend() {
        login();
        friend("13800000001", "张三", "");
        friend("13800000002", "李四", "");
        View v = friends(launch(MainActivity.class)).getView();
        waitUntil(() -> "共2人".equals(footer(v)));
        ListView lv = v.findViewById(R.id.my_list);
        // The delete item in row 0's swipe menu opens its own dialog. Its button is btn_del, not
        // the tv_confirm that confirm() clicks.
        clickIn(row(lv, 0), R.id.tv_delete);
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_del);
        assertEquals("已删除", toast());
        assertEquals(1, lv.getAdapter().getCount() - 1); // less the footer
        // The row leaves the adapter at once, while the store is polled until only the second
        // friend remains.
        waitUntil(() -> server.table("friends").size() == 1);
        assertEquals("13800000002", server.table("friends").get(0).getString("my_friend"));
    }

    @Test
    public void addContactByPhoneWithRemarkAndSeeTheirProjects() {
        login();
        user("13800000009", "赵六");
        project("滨江大桥", "13800000009");
        // The target user exists and has created one project, which the remark screen lets the
        // test browse before saving.
        AddContactActivity add = launch(AddContactActivity.class);
        type(add, R.id.et_phoneNumber, "13800000009");
        click(add, R.id.bt_add);
        AddRearkNameActivity remark = next(add, AddRearkNameActivity.class);
        assertEquals("赵六", text(remark, R.id.phone_name));

        // The content area of the remark screen opens the list of that user's projects.
        click(remark, R.id.content);
        SearchConActivity projects = next(remark, SearchConActivity.class);
        RecyclerView rc = projects.findViewById(R.id.rc_view);
        assertEquals(1, rc.getAdapter().getItemCount());
        // The holder is created and bound by hand with view type 0, as nothing lays the
        // RecyclerView out here.
        RecyclerView.ViewHolder h = rc.getAdapter().createViewHolder(rc, 0);
        rc.getAdapter().bindViewHolder(h, 0);
        assertEquals("滨江大桥", ((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString());

        // The remark typed here is what the stored friend row gets after commit.
        type(remark, R.id.remark_name, "老赵");
        click(remark, R.id.bt_commit);
        waitUntil(remark::isFinishing);
        assertEquals("添加成功!", toast());
        assertEquals("老赵", server.table("friends").get(0).getString("remark"));
    }

    /** Stands for the phone's contacts provider: one contact. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any query with one row, putting a name and a number into the first two requested
         * columns. MatrixCursor rejects a row whose length differs from its column count, so a
         * projection of other than two columns makes the query throw.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // The number carries a country code, dashes and a space. The test below expects the
            // remark screen to show the bare eleven-digit number.
            c.addRow(new Object[]{"赵六", "+86 138-0000-0009"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneContactIsLookedUpAndAdded() {
        login();
        user("13800000009", "赵六");
        // Registers the provider under the contacts authority so the app's contact queries reach
        // it, and grants READ_CONTACTS, which reading contacts needs on the platform.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddContactActivity add = launch(AddContactActivity.class);
        click(add, R.id.bt_addPhone);
        ContactsActivity contacts = next(add, ContactsActivity.class);
        ListView lv = contacts.findViewById(R.id.lv_contacts);
        // android.R.id.text1 is the first text field of the platform's simple list row layouts,
        // here holding the contact's name.
        assertEquals("赵六", ((TextView) row(lv, 0).findViewById(android.R.id.text1)).getText().toString());
        clickRow(lv, 0);
        AddRearkNameActivity remark = next(contacts, AddRearkNameActivity.class);
        assertEquals("13800000009", text(remark, R.id.phone_number));
    }

    @Test
    public void wrongOrUnknownNumberAndYourselfAreRefused() {
        login();
        AddContactActivity add = launch(AddContactActivity.class);
        // An eleven-digit number starting with 2 is refused as it is typed, without any click, and
        // the add button stays disabled.
        type(add, R.id.et_phoneNumber, "23456789012");
        waitUntil(() -> "手机号有误".equals(toast()));
        assertFalse(add.findViewById(R.id.bt_add).isEnabled());

        // A well-formed number with no user behind it starts no screen.
        type(add, R.id.et_phoneNumber, "13899999999");
        click(add, R.id.bt_add);
        waitUntil(() -> "该用户不存在".equals(toast()));
        assertNull(shadowOf(add).getNextStartedActivity());

        // Your own number passes the lookup and opens the remark screen; only the commit refuses
        // it, leaving the friends table empty.
        type(add, R.id.et_phoneNumber, ME);
        click(add, R.id.bt_add);
        AddRearkNameActivity remark = next(add, AddRearkNameActivity.class);
        click(remark, R.id.bt_commit);
        waitUntil(() -> "您不能添加自己".equals(toast()));
        assertTrue(server.table("friends").isEmpty());
    }
}
