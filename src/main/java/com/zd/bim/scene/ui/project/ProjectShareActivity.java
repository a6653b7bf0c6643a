/*
 * Shows the people a project is shared with, as fetched from a server, and lets the user revoke
 * their access or hand them on to ShareByPeopleActivity. getData posts the project id taken from
 * the launching intent and parses info.rows into datas. loadData then rebuilds the adapter on the
 * UI thread; pull-to-refresh, EventBus messages and a successful cancellation all run getData
 * again. Edit mode shows row checkboxes through static maps on the adapter (isVisible,
 * isSelected), keyed by list position; onViewClicked, cancelPower and the row click listener all
 * read these maps. Selected accounts and names go either into a cancel-permission request or into
 * intent extras.
 */
package com.zd.bim.scene.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.project.adapter.ProjectShareAdapater;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.CustomSwipeToRefresh;
import com.zd.bim.scene.view.FontIconView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目共享页面
 */
public class ProjectShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_fenpei)
    TextView tv_fenpei;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cancel_pow)
    TextView cancel_pow;
    @BindView(R.id.normal_view)
    CustomSwipeToRefresh normal_view;
    /**
     * Built anew by each successful non-empty load, so it stays null until the first such load.
     */
    private ProjectShareAdapater mAdapter;
    /**
     * Replaced whole by each non-empty response; positions in this list are the keys of the
     * adapter's isSelected and isVisible maps.
     */
    private List<MyFriends> datas = new ArrayList<>();
    /**
     * Decides whether a row tap toggles that row's checkbox or opens ShareByPeopleActivity for
     * that one person.
     */
    private boolean isEdit = false;
    private boolean isHasSelect = false;//是否有选中项
    /**
     * Flipped only by tv_cancel, so it follows the last select-all press, not single row taps.
     */
    private boolean isAllSelect = false;//是否全选
    private List<User> fenpeiDatas = new ArrayList<>();
    private String projectid;
    private String projectName;
    private List<String> orderPro;
    /**
     * Accounts go here and display names go in orderPro, in matching order, so index n of both
     * lists describes the same person.
     */
    private List<String> fenpeiOrderList;

    /**
     * 共享人员变更后重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handThre(EventMsg msg) {
        // Only these two flags reload. The empty view is hidden first so the list shows again; if
        // the reply is still empty, onSuccess shows it again.
        if (msg.getFlag().equals("msgProjectSheard") || msg.getFlag().equals("cancelUnshared")){
            tv_empty.setVisibility(View.GONE);
            normal_view.setVisibility(View.VISIBLE);
            getData();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_project_share;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it handThre never receives messages.
        EventBus.getDefault().register(this);
        normal_view.setOnRefreshListener(this);
        normal_view.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        getData();
    }

    //从服务器获取项目的共享人员，进行展示
    private void getData() {
        // The id and name are read from the launching intent on every call, so they always keep
        // the values the activity was started with.
        Intent intent = getIntent();
        projectid = intent.getStringExtra("projectid");
        projectName = intent.getStringExtra("projectName");

        // Request body has the shape {"query":{"projectid":"<id>"}}.
        JSONObject json = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("projectid",projectid);
        json.put("query",query);
        showLoadingDialog("加载中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_SHARE, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                // The reply is read as {"info":{"rows":[...]}} with rows taken as a string; "[]"
                // or an empty string shows the empty view and leaves datas as it was.
                String info = JSONObject.parseObject(result).getString("info");
                String rows = JSONObject.parseObject(info).getString("rows");
                if ("[]".equals(rows) || StringUtils.isEmpty(rows)){
                    // View changes are posted to the UI thread because Android views may only be
                    // touched there.
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_empty.setVisibility(View.VISIBLE);
                            normal_view.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // datas is replaced on the callback's thread; the adapter is built afterwards
                    // on the UI thread.
                    datas = JSONObject.parseArray(rows.toString(), MyFriends.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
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

    //获取数据加载
    private void loadData() {
        // A new adapter is made and the click listener is set again on every load.
        mAdapter = new ProjectShareAdapater(this, datas);
        lv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit mode the tap toggles the row's checkbox and records the new state under
                // position i.
                if (isEdit) {
                    mAdapter.type = "select";
                    ProjectShareAdapater.ViewHolder holder = (ProjectShareAdapater.ViewHolder) view.getTag();
                    holder.checkBox.toggle();
                    ProjectShareAdapater.isSelected.put(i, holder.checkBox.isChecked());
                } else {
                    // Outside edit mode the tapped person alone is sent, using the same extras as
                    // fenpeiData.
                    fenpeiOrderList = new ArrayList<>();
                    orderPro = new ArrayList<>();
                    fenpeiOrderList.add(datas.get(i).getAccount());
                    orderPro.add(datas.get(i).getName());
                    Intent intent = new Intent();
                    intent.putExtra("projectid", projectid);
                    intent.putExtra("projectName", projectName);
                    intent.putStringArrayListExtra("fenpeiOrderList", (ArrayList<String>) fenpeiOrderList);
                    intent.putStringArrayListExtra("orderPro", (ArrayList<String>) orderPro);
                    intent.setClass(ProjectShareActivity.this, ShareByPeopleActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //设置控件点击事件
    @OnClick({R.id.iv_back, R.id.btn_add, R.id.tv_edit, R.id.cancel_pow, R.id.tv_fenpei, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Scans isSelected over every index of datas before the switch, so the tv_fenpei case sees
        // the current selection.
        isHasSelect = false;
        for (int i = 0; i < datas.size(); i++) {
            if (ProjectShareAdapater.isSelected.get(i)) {
                isHasSelect = true;
                break;
            }
        }
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                onBackPressed();
                break;
            //添加项目共享人
            case R.id.btn_add:
                String string = datas.toString();
                System.out.print(string);
                Intent intent = new Intent(this, AddShareMemberActivity.class);
                intent.putExtra("projectid", projectid);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;

            //管理
            case R.id.tv_edit:
                // With no members, the manage button does nothing.
                if (datas == null || datas.size() <= 0)
                    break;
                // Leaving edit mode hides the bottom bar and checkboxes and shows the add button;
                // entering does the opposite. Selection states are kept either way.
                if (isEdit) {
                    tv_edit.setText("管理");
                    ll_bottom.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.VISIBLE);
                    for (int i = 0; i < datas.size(); i++) {
                        ProjectShareAdapater.isVisible.put(i, false);
                    }
                    mAdapter.notifyDataSetChanged();
                    isEdit = false;
                } else {
                    tv_edit.setText("取消");
                    ll_bottom.setVisibility(View.VISIBLE);
                    btnAdd.setVisibility(View.GONE);
                    for (int i = 0; i < datas.size(); i++) {
                        ProjectShareAdapater.isVisible.put(i, true);
                    }
                    mAdapter.notifyDataSetChanged();
                    isEdit = true;
                }
                break;
            //取消权限
            case R.id.cancel_pow:
                // Sends whatever isSelected marks; with nothing selected the user array is empty.
                cancelPower();
                break;
            //分配给
            case R.id.tv_fenpei:
                mAdapter.type = "fenpei";
               orderPro = new ArrayList<>();
                // Only with at least one selected row does it highlight tv_fenpei and open the
                // next screen.
                if (isHasSelect) {
                    tv_cancel.setSelected(false);
                    tv_fenpei.setSelected(true);
                    fenpeiOrderList = new ArrayList<>();
                    // For example, with rows 0 and 2 checked, fenpeiOrderList becomes [account0,
                    // account2] and orderPro becomes [name0, name2].
                    for (int i = 0; i < datas.size(); i++) {
                        if (ProjectShareAdapater.isSelected.get(i)) {
                            fenpeiOrderList.add(datas.get(i).getAccount());
                            orderPro.add(datas.get(i).getName());
                        }
                    }
                    fenpeiData(fenpeiOrderList,orderPro);
                }
                break;
            case R.id.tv_cancel:
                mAdapter.type = "select";
                tv_cancel.setSelected(true);
                tv_fenpei.setSelected(false);
                // Acts as a select-all toggle: the first press checks every row, the next clears
                // every row, and so on.
                if (isAllSelect) {
                    for (int i = 0; i < datas.size(); i++) {
                        ProjectShareAdapater.isSelected.put(i, false);
                    }
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        ProjectShareAdapater.isSelected.put(i, true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                isAllSelect = !isAllSelect;
                break;
        }
    }

    //取消权限
    private void cancelPower() {
        fenpeiOrderList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (ProjectShareAdapater.isSelected.get(i)) {
                fenpeiOrderList.add(datas.get(i).getAccount());
            }
        }
        // Builds {"projectid":..,"pname":..,"uname":..,"user":[{"account":"a1"},{"account":"a2"}]}
        // from the selected accounts.
        List<Map<String, String>> listMap = new ArrayList<>();
        for (int i = 0; i < fenpeiOrderList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("account", fenpeiOrderList.get(i));
            listMap.add(map);
        }
        // The list of maps is turned into a fastjson JSONArray by way of its JSON text.
        JSONArray jsonArray = JSONArray.parseArray(JSONObject.toJSONString(listMap));
        JSONObject json = new JSONObject();
        //当前用户姓名
        String uname = (String) ZCache.getInstance().get("name", "");
        json.put("projectid", projectid);
        json.put("pname", projectName);
        json.put("uname", uname);
        json.put("user", jsonArray);
        String params = json.toJSONString();
        showLoadingDialog("分配中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_CANCELPOWER, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                // ret "1" means success: a toast, then a reload. Any other value is parsed as
                // BaseResponse<ErrorInfo> and its errmsg is shown.
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("已取消");
                            getData();
                        }
                    });
                } else {
                    BaseResponse< ErrorInfo > base = JSON.parseObject(result,
                            new TypeReference<BaseResponse<ErrorInfo>>(){});
                    String msg = base.getErrinfo().getErrmsg();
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
     * Both lists are passed as ArrayList extras; the casts hold because every caller builds them
     * as ArrayList.
     */
    private void fenpeiData(List<String> fenpeiOrderList,List<String> orderPro) {
        Intent intent = new Intent();
        intent.putExtra("projectid", projectid);
        intent.putExtra("projectName", projectName);
        intent.putStringArrayListExtra("fenpeiOrderList", (ArrayList<String>) fenpeiOrderList);
        intent.putStringArrayListExtra("orderPro", (ArrayList<String>) orderPro);
        intent.setClass(ProjectShareActivity.this, ShareByPeopleActivity.class);
        startActivity(intent);
        // The edit-mode controls are reset only when datas is empty, in which case the isVisible
        // loop runs zero times.
        if (datas.size() == 0) {
            tv_edit.setText("管理");
            ll_bottom.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                ProjectShareAdapater.isVisible.put(i, false);
            }
            mAdapter.notifyDataSetChanged();
            isEdit = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Reloads after a 1000 ms delay; the spinner is cleared right after getData starts the
        // request, not when the reply arrives.
        normal_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
                normal_view.setRefreshing(false);
            }
        }, 1000);
    }
}
