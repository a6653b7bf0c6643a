/*
 * Shows the projects the current user created in a pull-to-refresh list, loaded through the
 * injected presenter using the cached username. Each load starts in initData, which shows a
 * loading dialog. The presenter answers through onResult with a list or through showTips with a
 * message, and both hide the dialog and switch between the list and an empty-state panel. EventBus
 * events from elsewhere trigger reloads, and the fragment posts its project count for other
 * listeners. Tapping a row opens that project's detail screen, and the empty panel offers a reload
 * or a new project.
 */
package com.zd.bim.scene.ui.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.project.AddProjectActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.adapter.ProjectListAdapter;
import com.zd.bim.scene.ui.project.contract.ProjectContract;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * I创建的
 */
public class ProjectCreatFragment extends BaseFragment<ProjectPresenter>
        implements ProjectContract.View,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mylist_view)
    MyListView mylist_view;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_onclick)
    TextView tv_onclick;

    private ProjectListAdapter mAdapter;
    /**
     * Backing list for row clicks; onResult replaces the reference with the presenter's list, so
     * positions in onItemClick index whatever was last shown.
     */
    public List<ProjectBean> mData = new ArrayList<>();

    public static ProjectCreatFragment newInstance() {
        ProjectCreatFragment fragment = new ProjectCreatFragment();
        return fragment;
    }
    /**
     * Reloads only for the listed flags and ignores any other flag; delivery is on the main thread
     * because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        if (msg.getFlag().equals("prjAddNew") ||
                msg.getFlag().equals("deleteproject") ||
                msg.getFlag().equals("editcamera") ||
                msg.getFlag().equals("editcamera")) {
            initData();
        }
    }
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prj_creat;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mylist_view.setOnItemClickListener(this);
        mylist_view.setOnScrollListener(this);

        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // widgets exist.
        EventBus.getDefault().register(this);

        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ProjectListAdapter(mData, (BaseActivity) getActivity());
        mylist_view.setAdapter(mAdapter);
        initData();
    }

    @Override
    public void showTips(String msg) {
        // Only this exact message switches to the empty panel and announces a count of zero; any
        // other message just hides the loading dialog.
        if ("没有数据".equals(msg)){
            tv_empty.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_onclick.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventMsg("creatProject", "0"));
        }

        hideLoadingDialog();
    }

    private void initData() {
        mRefreshLayout.setColorSchemeResources(
                R.color.color_bule2, R.color.color_bule,R.color.color_bule2,R.color.color_bule3);
        // Falls back to an empty string when no username is cached, and that value is still sent
        // to the presenter.
        String my_account = (String) ZCache.getInstance().get("username", "");
        showLoadingDialog("加载中...");
        mPresenter.getMyCreatPrj(my_account);
    }

    @Override
    public void onResult(List<ProjectBean> data) {
        hideLoadingDialog();
        try {
            // A null list throws here and is caught below, leaving the views as they were; the
            // dialog is already hidden by then.
            if (data.size() != 0) {
                tv_empty.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
                tv_onclick.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Swapping the reference keeps onItemClick in step with what the adapter displays.
                mData = data;
                // Posts the count as text for listeners of the creatProject flag, so three
                // projects send "3".
                EventBus.getDefault().post(new EventMsg("creatProject", String.valueOf(data.size())));
                mAdapter.updateListView(mData); // 显示数据
            }else {
                // An empty list shows the empty panel but, unlike showTips, posts no count.
                UIUtils.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_tip.setVisibility(View.VISIBLE);
                        tv_onclick.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // Waits 1000 ms, starts a reload, then stops the spinner; initData shows its own loading
        // dialog for the request itself.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Does nothing once the fragment is detached, since getActivity then returns null.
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

    @OnClick({R.id.tv_onclick, R.id.tv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_onclick: // 点击刷新#
                initData();
                break;
            case R.id.tv_empty: // 新建项目
                startActivity(new Intent(_mActivity, AddProjectActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(_mActivity, ProjectDetailActivity.class);
        // Position i indexes mData, so mData must hold the same rows the adapter shows.
        intent.putExtra("projectid", mData.get(i).getProjectid());
        startActivity(intent);
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }
    @Override
    public void onScroll(AbsListView rankList, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstView = rankList.getChildAt(firstVisibleItem);
        // Refresh is enabled only when the first visible item is item zero and its top edge sits
        // at zero, with a null child treated as at the top; otherwise a downward drag scrolls the
        // list instead.
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            mRefreshLayout.setEnabled(true);
            LogUtils.d("滑动");
        } else {
            mRefreshLayout.setEnabled(false);
            LogUtils.d("滑动");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in bindView; without it, events would keep reaching a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
