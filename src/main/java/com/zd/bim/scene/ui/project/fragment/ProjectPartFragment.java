/*
 * Shows the projects the logged-in user takes part in, with pull-to-refresh, an empty state and
 * joining a project by QR code. initData sends the cached username to the presenter, which answers
 * through onResult (fills the adapter and posts the count on the EventBus) or showTips (switches
 * to the empty views); either one hides the loading dialog. Joining runs from a tap on the empty
 * view through the camera permission, the scanner activity, onActivityResult's check of the
 * scanned JSON and showTip's confirm dialog to an authenticated GET. A successful join posts
 * "qrcodepri", which handEvent turns back into a reload. bindView must run first, because it
 * registers on the bus and creates the adapter that onResult updates.
 */
package com.zd.bim.scene.ui.project.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.adapter.ProjectPaetAdapter;
import com.zd.bim.scene.ui.project.contract.ProjectContract;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.MyListView;
import com.zxing.ScannerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh, item-click and scroll listener; the scroll callback decides
 * when pull-to-refresh may start.
 */
public class ProjectPartFragment extends BaseFragment<ProjectPresenter> implements ProjectContract.View, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.normal_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mylist_view)
    MyListView mylist_view;
    /**
     * Starts as an empty list that the adapter is built on; onResult then replaces the reference
     * with the presenter's list, which is the list onItemClick indexes.
     */
    List<ProjectBean> mData = new ArrayList<>();
    public ProjectPaetAdapter mAdapter;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_onclick)
    TextView tv_onclick;

    public static ProjectPartFragment newInstance() {
        ProjectPartFragment fragment = new ProjectPartFragment();
        return fragment;
    }

    /**
     * Runs on the main thread; any listed flag, including the "qrcodepri" posted after a
     * successful join, reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        if (msg.getFlag().equals("prjAddNew") || msg.getFlag().equals("deleteproject") || msg.getFlag().equals("editcamera") || msg.getFlag().equals("editcamera") || msg.getFlag().equals("qrcodepri")) {
            initData();
        }
        if (msg.getFlag().equals("photo")) {
            // A "photo" event acts only when qrcodeFlag is "0", the value goScanner stores, and
            // then uses the cached "resultcode" as the join path for showTip.
            if (((String) ZCache.getInstance().get("qrcodeFlag", "")).equals("0")) {
                //二维码加入项目
                String potoResult = (String) ZCache.getInstance().get("resultcode", "");
                showTip(potoResult);
            }


        }
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Supplies mPresenter, which initData dereferences, so this has to happen before bindView
        // loads data.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prj_part;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events stop once the fragment is destroyed.
        EventBus.getDefault().register(this);
        // The adapter starts on the empty mData list, and the cast requires the host activity to
        // be a BaseActivity.
        mAdapter = new ProjectPaetAdapter(mData, (BaseActivity) getActivity());
        mylist_view.setOnItemClickListener(this);
        mylist_view.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        // The listeners are set again on every call; each setter replaces the previous one, so
        // repeated reloads do not stack them.
        mRefreshLayout.setOnRefreshListener(this);
        this.mylist_view.setOnScrollListener(this);
        // 设置圆圈的颜色
        mRefreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule,
                R.color.color_bule2, R.color.color_bule3);
        // Falls back to an empty string when no username is cached, and that value still goes to
        // the presenter.
        String my_account = (String) ZCache.getInstance().get("username", "");
        // The dialog stays up until showTips or onResult hides it.
        showLoadingDialog("加载中...");
        mPresenter.getPartPrj(my_account);
    }

    @Override
    public void onRefresh() { // 下拉刷新数据
        // After a 1000 ms delay, the reload is posted to the UI thread and the spinner stops right
        // away; the loading dialog then covers the fetch itself.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, in which case nothing is
                // reloaded.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }


    @Override
    public void showTips(String errmsg) {
        // Only this exact no-data message switches to the empty views; any other message just
        // hides the dialog and leaves the views as they were.
        if ("没有数据".equals(errmsg)) {
            tv_empty.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_onclick.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        hideLoadingDialog();
    }


    @Override
    public void onResult(List<ProjectBean> projectList) {
        try {
            // A non-empty list brings the list back from the empty state; an empty list leaves the
            // current visibility untouched.
            if (projectList != null && projectList.size() != 0) {
                tv_empty.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
                tv_onclick.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            hideLoadingDialog();
            this.mData = projectList;
            // Other subscribers receive the project count as a string under the "partproject"
            // flag.
            EventBus.getDefault().post(new EventMsg("partproject", String.valueOf(projectList.size())));
            mAdapter.updateListView(mData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_empty, R.id.tv_onclick})
    public void onViewClicked(View view) {
        // tv_empty starts a scan to join a project, and tv_onclick retries loading.
        switch (view.getId()) {
            case R.id.tv_empty:
                // Without the camera permission, the scanner waits for onRequestPermissionsResult
                // with code 0.
                if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISION_CODE_CAMARE);
                } else {
                    goScanner();
                }
                break;
            case R.id.tv_onclick:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the dialog that showTip built most recently; its button listeners read this field when
     * clicked, so they dismiss whatever dialog it holds at that moment.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(_mActivity, ProjectDetailActivity.class);
        // The click position indexes mData directly, so the adapter must show the same list that
        // onResult stored.
        intent.putExtra("projectid", mData.get(position).getProjectid());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // ListView可以滑动
        View firstView = view.getChildAt(firstVisibleItem);
        // Pull-to-refresh is enabled only when the list sits at its very top; for example, with
        // item 0 scrolled up by 40 px its top is -40, refresh is disabled and a downward swipe
        // scrolls the list.
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            mRefreshLayout.setEnabled(true);
            LogUtils.d("滑动");
        } else {
            mRefreshLayout.setEnabled(false);
            LogUtils.d("滑动");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 开启扫描二维码
     */
    private void goScanner() {
        // Marks the next scan as a project join; handEvent's "photo" branch checks this flag.
        ZCache.getInstance().put("qrcodeFlag", "0");
        Intent intent = new Intent(_mActivity, ScannerActivity.class);
        intent.putExtra("scan_frame_top_padding", 100);
        intent.putExtra("is_enable_scan_from_pic", true);
        Bundle bundle = new Bundle();
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Codes 0 and 1 keep the permission callback and the scanner result apart.
     */
    private final int REQUEST_PERMISION_CODE_CAMARE = 0;
    private final int RESULT_REQUEST_CODE = 1;

    /**
     * 动态权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISION_CODE_CAMARE://权限请求回来了
                // The grant array is empty when the request is interrupted; a denial or an empty
                // array does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScanner();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are examined, and super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case RESULT_REQUEST_CODE://二维码识别进入
                    if (null != data) {
                        /*
                         * 返回二维码结果
                         */
                        String picCode = data.getStringExtra("result_content");
                        JSONObject json = null;
                        try {
                            // Content that is not JSON ends with the "invalid code" toast.
                            json = JSONObject.parseObject(picCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast("无效二维码!");
                            return;
                        }

                        // An accepted code looks like
                        // {"flag":"zd","type":"1","interface":"<path>"}; a missing flag or any
                        // other flag is rejected.
                        String flag = json.getString("flag");
                        if (TextUtils.isEmpty(flag)) {
                            UIUtils.showToast("无效二维码!");
                            return;
                        }
                        if (!flag.equals("zd")) {
                            UIUtils.showToast("无效二维码!");
                            return;
                        }
                        //确定类型
                        String type = json.getString("type");
                        //得到加入项目的接口
                        String interfaceUrl = json.getString("interface");
                        // Type "1" opens the join dialog, and any other type shows a toast saying
                        // the code has expired.
                        if (type.equals("1")) {
                            showTip(interfaceUrl);
                        } else {
                            UIUtils.showToast("二维码已失效");
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void showTip(final String url) {
        // The code's path is requested with the token, so it must stay under the app's own api/ on its server.
        final HttpUrl joinUrl = HttpUrl.parse(BimURL.BASE_URL_NO_LINE + url);
        // HttpUrl.parse returns null for a malformed URL, which is treated the same as a path
        // outside the prefix.
        if (joinUrl == null || !joinUrl.toString().startsWith(BimURL.BASE_URL + "api/")) {
            UIUtils.showToast("无效二维码!");
            return;
        }
        // A new view and dialog are built on each call, so the buttons always act on this call's
        // URL.
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_alert, null, false);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText("确认加入该项目？");
        TextView tv_exit = (TextView) v.findViewById(R.id.tv_exit);
        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                // The token is sent as cached; it is an empty string when none has been stored.
                String token = (String) ZCache.getInstance().get("token", "");
                // OkHttp delivers these callbacks off the main thread, so toasts and the bus post
                // below are posted to the UI thread.
                ZHttp.AsyncGet(joinUrl.toString(), token, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is only logged, and the user gets no feedback.
                        Log.e("tag", "error");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        Log.e("tag", result);
                        JSONObject json = null;
                        try {
                            json = JSONObject.parseObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A body that does not parse as JSON ends the callback without any
                        // message.
                        if (json == null) {
                            return;
                        }
                        String ret = json.getString("ret");
                        // "1" in ret means success; otherwise the nested errinfo is parsed, and
                        // its errmsg is shown, or null when errinfo is absent.
                        if (!"1".equals(ret)) {
                            String erroInfoStr = json.getString("errinfo");
                            ErrorInfo errinfo = JSON.parseObject(erroInfoStr, ErrorInfo.class);
                            final String errmsg = errinfo == null ? null : errinfo.getErrmsg();
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast(errmsg);
                                }
                            });
                        } else {
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast("加入成功！");
                                    // Posting "qrcodepri" makes handEvent reload the list so the
                                    // joined project appears.
                                    EventBus.getDefault().post(new EventMsg("qrcodepri", ""));
                                }
                            });
                        }
                    }
                });
            }
        });
        AlertDialog.Builder mDialog = new AlertDialog.Builder(_mActivity);
        mDialog.setView(v);
        mAlertDialog = mDialog.create();
        // Taps outside the dialog do not close it, but the back key still does.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);
        mAlertDialog.show();
        // The width is fixed to 300 dp after show, and the height wraps the content.
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), WindowManager.LayoutParams.WRAP_CONTENT);

    }
}
