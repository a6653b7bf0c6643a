/*
 * Lists one project's cameras in a two-column grid, fetched over a WebSocket rather than through
 * the presenter. bindView reads the project id and connects. onOpen sends the JSON built by param,
 * and onMessage parses each reply on the UI thread into the data list that the adapter and the
 * click handlers index by position. Event-bus flags "auditcamera" and "editcamera" and the
 * presenter's refresh all resend the same query on the open socket. A tap opens either the offline
 * screen or, after caching the camera's ids and name in ZCache, the detail screen; managers also
 * get an add icon and a long-press sheet to edit or unbind.
 */
package com.zd.bim.scene.ui.camera;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Camera;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.camera.adapter.CamerasListAdapter;
import com.zd.bim.scene.ui.camera.contract.CameraListContract;
import com.zd.bim.scene.ui.camera.presenter.CameraListPresenter;
import com.zd.bim.scene.ui.search.SearchAct;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraListActivity extends BaseActivity<CameraListPresenter>
        implements CameraListContract.View, WebSocketClient.ConnectListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back)
    FontIconView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_search)
    FontIconView iv_search;

    @BindView(R.id.tv_empty)
    TextView tv_empty;


    @BindView(R.id.iv_add)
    FontIconView iv_add;


    private WebSocketClient client;

    private CamerasListAdapter mAdapter;

    /**
     * Replaced in full by each parsed reply and null until the first one arrives; click positions
     * index this same list.
     */
    private List<Camera.Rows> data;

    private String id;

    private boolean ifmanager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        // Both flags do the same thing: they resend the query on the current socket.
        if (msg.getFlag().equals("auditcamera")) {
            refresh();
        } else if (msg.getFlag().equals("editcamera")) {
            refresh();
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
        return R.layout.activity_camera_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        // Decides whether the add icon and the long-press sheet are shown.
        ifmanager = (boolean) ZCache.getInstance().get("isManager", false);

        if (ifmanager) {
            iv_add.setVisibility(View.VISIBLE);
        } else {
            iv_add.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // projectid is declared further down with projectname, and param reads it.
        projectid = intent.getStringExtra("projectid");

        // The query is sent from onOpen, so connect must come after the listener is registered
        // and the project id is read.
        client = new WebSocketClient(BimURL.URL_HTTP_SOCKETIO);
        client.onListener(this);
        client.connect();

        // The dialog is hidden when a message parses in onMessage, or when the socket closes.
        showLoadingDialog("正在加载...");

        projectname = intent.getStringExtra("projectname");
        tv_title.setText(projectname);

        mAdapter = new CamerasListAdapter(this);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // No reply has arrived yet, so data is still null at this point; the grid fills from
        // onMessage.
        mAdapter.updateListView(data);

        mAdapter.setOnItemClickListener(new CamerasListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {

                // Status "0" or "1" opens the offline screen without caching anything; any other
                // status caches the camera and opens the detail screen.
                String status = data.get(position).getStatus();
                if (status.equals("0") || status.equals("1")) {
                    startActivity(new Intent(CameraListActivity.this, CameraNotOnlineActivity.class));
                } else {

                    // CameraDetailActivity reads these keys; a null name is stored as "", so its
                    // title is never null.
                    ZCache.getInstance().put("devid", data.get(position).getId());
                    ZCache.getInstance().put("deviceid", data.get(position).getDeviceid());
                    ZCache.getInstance().put("cameraName", data.get(position).getName() == null ? "" : data.get(position).getName());

                    Intent intent = new Intent();
                    intent.putExtra("flag", "edit");
                    intent.putExtra("id", data.get(position).getId());

                    intent.putExtra("projectid", data.get(position).getProjectid());
                    intent.putExtra("la", data.get(position).getD_latitude());
                    intent.putExtra("lo", data.get(position).getD_longitude());
                    intent.putExtra("deviceid", data.get(position).getDeviceid());
                    intent.putExtra("name", data.get(position).getName());
                    intent.setClass(CameraListActivity.this, CameraDetailActivity.class);
                    startActivity(intent);

                }

            }

            @Override
            public void onLongItemClick(int position) {
                // For non-managers a long press does nothing.
                if (ifmanager) {

                    showPop(position);

                }
            }
        });


    }

    private String projectid, projectname;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The project query goes out as soon as the socket opens.
        client.sendMsg(param());
    }

    /**
     * Builds an object with page {page 1, rows 100}, query {projectid}, type 1 and the cached
     * token (default ""), so at most 100 cameras are asked for per request.
     */
    public String param() {

        JSONObject query = new JSONObject();
        query.put("projectid", projectid);

        JSONObject page = new JSONObject();
        page.put("page", 1);
        page.put("rows", 100);

        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("query", query);
        json.put("type", 1);
        json.put("token", ZCache.getInstance().get("token", ""));

        return json.toJSONString();

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Clearing client makes refresh and onDestroy skip the dead socket.
        client = null;
        // Also reached when the socket cannot open; the dialog cannot be cancelled by the user.
        hideLoadingDialog();
    }

    @Override
    public void onMessage(String msg) {

        // Views are changed here, so the parsing and the view updates are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null message is ignored.
                    if (msg != null) {

                        // The reply's "info" field holds a JSON string that is parsed again into
                        // Camera; a parse failure is printed and leaves data and the loading
                        // dialog as they were.
                        String info = JSONObject.parseObject(msg).getString("info");
                        Camera camera = JSON.parseObject(info, Camera.class);

                        data = camera.getRows();
                        // Null or empty rows swap the grid for the empty text.
                        if (data == null || data.size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);

                            hideLoadingDialog();
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            mAdapter.updateListView(data);
                            hideLoadingDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void refresh() {
        // onClosed clears client once the socket is gone; then there is nothing to send on.
        if (client != null) {
            client.sendMsg(param());
        }
    }

    @Override
    public void showTips(String message) {
        UIUtils.showToast(message);
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                Intent intent = new Intent();
                // Add mode passes only the project id.
                intent.putExtra("flag", "add");
                intent.putExtra("projectid", projectid);

                intent.setClass(this, AddOrEditCameraActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchAct.class));
                break;


        }
    }

    private PopupWindow pop;

    /**
     * Builds a fresh bottom sheet for the long-pressed row, dims the window to 0.5 while it shows,
     * and restores 1.0 on dismiss.
     */
    private void showPop(final int position) {

        View bottomView = View.inflate(this, R.layout.layout_camera_bottom_dialog, null);

        TextView mEdit = (TextView) bottomView.findViewById(R.id.tv_edit);
        TextView mDel = (TextView) bottomView.findViewById(R.id.tv_del);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//要为popWindow设置一个背景才有效
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = CameraListActivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                CameraListActivity.this.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view so the sheet sits at the bottom of the whole window.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent();
                        intent.putExtra("flag", "edit");
                        // position is captured at long-press time and indexes whatever data holds
                        // when a button is tapped.
                        intent.putExtra("id", data.get(position).getId());

                        intent.putExtra("projectid", data.get(position).getProjectid());
                        intent.putExtra("la", data.get(position).getD_latitude());
                        intent.putExtra("lo", data.get(position).getD_longitude());

                        intent.putExtra("deviceid", data.get(position).getDeviceid());
                        intent.putExtra("name", data.get(position).getName());
                        intent.setClass(CameraListActivity.this, AddOrEditCameraActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.tv_del:
                        // Unbinds right away, with no confirmation step.
                        mPresenter.untieCamera(data.get(position).getId(), data.get(position).getProjectid());
                        break;

                }
                // Every button, cancel included, ends by closing the sheet.
                closePopupWindow();
            }

        };
        mEdit.setOnClickListener(clickListener);
        mDel.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    public void closePopupWindow() {//关闭窗口
        // Setting pop to null afterwards makes a repeated call a no-op.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register and the connect in bindView.
        EventBus.getDefault().unregister(this);
        if (client != null) {
            client.disconnect();
        }
    }

}
