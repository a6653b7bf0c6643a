/*
 * Loads public logs through the injected LogPresenter's getOpenLogList and receives them in
 * showOpenLogList, which swaps the adapter's list or shows the empty label, then slides in a count
 * banner. Reloads come from bindView, from pull-to-refresh and from EventBus messages. The bus
 * registration made in bindView ends in onDestroyView, and isDestory stops delayed runnables after
 * onDestroy.
 */
package com.zd.bim.scene.ui.journal.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.journal.adapter.OpenAdapter;
import com.zd.bim.scene.ui.journal.contract.LogContract;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;
import com.zd.bim.scene.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows public logs with pull-to-refresh and the same sliding banner as the personal list. It has
 * no row popup and reloads on "auditlog", "addlog", "editlog" and "dellog" events.
 */
public class OpenFragment extends BaseFragment<LogPresenter> implements LogContract.View, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mOpenRecyclerView;
    private TextView tv_open_empty;
    private OpenAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout refreshLayout;
    private PopupWindow mPopupWindow;
    private List<Log.Rows> logList = new ArrayList<>();
    /**
     * Set in onDestroy and checked by the delayed runnables in onRefresh and showTopToast.
     */
    boolean isDestory = false;
    /**
     * True only after a pull-to-refresh and cleared by each handled event; it decides whether
     * showTopToast rewrites the count text.
     */
    private boolean isRefreshing = false;

    //动画
    private Animation mPopCloseAnimation, mPopOpenAnimation, mAlphaOpenAnimation, mAlphaCloseAnimation;
    private RelativeLayout mRlTopToast;
    private TextView mTvToast;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        // Also reacts to "dellog", which MyJournalFragment posts after a successful delete.
        if (msg.getFlag().equals("auditlog") || msg.getFlag().equals("addlog") || msg.getFlag().equals("editlog") || msg.getFlag().equals("dellog")) {
            // Cleared so that the banner after an event-driven reload keeps its earlier text.
            isRefreshing = false;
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
        return R.layout.fragment_open;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        mOpenRecyclerView = (RecyclerView) view.findViewById(R.id.rc_open_view);
        tv_open_empty = (TextView) view.findViewById(R.id.tv_open_empty);
        mTvToast = (TextView) view.findViewById(R.id.tv_toast);
        mRlTopToast = (RelativeLayout) view.findViewById(R.id.rl_top_toast);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        mLayoutManager = new LinearLayoutManager(_mActivity);
        mOpenRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OpenAdapter(_mActivity);
        // Starts empty; getOpenLogList below fills it through showOpenLogList.
        mAdapter.setList(logList);
        mOpenRecyclerView.setAdapter(mAdapter);
        mPresenter.getOpenLogList();

        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule,
                R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Override
    public void refresh() {
        // The result arrives in showOpenLogList.
        mPresenter.getOpenLogList();
    }

    @Override
    public void showTips(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void showOpenLogList(Log log) {
        logList = log.getRows();
        // A null rows list is handled like an empty one; the adapter then keeps its previous data
        // and no banner appears.
        if (logList == null || logList.size() == 0) {
            mOpenRecyclerView.setVisibility(View.GONE);
            tv_open_empty.setVisibility(View.VISIBLE);
        } else {
            mOpenRecyclerView.setVisibility(View.VISIBLE);
            tv_open_empty.setVisibility(View.GONE);
            mAdapter.setList(logList);
            mAdapter.notifyDataSetChanged();
            // Example: 3 public rows after a pull-to-refresh put "3" into the banner text.
            showTopToast(logList.size(),isRefreshing);
        }

    }

    @Override
    public void showAuditLogList(Log log) {

    }

    @Override
    public void showMyLogList(Log log) {

    }

    @Override
    public void onRefresh() {
        // Waits 100 ms and skips the reload if the fragment was destroyed meanwhile.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    // Marks the reload as a pull-to-refresh so the banner gets the new count.
                    isRefreshing = true;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getOpenLogList();
                        }
                    });
                    // The spinner stops right away, not when the data arrives.
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 100);
    }

    /**
     * 展示topview及动画
     */

    private void showTopToast(int row, boolean isRefresh) {

        if (isRefresh) {
            mTvToast.setText(String.format(getResources().getString(R.string.topTost), row + ""));
        }
        mRlTopToast.setVisibility(View.VISIBLE);
        initAnim();
        // Slides in from one banner height above; after 2000 ms the close slide moves it back up
        // and it is hidden.
        mRlTopToast.startAnimation(mPopOpenAnimation);
        mRlTopToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    mRlTopToast.startAnimation(mPopCloseAnimation);
                    mRlTopToast.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }


    /**
     * 初始化动画
     */
    private void initAnim() {
        // RELATIVE_TO_SELF offsets, so -1 on Y is the banner's own height above its resting place.
        mPopOpenAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,              //X轴起始位置
                Animation.RELATIVE_TO_SELF, 0,               //X轴结束位置
                Animation.RELATIVE_TO_SELF, -1,              //Y轴起始位置
                Animation.RELATIVE_TO_SELF, 0);             //Y轴结束位置
        mPopOpenAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));

        mPopCloseAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,              //X轴起始位置
                Animation.RELATIVE_TO_SELF, 0,               //X轴结束位置
                Animation.RELATIVE_TO_SELF, 0,              //Y轴起始位置
                Animation.RELATIVE_TO_SELF, -1);            //Y轴结束位置
        mPopCloseAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));
        // Keeps the banner at the moved-up end position after the close slide finishes.
        mPopCloseAnimation.setFillAfter(true);

        mAlphaOpenAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_exit);
    }
}
