/*
 * Shows a search screen whose mode comes from the intent's FLAG extra: 0 for global search, 1 for
 * finding a contact by phone number. In contact mode a valid number, unless it is the user's own
 * or the project creator's, is posted as a query. The single matching person is kept in
 * mFriendsList and shown in the SearchLayout's list, with this activity handling the two item
 * actions. The invite action posts the typed number and the project name. The add action posts the
 * chosen person and the project taken from the intent extras, then announces it over EventBus and
 * closes. Each server reply is handed to the UI thread with runOnUiThread before a toast or view
 * change.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.searchFriendsAdapter;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;
import com.zd.bim.scene.view.search.SCallBack;
import com.zd.bim.scene.view.search.SearchLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements searchFriendsAdapter.onItemListener {
    private NormalTopBar bar;
    /**
     * Stays -1 when the intent has no FLAG extra; then neither mode's title, hint or search action
     * is set.
     */
    private int flag = -1;
    public static final String FLAG = "flag";
    public static final int FLAG_FRIENDS = 1;//搜索联系人
    public static final int FLAG_SEARCH_GLOBAL_SEARCH = 0;//全局搜索
    public static final String TAG = "tag";
    private String type = "public";
    private SearchLayout searchLayout;
    private searchFriendsAdapter friendsAdapter;
    private List<MyFriends> mFriendsList;
    private Bundle data;

    /**
     * On a "prjFragNew" event, rereads mode and extras from the current intent and rebuilds the
     * title and search view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        if (msg.getFlag().equals("prjFragNew")) {
            flag = getIntent().getIntExtra(FLAG, -1);
            data = getIntent().getExtras();
            initTitleBar();
            initView();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_layout;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra(FLAG, -1);
        data = getIntent().getExtras();
        initTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTitleBar() {
        bar = (NormalTopBar) findViewById(R.id.top_bar);
        bar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Also hides the soft keyboard for the top bar's window after handling back.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bar.getWindowToken(), 0);
            }
        });
        if (flag == FLAG_SEARCH_GLOBAL_SEARCH) {
            bar.setTitle("搜索");
        } else if (flag == FLAG_FRIENDS) {
            bar.setTitle("搜索联系人");
        }

    }

    private void initView() {
        searchLayout = (SearchLayout) findViewById(R.id.search_layout);

        if (flag == FLAG_SEARCH_GLOBAL_SEARCH) {
            searchLayout.setHint("请输入要搜索的内容");
            searchLayout.setTableName("searchglobal");
        } else if (flag == FLAG_FRIENDS) {
            searchLayout.setHint("请输入联系人手机号");
            searchLayout.setType(0);
            searchLayout.setTableName("searchproject");
        }

        searchLayout.setsCallBack(new SCallBack() {
            @Override
            public void SearchAciton(String key) {
                if (flag == FLAG_SEARCH_GLOBAL_SEARCH) {
                } else if (flag == FLAG_FRIENDS) {
                    searchFriends(key);//调取搜索接口，查询联系人
                }
            }
        });

    }

    private void searchFriends(String key) {
        // Guard order: valid phone, not the cached own number, not the cached project creator.
        // Each cache lookup defaults to "", which a valid phone never equals.
        if (!StringUtils.validatePhone(key)) {
            UIUtils.showToast("请填入正确的手机号");
        } else {
            String tel = (String) ZCache.getInstance().get("telephone", "");//自己的手机号
            if (tel.equals(key)) {
                UIUtils.showToast("您不能添加自己");
            } else {
                String creat_user_tel = (String) ZCache.getInstance().get("create_user_tel", "");
                if (creat_user_tel.equals(key)) {
                    UIUtils.showToast("您不能添加项目创建人");
                } else {
                    String projectid = (String) data.get("projectid");
                    // Request body shape: {"query":{"account":key,"projectid":projectid}}.
                    JSONObject json = new JSONObject();
                    JSONObject query = new JSONObject();
                    query.put("account", key);
                    query.put("projectid", projectid);
                    json.put("query", query);
                    ZHttp.AsyncPost(BimURL.URL_HTTP_QUERY_PHONE, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            JSONObject json = JSONObject.parseObject(result);
                                 String ret = json.getString("ret");
                            // A ret of "1" means success. The info object becomes the only entry
                            // of a new list, so any adapter position used later indexes into this
                            // one-element list.
                            if("1".equals(ret)) {
                                String info = json.getString("info");
                                MyFriends myFriends = JSON.parseObject(info, MyFriends.class);
                                mFriendsList = new ArrayList<MyFriends>();
                                mFriendsList.add(myFriends);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loData();
                                    }
                                });
                            }else {
                                // Any other ret is parsed as an error envelope and its errmsg is
                                // toasted.
                                BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                                });
                                final String msg = base.getErrinfo().getErrmsg();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIUtils.showToast(msg);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onError(Response response) {

                        }
                    });

                }

            }
        }
    }

    private void loData() {
        // A new adapter is built for each result, placed in the SearchLayout's RecyclerView, and
        // this activity is registered for its item callbacks.
        friendsAdapter = new searchFriendsAdapter(SearchActivity.this, mFriendsList);
        searchLayout.getRc().setAdapter(friendsAdapter);
        searchLayout.showResult();
        friendsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onAddFriends(int pos) {
        // pos is not used; the invite goes to whatever text is in the search box now.
        AddFriends();//发送邀请

    }

    @Override
    public void onSearchPro(int pos) {
        SearchPro(pos);//加项目
    }

    //发送邀请
    private void AddFriends() {
        String projectName = (String) data.get("projectName");
        JSONObject jsonObject = new JSONObject();
        // Body: {"account": search text, "proname": projectName from the extras}.
        jsonObject.put("account", searchLayout.getText());
        jsonObject.put("proname", projectName);
        ZHttp.AsyncPost(BimURL.URL_HTTP_SENDMESSAGE, jsonObject.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                String ret = json.getString("ret");
                if("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("已邀请");
                        }
                    });
                }else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    //加项目
    private void SearchPro(int pos) {
        // pos indexes mFriendsList, which holds only the latest query's result.
        String projectid = (String) data.get("projectid");
        String projectName = (String) data.get("projectName");
        JSONObject json = new JSONObject();
        json.put("projectid", projectid);
        json.put("projectName", projectName);
        json.put("account", mFriendsList.get(pos).getAccount());
        json.put("accountName", mFriendsList.get(pos).getName());
        ZHttp.AsyncPost(BimURL.URL_HTTP_SEARCHPRO, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                String ret = json.getString("ret");
                if("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("分享成功");
                            // Other screens listening for "cancelUnshared" are told before this
                            // one closes.
                            EventBus.getDefault().post(new EventMsg("cancelUnshared", ""));
                            finish();
                        }
                    });
                }else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onError(Response response) {

            }
        });
    }
}
