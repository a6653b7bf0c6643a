/*
 * Shows the audit log list and lets the user pass or reject each entry in place. When the view is
 * created, it registers for EventBus messages, wires a RecyclerView to AuditedAdapter and asks the
 * presenter for the audit list. The presenter answers through showAuditLogList, which swaps the
 * adapter's list and slides in a top banner. Row clicks come back through clickListener, which
 * toggles the row's confirm controls and, on confirm, posts the decision through ZHttp. A
 * successful post reloads the list and broadcasts an "auditlog" event, and pull-to-refresh or add,
 * edit and delete events also reload it.
 */
package com.zd.bim.scene.ui.journal.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.journal.adapter.AuditedAdapter;
import com.zd.bim.scene.ui.journal.contract.LogContract;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:已审核日志
 */
public class AuditedFragment extends BaseFragment<LogPresenter>
        implements LogContract.View, AuditedAdapter.AuditedClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Looked up in bindView. showAuditLogList makes either this list or the empty-state text below
     * visible, and hides the other.
     */
    RecyclerView mAuditedRecyclerView;

    TextView tv_audited_empty;

    private RecyclerView.LayoutManager mLayoutManager;
    private AuditedAdapter mAdapter;
    /**
     * Holds the rows last handed to the adapter. auditLog reads the row at the clicked adapter
     * position from here, so it has to stay the same list the adapter displays. It starts as an
     * empty list so the adapter has a non-null list before the first load.
     */
    private List<Log.Rows> logList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set in onDetach. Delayed runnables check this flag before they touch any views.
     */
    boolean isDestory = false;

    private RelativeLayout mRlTopToast;
    private Animation mPopOpenAnimation;
    private Animation mPopCloseAnimation;
    private PopupWindow mPopupWindow;
    private TextView mTvToast;
    private Animation mAlphaCloseAnimation;
    private Animation mAlphaOpenAnimation;
    /**
     * Set to true by onRefresh. showTopToast reads it to decide whether the banner text gets the
     * new row count.
     */
    private boolean isRefreshing = false;


    /**
     * Runs on the main thread. Only the add, edit and delete log flags trigger a reload, and any
     * other flag is ignored. getFlag() must be non-null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        if (msg.getFlag().equals("addlog") || msg.getFlag().equals("editlog") || msg.getFlag().equals("dellog")) {
            refresh();
        }
    }

    /**
     * Fills mPresenter, which bindView uses right away to start the first load.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audited;
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroyView. The adapter
     * gets the empty logList first, so it has a list to bind before the presenter's answer
     * arrives.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mAuditedRecyclerView = (RecyclerView) view.findViewById(R.id.rc_audited_view);
        tv_audited_empty = (TextView) view.findViewById(R.id.tv_audited_empty);
        mTvToast = (TextView) view.findViewById(R.id.tv_toast);
        mRlTopToast = (RelativeLayout) view.findViewById(R.id.rl_top_toast);

        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh);
        mLayoutManager = new LinearLayoutManager(_mActivity);
        mAuditedRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AuditedAdapter(_mActivity, this);
        mAdapter.setList(logList);
        mAuditedRecyclerView.setAdapter(mAdapter);
        // Starts the first load, whose result comes back through showAuditLogList.
        mPresenter.getAuditLogList();

        initRefresh();

    }
    private void initRefresh(){

        // The spinner cycles through these four colors while refreshing.
        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refresh() {
        mPresenter.getAuditLogList();
    }

    @Override
    public void showTips(String errorMsg) {

    }

    @Override
    public void showAuditLogList(Log logFromPost) {
        logList = logFromPost.getRows();
        if (logList == null || logList.size() == 0) {
            mAuditedRecyclerView.setVisibility(View.GONE);
            tv_audited_empty.setVisibility(View.VISIBLE);
            return;
        }
        mAuditedRecyclerView.setVisibility(View.VISIBLE);
        tv_audited_empty.setVisibility(View.GONE);

        mAdapter.setList(logList);
        mAdapter.notifyDataSetChanged();
        showTopToast(logList.size(), isRefreshing);
    }

    @Override
    public void showMyLogList(Log logFromPost) {

    }

    @Override
    public void showOpenLogList(Log logFromPost) {

    }

    /**
     * Builds the audit request from the row at position. projectid and type are parsed from the
     * row's strings into ints, so a non-numeric value throws NumberFormatException before anything
     * is sent. statue is the 1 or 2 recorded by clickListener, and content is the trimmed comment.
     * The row id goes into the query string and the JSON goes into the POST body.
     */
    public void auditLog(int statue, String content, int position) {
        JSONObject obj = new JSONObject();
        obj.put("projectid", Integer.parseInt(logList.get(position).getProjectid()));
        obj.put("proname", logList.get(position).getProname());
        obj.put("create_user", logList.get(position).getCreate_user());
        obj.put("submit_user", logList.get(position).getSubmit_user());
        obj.put("type", Integer.parseInt(logList.get(position).getType()));
        obj.put("statue", statue);
        obj.put("comment", content);
        String parmas = obj.toJSONString();

        String url = BimURL.URL_HTTP_AUDIT_LOG + "?id=" + logList.get(position).getId();

        // Failures and error responses are only logged. The success handler does its toast, reload
        // and event work through runOnUiThread rather than directly in the callback.
        ZHttp.AsyncPost(url, parmas, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                // A ret of "1" means success. Any other value, including a missing ret, takes the
                // failure branch, which reads the message from errinfo.
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {

                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("已审核!");
                            mPresenter.getAuditLogList();
                            // Notifies other subscribers that an audit happened. This fragment's
                            // own handEvent does not react to the "auditlog" flag.
                            EventBus.getDefault().post(new EventMsg("auditlog", ""));

                        }
                    });
                } else {

                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });

                    final String msg = base.getErrinfo().getErrmsg();

                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });


                }
            }


            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }

        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isDestory = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in bindView, so each recreated view registers once again.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles the four row buttons. Each button finds its row's item view by adapter position, so
     * that row must be laid out at click time, because findViewByPosition returns null for a
     * position with no view.
     */
    @Override
    public void clickListener(View view) {
        // The clicked view's tag holds the adapter position of its row, and itemView is that row's
        // item view.
        View itemView = mAuditedRecyclerView.getLayoutManager().findViewByPosition((int) view.getTag());
        // The formatter and the current time are used only by the pass and not-pass branches,
        // which stamp the audit time as year/month/day hour:minute.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        TextView tv_audit = itemView.findViewById(R.id.tv_audit);
        TextView tv_audit_time = itemView.findViewById(R.id.tv_audit_time);
        // Pass and not-pass switch the row into confirm mode and record the choice, 1 passed or
        // 2 not passed, in the row's tv_audit tag. Sure sends that row's choice, and cancel
        // restores the buttons.
        if (view.getId() == R.id.tv_pass) {
            itemView.findViewById(R.id.ll_btn_if_pass).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_audit_peo).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_pizhu).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_btn_sure).setVisibility(View.VISIBLE);
            tv_audit.setText("审核通过");
            tv_audit.setTextColor(Color.parseColor("#4F8FFD"));
            tv_audit_time.setText("审核时间: " + formatter.format(curDate));
            tv_audit.setTag(1);
        } else if (view.getId() == R.id.tv_not_pass) {
            itemView.findViewById(R.id.ll_btn_if_pass).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_audit_peo).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_pizhu).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_btn_sure).setVisibility(View.VISIBLE);
            tv_audit.setText("审核不通过");
            tv_audit.setTextColor(Color.parseColor("#FF6462"));
            tv_audit_time.setText("审核时间: " + formatter.format(curDate));
            tv_audit.setTag(2);
        } else if (view.getId() == R.id.tv_sure) {
            EditText et = itemView.findViewById(R.id.ed_pizhu_content);
            String content = et.getText().toString().trim();
            // The decision comes from tv_audit's tag and the row position comes from the sure
            // button's own tag, and both are read as ints.
            auditLog((int) tv_audit.getTag(), content, (int) view.getTag());
        } else if (view.getId() == R.id.tv_cancle) {
            itemView.findViewById(R.id.ll_btn_if_pass).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_audit_peo).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_pizhu).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_btn_sure).setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // Waits 100 ms before reloading, and the isDestory check skips everything if the fragment
        // has detached in the meantime. The spinner is stopped as soon as the reload is requested,
        // not when the result arrives.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isDestory) {
                    isRefreshing = true;
                    // postDelayed already runs this code on the main thread, so runOnUiThread
                    // calls the load immediately instead of queuing it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getAuditLogList();

                        }
                    });

                    refreshLayout.setRefreshing(false);
                }

            }
        },100);


    }

    /**
     * The text is replaced only when isRefresh is true; otherwise the banner keeps the text it
     * already had. The banner slides in, stays for 2000 ms, then slides out and is set to GONE,
     * unless the fragment has detached by then.
     */
    private void showTopToast(int num, boolean isRefresh) {
        if (isRefresh){
            mTvToast.setText(String.format(getResources().getString(R.string.topTost), "" + num ));
        }

        mRlTopToast.setVisibility(View.VISIBLE);
        // The animations are rebuilt on every call, so each banner starts from new animation
        // objects.
        initAnim();
        mRlTopToast.startAnimation(mPopOpenAnimation);


        mRlTopToast.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isDestory) {
                    mRlTopToast.startAnimation(mPopCloseAnimation);
                    mRlTopToast.setVisibility(View.GONE);
                }

            }
        }, 2000L);

    }
    /**
     * The open animation moves the view from one full own height above its place (-1.0) down to
     * rest. The close animation does the reverse and keeps its end position through setFillAfter.
     * Both durations come from the toast_animation_duration resource.
     */
    private void initAnim() {
        mPopOpenAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mPopOpenAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));
        mPopCloseAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mPopCloseAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));
        mPopCloseAnimation.setFillAfter(true);




        mAlphaOpenAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_exit);


    }

}
