/*
 * Shows the user's friends in a pull-to-refresh list with a search box and a footer count. Loading
 * starts in bindView, and again on pull-to-refresh or an "add_friend" event. initData reads the
 * cached username, opens a loading dialog and asks the presenter, which answers through onResult
 * or showTips; both close the dialog. onResult swaps the server list into myFriendsList and the
 * adapter, and search fills filterList, which item clicks read instead while it is non-null.
 * bindView must run first, since it registers with EventBus and builds the footer and adapter that
 * the other methods use.
 */
package com.zd.bim.scene.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.MyAdapterList;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.activity.AddContactActivity;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.message.MessageListActivity;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;
import com.zd.bim.scene.view.pinyin.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人
 */

public class FriendFragment extends BaseFragment<FriendPresenter> implements FriendContract.View, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout layout_swipe_refresh;
    @BindView(R.id.my_list)
    MyListView myListView;
    @BindView(R.id.add_conteat)
    FontIconView add_conteat;
    @BindView(R.id.iv_search)
    FontIconView iv_search;
    @BindView(R.id.ic_msg)
    FontIconView ic_msg;

    @BindView(R.id.lay_search)
    LinearLayout lay_search;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.bt_cancel)
    TextView bt_cancel;


    /**
     * Receives one SortModel per friend from each non-empty onResult, each carrying a spelling
     * token built by parseSortKey.
     */
    private List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Full list shown while the search box is empty; it starts as the empty list handed to the
     * adapter and is replaced by the server list in onResult.
     */
    private List<MyFriends> myFriendsList = new ArrayList<>();


    private MyAdapterList myAdapterList;
    /**
     * Last search result, or null while the full list is shown; item clicks index into it when
     * non-null, so it has to match what the adapter currently displays.
     */
    private List<MyFriends> filterList;
    /**
     * Footer row whose friend_num text shows the count as 共N人, for the full list or for the
     * current matches.
     */
    View footerView;
    private TextView friend_num;

    /**
     * 事件处理（好友）
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {

        // Only the "add_friend" flag reloads; it first shows the list again, since an earlier
        // empty result may have replaced it with tv_empty.
        if(msg.getFlag().equals("add_friend")){
            tv_empty.setVisibility(View.GONE);
            layout_swipe_refresh.setVisibility(View.VISIBLE);
            initData();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach handEvent only while
        // the bound views exist.
        EventBus.getDefault().register(this);
        layout_swipe_refresh.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        myListView.setOnScrollListener(this);
        footerView = LayoutInflater.from(_mActivity).inflate(R.layout.footerview, null);
        friend_num = (TextView) footerView.findViewById(R.id.friend_num);
        // Because the footer is added as not selectable, the list does not report taps on it as
        // item clicks.
        myListView.addFooterView(footerView, null, false);//在Listivew中添加ListView的footerView
        layout_swipe_refresh.setOnRefreshListener(this);
        // The adapter is created once around myFriendsList; later data reaches it through
        // updateList and updateListView rather than a new adapter.
        myAdapterList = new MyAdapterList(myFriendsList, _mActivity);
        myListView.setAdapter(myAdapterList);
        initData();

        initListener();
        onClickItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in bindView; a recreated view registers again there.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.add_conteat, R.id.bt_cancel, R.id.ic_msg, R.id.iv_search})
    public void onClick(View view) {
        // Search mode hides lay_search and shows layoutContainer; cancel reverses that, and
        // clearing the text fires afterTextChanged, which restores the full list and sets
        // filterList back to null.
        switch (view.getId()) {
            case R.id.add_conteat:
                //添加通讯录好友
                startActivity(new Intent(getContext(), AddContactActivity.class));
                break;
            case R.id.bt_cancel:
                //取消搜索
                lay_search.setVisibility(View.VISIBLE);
                layoutContainer.setVisibility(View.GONE);
                //清空搜索的内容
                etSearch.setText("");
                //隐藏软键盘
                hideSoftInput(etSearch);
                break;
            case R.id.ic_msg:
                //消息列表
                startActivity(new Intent(_mActivity, MessageListActivity.class));
                break;
            case R.id.iv_search:
                //搜索
                lay_search.setVisibility(View.GONE);
                layoutContainer.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput(View v) {
        // Returns without acting when the view is null or not attached to a window, because hiding
        // the keyboard needs the window token.
        if (v == null || v.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
        }
    }


    private void initListener() {
        // Clearing the text goes through the TextWatcher below, so the list reset and footer count
        // are handled there.
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                try {
                    String content = etSearch.getText().toString();
                    if ("".equals(content)) {
                        ivClearText.setVisibility(View.GONE);
                    } else {
                        ivClearText.setVisibility(View.VISIBLE);
                    }
                    if (content.length() > 0) {
                        // The cast holds because search returns the ArrayList it stores in
                        // filterList; the adapter then shows only the matches.
                        final ArrayList<MyFriends> fileterList = (ArrayList<MyFriends>) search(content);
                        myAdapterList.updateListView(fileterList);

                        // The footer counts matches, not all friends, e.g. three matches shows
                        // 共3人.
                        UIUtils.RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                friend_num.setText("共" + fileterList.size() + "人");
                            }
                        });

                    } else {
                        // 列表已恢复为全部好友，点击时不再使用过滤结果
                        filterList = null;
                        myAdapterList.updateListView(myFriendsList);
                        UIUtils.RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                friend_num.setText("共" + myFriendsList.size() + "人");
                            }
                        });

                    }

                    // Resets the scroll position to the first row after each change to the search
                    // text.
                    myListView.setSelection(0);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * 根据输入框中的值来过滤数据
     *
     * @param keyword
     */
    private List search(String keyword) {

        try {

            // filterList is replaced before matching, so after this call it holds this keyword's
            // matches, partial if an exception stops the loop. Entries with a null my_friend or
            // name are skipped and no entry is added twice.
            filterList = new ArrayList<MyFriends>();

            // A first character that is a digit, '/' or '+' selects number matching: dashes and
            // whitespace are removed before comparing with my_friend, e.g. "138 00-12" becomes
            // "1380012", while name is compared with the raw keyword.
            if (keyword.matches("^([0-9]|[/+]).*")) {
                String simpleStr = keyword.replaceAll("\\-|\\s", "");
                for (MyFriends contact : myFriendsList) {
                    if (contact.getMy_friend() != null && contact.name != null) {
                        if ((contact.getMy_friend().contains(simpleStr) || contact.name.contains(keyword))
                                && !filterList.contains(contact)) {
                            filterList.add(contact);
                        }
                    }
                }
            } else {
                // Other input is compared in lowercase with the name, the name without spaces,
                // simpleSpell and wholeSpell; e.g. "zs" matches an entry whose simpleSpell is
                // "ZS".
                for (MyFriends contact : myFriendsList) {

                    if (contact.getMy_friend() != null && contact.name != null) {
                        if ((contact.name.toLowerCase(Locale.CHINESE)
                                .contains(keyword.toLowerCase(Locale.CHINESE))
                                || contact.name.toLowerCase(Locale.CHINESE).replace(" ", "")
                                .contains(keyword.toLowerCase(Locale.CHINESE))
                                || contact.simpleSpell.toLowerCase(Locale.CHINESE)
                                .contains(keyword.toLowerCase(Locale.CHINESE)) || contact.wholeSpell
                                .toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE)))
                                && !filterList.contains(contact)) {
                            filterList.add(contact);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterList;
    }

    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5; parseSortKey splits on these runs, so
     * only the non-Chinese pieces remain.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * @param sortKey 需要转换的String
     * @return MyFriends
     */
    public MyFriends parseSortKey(String sortKey) {
        // Removes spaces, splits on runs of Chinese characters, and for each non-empty piece
        // appends its first character to simpleSpell and the whole piece to wholeSpell. For
        // example "Tom张Lee" gives "Tom" and "Lee", appending "TL" and "TomLee" to whatever the new
        // MyFriends starts with. A null or empty key returns the token unchanged.
        MyFriends token = new MyFriends();
        if (sortKey != null && sortKey.length() > 0) {
            String[] enStrs = sortKey.replace(" ", "")
                    .split(chReg);
            for (String s : enStrs) {
                if (s.length() > 0) {
                    token.simpleSpell += s.charAt(0);
                    token.wholeSpell += s;
                }
            }
        }
        return token;
    }

    private void onClickItem() {
        //联系人详情
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts rows of the displayed list, so it indexes filterList while a
                // search is active and myFriendsList otherwise; both branches send the same three
                // extras with flag "2".
                if (filterList == null) {
                    Intent intent = new Intent(getContext(), ContactInfoActivity.class);
                    intent.putExtra("my_account", myFriendsList.get(position).getMy_account());
                    intent.putExtra("my_friend", myFriendsList.get(position).getMy_friend());
                    intent.putExtra("flag", "2");
                    getContext().startActivity(intent);

                } else {
                    Intent intent = new Intent(getContext(), ContactInfoActivity.class);
                    intent.putExtra("my_account", filterList.get(position).getMy_account());
                    intent.putExtra("my_friend", filterList.get(position).getMy_friend());
                    intent.putExtra("flag", "2");
                    getContext().startActivity(intent);

                }

            }
        });
    }


    //提交数据，获取联系人
    private void initData() {

        // The cached username is passed to the presenter as the phone number for the query.
        String user_phone = (String) ZCache.getInstance().get("username", "");
        // The dialog opened here is closed in showTips or onResult, whichever the presenter calls.
        showLoadingDialog("加载中...");
        mPresenter.getContactList(user_phone);

    }

    @Override
    public void showTips(String message) {
        try {
            // Only the exact no-data text swaps in the empty view; other messages, such as the
            // presenter's failure text, only close the dialog.
            if ("没有数据".equals(message)) {
                tv_empty.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideLoadingDialog();

    }

    @Override
    public void onResult(final List<MyFriends> myFriends) {
        hideLoadingDialog();


        // An empty list shows the empty view and leaves myFriendsList and the adapter as they
        // were.
        if (myFriends.size() == 0) {
            UIUtils.RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    tv_empty.setVisibility(View.VISIBLE);
                    layout_swipe_refresh.setVisibility(View.GONE);
                }
            });

        } else {
            // The field now refers to the server list. Search, the footer count and item clicks
            // all read it; the adapter shows it whole, so taps no longer index an earlier search.
            myFriendsList = myFriends;
            filterList = null;

            myAdapterList.updateList(myFriendsList);
            UIUtils.RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    friend_num.setText("共" + myFriends.size() + "人");
                }
            });
            // Each SortModel gets the raw name, while its token is built from the name with null,
            // "#" or empty mapped to "#"; for "#" parseSortKey yields the single piece "#",
            // appending "#" to both spellings.
            for (int i = 0; i < myFriends.size(); i++) {
                String contactName = myFriends.get(i).name;
                SortModel sortModel = new SortModel(contactName);
                if (contactName == null) {
                    contactName = "#";
                } else if (contactName.equals("#")) {
                    contactName = "#";
                } else if (contactName.equals("")) {
                    contactName = "#";
                }
                sortModel.Token = parseSortKey(contactName);
                mAllContactsList.add(sortModel);
            }
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // The reload is posted 1000 ms later; the callback runs on the UI thread, so initData
        // opens the loading dialog first, and then the refresh spinner is stopped.
        layout_swipe_refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getActivity() == null) {//已离开页面
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        initData();
                    }
                });

                // 此方法在UI线程执行
                layout_swipe_refresh.setRefreshing(false);
            }

        }, 1000);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is enabled only when the list is at its top: first visible item 0, and
        // its child either missing or with top 0. getChildAt takes a child index, so for item 0 it
        // reads the first visible row.
        View firstView = view.getChildAt(firstVisibleItem);
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            layout_swipe_refresh.setEnabled(true);
            LogUtils.d("滑动");
        } else {
            layout_swipe_refresh.setEnabled(false);
            LogUtils.d("滑动");
        }
    }


}
