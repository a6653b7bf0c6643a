/*
 * Loads the user's friends for a project, taking the project id and name from the intent. It shows
 * them in a checkable list, and on confirm it posts the checked names and accounts with the
 * project to the share-add endpoint. Success posts a "msgProjectSheard" EventBus message and
 * finishes. Selection is kept in two places: the adapter's static isSelected map decides whether
 * the confirm button is enabled, and myFriendsMap, keyed by row position, supplies the request
 * body. Pull-to-refresh reloads after one second, and each load rebuilds the adapter and clears
 * myFriendsMap.
 */
package com.zd.bim.scene.ui.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.activity.SearchActivity;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.project.adapter.AddShareMemberAdapter;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目协同内的添加成员
 *
 */
public class AddShareMemberActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rc_view)
    ListView mList;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rela_search)
    RelativeLayout rela_search;

    /**
     * Rows parsed from the last successful load; clicked positions index into this list.
     */
    private List<MyFriends> data;
    private AddShareMemberAdapter mAdapter;
    /**
     * Refilled from the checked rows on each confirm.
     */
    private List<MyFriends> myData = new ArrayList<>();
    private String projectid;
    private String projectName;
    /**
     * Maps a list position to a copy holding only that row's name and account, for rows currently
     * checked.
     */
    private HashMap<Integer, MyFriends> myFriendsMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_share_member;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        // Confirm stays disabled until at least one row is checked.
        tv_sure.setEnabled(false);
        tv_sure.setTextColor(getResources().getColor(R.color.font_gray));

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and these values go into both
        // requests and the search intent.
        projectid = intent.getStringExtra("projectid");
        projectName = intent.getStringExtra("projectName");

        getAllFriends();
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.rela_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                //循环我的成员，取出被选中的数据放到myData中
                initFriends();
                break;
            case R.id.rela_search:
                //进入搜索页面
                Intent intent = new Intent(AddShareMemberActivity.this, SearchActivity.class);
                Bundle b = new Bundle();
                //添加了一个flag为1
                b.putInt("flag", 1);
                // Passes the project context on to the search screen along with the flag.
                b.putString("projectid", projectid);
                b.putString("projectName", projectName);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }

    /**
     * 查询所有好友
     */
    private void getAllFriends() {
        // The friends request body carries only projectid.
        JSONObject json = new JSONObject();
        json.put("projectid", projectid);

        showLoadingDialog("加载中");
        ZHttp.AsyncPost(BimURL.URL_HTTP_FEIENDS_LIST, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure or error only the dialog is hidden; the list and empty view stay as
                // they were and no message is shown.
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                JSONObject json = JSONObject.parseObject(result);
                String ret = json.getString("ret");
                if ("1".equals(ret)) {
                    String info = json.getString("info");
                    // info is itself parsed as JSON to get the rows string.
                    String rows = JSONObject.parseObject(info).getString("rows");
                    // An empty array or a missing rows field shows the empty view and hides the
                    // list; comparing "[]" first keeps a null rows value from throwing.
                    if ("[]".equals(rows) || rows == null) {
                        UIUtils.RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_empty.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // Parsed on the callback thread; the adapter is built on the UI thread in
                        // loadData.
                        data = JSONObject.parseArray(rows.toString(), MyFriends.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        });
                    }
                } else {
                    BaseResponse<ErrorInfo> base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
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
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each load builds a new adapter over the current data, with no row checked.
        myFriendsMap.clear();
        tv_sure.setEnabled(false);
        tv_sure.setTextColor(getResources().getColor(R.color.font_gray));
        // A new adapter is built on every load, including refreshes.
        mAdapter = new AddShareMemberAdapter(this, data);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new object carries only the name and account of the clicked row.
                MyFriends myFriends = new MyFriends();
                myFriends.setName(data.get(position).getName());
                myFriends.setAccount(data.get(position).getAccount());
                // Confirm is disabled first and enabled again below only if some entry in the
                // adapter's map is true.
                tv_sure.setEnabled(false);
                tv_sure.setTextColor(Color.parseColor("#FFCECDCD"));
                // The row's tag is the adapter's ViewHolder; the checkbox is toggled and its new
                // state stored in the shared map under this position.
                AddShareMemberAdapter.ViewHolder holder = (AddShareMemberAdapter.ViewHolder) view.getTag();
                holder.mCheckbox.toggle();
                AddShareMemberAdapter.getIsSelected().put(position, holder.mCheckbox.isChecked());
                boolean choose = false;

                Map<Integer, Boolean> map = AddShareMemberAdapter.getIsSelected();
                // Scans every entry. For example, with rows 0 and 2 checked, unchecking 2 leaves 0
                // true, so confirm stays enabled; unchecking 0 as well leaves it disabled.
                for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                    if (entry.getValue()) {
                        choose = true;
                    }
                }
                if (choose) {
                    tv_sure.setEnabled(true);
                    tv_sure.setTextColor(Color.parseColor("#000000"));
                }
                // 只保留当前勾选的成员
                if (holder.mCheckbox.isChecked()) {
                    myFriendsMap.put(position, myFriends);
                } else {
                    // Unchecking removes the key, so the map holds only rows that are checked now.
                    myFriendsMap.remove(position);
                }
            }
        });
    }

    /**
     * 点击确定后，获取选中的人的信息
     */
    private void initFriends() {
        // Values come out in HashMap order, which need not follow row positions.
        myData.clear();
        for (Map.Entry<Integer, MyFriends> entry : myFriendsMap.entrySet()) {
            myData.add(entry.getValue());
        }

        // The list's string form is parsed by fastjson into a JSONArray and sent as accountArr.
        String arr = myData.toString();
        JSONArray arrays = JSONArray.parseArray(arr);
        JSONObject json = new JSONObject();
        json.put("projectid", projectid);
        json.put("projectName", projectName);
        json.put("accountArr", arrays);
        // No loading dialog is shown for this request, and failure and error are both ignored.
        ZHttp.AsyncPost(BimURL.URL_HTTP_SHARED_ADD, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                String ret = json.getString("ret");
                if ("1".equals(ret)) {
                    // Success is passed to the handler with what 1 instead of runOnUiThread.
                    handler.sendEmptyMessage(1);
                } else {
                    BaseResponse<ErrorInfo> base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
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
            public void onError(Response response) {
            }
        });

    }

    /**
     * Created without a looper argument while the activity is constructed, so handleMessage runs
     * on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // 通知项目协同页面刷新列表
                    UIUtils.showToast("添加成功");
                    EventBus.getDefault().post(new EventMsg("msgProjectSheard", ""));
                    finish();
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms, then starts a new request and stops the spinner at once, without waiting
        // for the response.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAllFriends();
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

}
