/*
 * Lists the phone's contacts and looks up a tapped number as a friend through SearchPresenter.
 * bindView wires the list click and requests READ_CONTACTS. permissinSucceed then reads name and
 * number rows into contacts and shows them through a SimpleAdapter. A tap reduces the number to
 * digits, keeps at most the last 11 and, if StringUtils.validatePhone accepts the result, calls
 * searchFriend while a loading dialog shows. A match arrives in onSuccess, which opens
 * AddRearkNameActivity with the friend and closes this screen; messages go to showTips.
 */
package com.zd.bim.scene.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.mvp.contract.SearchFriend;
import com.zd.bim.scene.mvp.presenter.SearchPresenter;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone contacts; a tap looks the number up like AddContactActivity does.
 */
public class ContactsActivity extends BaseActivity<SearchPresenter> implements SearchFriend.View {
    /**
     * The request code passed to requestPermission.
     */
    private static final int READ_CONTACTS = 1;
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.lv_contacts)
    ListView lv_contacts;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Each map has the keys "name" and "number", which both the adapter and the click handler rely
     * on. Rows are only appended, never removed.
     */
    private List<Map<String, String>> contacts = new ArrayList<>();

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // The presenter is built here from the network API, not through a Dagger component.
        mPresenter = new SearchPresenter(appComponent.getNetHttpApi());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        topBar.setTitle("手机通讯录");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv_contacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contacts directly, which holds because the adapter wraps this
                // same list.
                String phone = contacts.get(position).get("number").replaceAll("\\D", "");
                // Keeps the last 11 digits, so a 13-digit number with a two-digit country prefix
                // loses those two digits. Shorter numbers go to validatePhone unchanged.
                if (phone.length() > 11) {
                    phone = phone.substring(phone.length() - 11);
                }
                if (!StringUtils.validatePhone(phone)) {
                    UIUtils.showToast("手机号有误");
                } else {
                    showLoadingDialog("正在查询...");
                    mPresenter.searchFriend(phone);
                }
            }
        });
        requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS);
    }

    @Override
    public void permissinSucceed(int requestCode) {
        // requestCode is not checked, so the query runs for any request that reaches here.
        super.permissinSucceed(requestCode);
        // The projection order fixes the column indexes read below: 0 is the display name and 1 is
        // the number. Rows are sorted by display name, with one row per phone number.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor leaves the list empty, so tv_empty shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("number", cursor.getString(1));
                contacts.add(contact);
            }
            cursor.close();
        }
        tv_empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        // Maps "name" to the first text line and "number" to the second line of the platform's
        // two-line row.
        lv_contacts.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
                new String[]{"name", "number"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void showTips(String message) {
        UIUtils.showToast(message);
        hideLoadingDialog();
    }

    @Override
    public void onSuccess(MyFriends myFriends) {
        hideLoadingDialog();
        Intent intent = new Intent(this, AddRearkNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mData", myFriends);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishes so that Back from the remark screen does not return to this list.
        finish();
    }
}
