/*
 * Shows the current user's logs in a pull-to-refresh list. Loads go through the injected
 * LogPresenter and come back in showMyLogList, which swaps the adapter data or shows an empty
 * label, then slides in a count banner. Tapping a row stores its index in pos, opens an
 * edit/delete popup under it and dims the activity window; dismissing the popup brightens it
 * again. Delete sends an HTTP DELETE and, on success, reloads and posts a "dellog" EventBus
 * message, while edit opens EditLog with the row's fields.
 */
package com.zd.bim.scene.ui.journal.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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
import com.zd.bim.scene.ui.journal.EditLog;
import com.zd.bim.scene.ui.journal.adapter.MyJournalAdapter;
import com.zd.bim.scene.ui.journal.contract.LogContract;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;
import com.zd.bim.scene.utils.AnimUtil;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJournalFragment extends BaseFragment<LogPresenter> implements LogContract.View, View.OnClickListener, MyJournalAdapter.MyClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mMyRecyclerView;
    private TextView tv_my_empty;
    private MyJournalAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set in onDestroy; the delayed runnables in onRefresh and showTopToast check it and do
     * nothing once the fragment is destroyed.
     */
    boolean isDestory = false;
    /**
     * True only after a pull-to-refresh and cleared by each handled bus event. showTopToast writes
     * the row count into the banner text only while it is true, so after an event-driven reload
     * the banner keeps its earlier text.
     */
    private boolean isRefreshing = false;

    /**
     * Current window alpha, written by toggleBright's progress listener as it moves between
     * START_ALPHA and END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * Direction of the next toggleBright run: false dims from 1 to 0.7, true brightens from 0.7 to
     * 1; the animation's end listener flips it.
     */
    private boolean bright = false;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500;
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    /**
     * Rows currently shown; showMyLogList replaces this reference with the server's list, and pos
     * indexes into it.
     */
    private List<Log.Rows> logList = new ArrayList<>();
    /**
     * Index of the row whose popup is open, taken from the tapped view's tag in clickListener and
     * read by both popup actions.
     */
    private int pos = 0;
    //动画
    private Animation mPopCloseAnimation, mPopOpenAnimation, mAlphaOpenAnimation, mAlphaCloseAnimation;
    private RelativeLayout mRlTopToast;
    private TextView mTvToast;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        // "dellog" is not handled here because deleteLog already reloads this list before posting
        // that flag.
        if (msg.getFlag().equals("auditlog") || msg.getFlag().equals("editlog")) {
            // Cleared so that the banner after an event-driven reload does not rewrite its count
            // text.
            isRefreshing = false;
            refresh();
        } else if (msg.getFlag().equals("addlog")) {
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
        return R.layout.fragment_my_journal;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        mMyRecyclerView = (RecyclerView) view.findViewById(R.id.rc_my_view);
        tv_my_empty = (TextView) view.findViewById(R.id.tv_my_empty);
        mTvToast = (TextView) view.findViewById(R.id.tv_toast);
        mRlTopToast = (RelativeLayout) view.findViewById(R.id.rl_top_toast);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        mLayoutManager = new LinearLayoutManager(_mActivity);
        mMyRecyclerView.setLayoutManager(mLayoutManager);
      mAdapter = new MyJournalAdapter(_mActivity,this);
        // The adapter starts on the empty initial list; the presenter load below fills it through
        // showMyLogList.
        mAdapter.setList(logList);
        mMyRecyclerView.setAdapter(mAdapter);
        mPresenter.getMyLogList();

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
        // The result comes back through showMyLogList.
        mPresenter.getMyLogList();
    }

    @Override
    public void showTips(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void showMyLogList(Log log) {
        logList = log.getRows();
        // A null rows list is handled like an empty one: the list is hidden, the empty label
        // shown, no banner appears and the adapter keeps its previous data.
        if (logList == null || logList.size() == 0) {
            mMyRecyclerView.setVisibility(View.GONE);
            tv_my_empty.setVisibility(View.VISIBLE);
        } else {
            mMyRecyclerView.setVisibility(View.VISIBLE);
            tv_my_empty.setVisibility(View.GONE);
            mAdapter.setList(logList);
            mAdapter.notifyDataSetChanged();
            // Example: 8 rows after a pull-to-refresh put "8" into the topTost format string
            // before the banner slides in.
            showTopToast(logList.size(),isRefreshing);
        }

    }

    @Override
    public void showAuditLogList(Log log) {

    }

    @Override
    public void showOpenLogList(Log log) {

    }

    /**
     * 显示popwindows
     */
    private void showPop(View anchor) {

        // Content is inflated fresh for each popup; the PopupWindow itself is created in
        // clickListener just before this call.
        mPopupWindow.setContentView(LayoutInflater.from(_mActivity).inflate(R.layout.pop_addlog, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // closes the popup and fires the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Shown directly under the tapped row with no offset.
        mPopupWindow.showAsDropDown(anchor,0,0);

        TextView tv_update = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_update);
        TextView tv_delete = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_delete);
        // Both buttons route to onClick, which dismisses the popup before acting.
        tv_update.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the dimming begun in clickListener, so the window returns to full alpha
                // only when the popup is dismissed.
                toggleBright();
            }
        });
    }

    /**
     * 透明度渐变动画
     */
    private void toggleBright() {
        //几个背景动画，就要添加几个动画监听，设置透明度
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // The animator runs 0.7 to 1. With bright false, 1.7 - progress gives 1.0 down to
                // 0.7, which dims the window. With bright true, alpha follows progress from 0.7 up
                // to 1, which brightens it.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);//三目运算，为了达到当前态亮度可以恢复到原来的亮度
                backgroundAlpha(bgAlpha);
            }
        });
        // Flipping at the end makes the next call run the other way, pairing the call in
        // clickListener with the one on dismiss.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        //开始动画
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only the list.
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        _mActivity.getWindow().setAttributes(lp);
        // 添加 FLAG_DIM_BEHIND，使窗口后面的内容变暗
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Dismissing first starts the brightening through the popup's dismiss listener.
                mPopupWindow.dismiss();
                DialogHelper.getInstance().showAlertDialog(_mActivity, "确认删除吗?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        // The row id is resolved only when the user confirms, using the pos saved
                        // at tap time.
                        deleteLog(logList.get(pos).getId());
                    }
                }, null);
                break;

            case R.id.tv_update:
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                // EditLog receives the row's content, type, id and image under these keys.
                intent.putExtra("content", logList.get(pos).getContent());
                intent.putExtra("journaltype",logList.get(pos).getType());
                intent.putExtra("id", logList.get(pos).getId());
                intent.putExtra("img",logList.get(pos).getImg());
                intent.setClass(_mActivity, EditLog.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void deleteLog(String id) {
        // Sends the id as a query parameter with an empty body.
        ZHttp.AsyDelete(BimURL.URL_HTTP_EDIT_LOG + "?id="+id, "", new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are only logged; the user sees nothing.
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String response) {
                String ret = JSONObject.parseObject(response).getString("ret");
                // A "ret" of "1" means success; any other value is read as an error body.
                if ("1".equals(ret)) {
                    // UI work is posted to the activity's main thread from the callback.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除成功");
                            mPresenter.getMyLogList();
                            // Tells other subscribers, such as OpenFragment, to reload; this
                            // fragment ignores the flag since it reloaded just above.
                            EventBus.getDefault().post(new EventMsg("dellog", ""));

                        }
                    });
                } else {
                    final BaseResponse<ErrorInfo> base = JSON.parseObject(response, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    // The server's errmsg is shown to the user as a toast.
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
                // Error responses are only logged, like transport failures.
                LogUtils.e("error");
            }
        });
    }

    @Override
    public void clickListener(View v) {
        // The adapter must tag each clickable row view with its Integer position; any other tag
        // fails this unboxing cast.
        pos = (int) v.getTag();
        // A new popup and animator for each tap, so listeners added on an earlier tap stay with
        // the old animator.
        mPopupWindow = new PopupWindow(_mActivity);
        animUtil = new AnimUtil();
        showPop(v);
        // Dims the window as the popup appears; this run darkens only while bright is false.
        toggleBright();
    }

    @Override
    public void onRefresh() {
        // Waits 100 ms before reloading and skips the reload if the fragment was destroyed
        // meanwhile.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    // Marks the reload as a pull-to-refresh so showTopToast writes the new row
                    // count.
                    isRefreshing = true;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getMyLogList();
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

    private void showTopToast(int row,boolean isRefresh) {
        if (isRefresh) {
            mTvToast.setText(String.format(getResources().getString(R.string.topTost), "" + row));
        }

        mRlTopToast.setVisibility(View.VISIBLE);
        // Animations are rebuilt for each banner.
        initAnim();
        mRlTopToast.startAnimation(mPopOpenAnimation);
        // After 2000 ms the close animation slides the banner back up and it is hidden.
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
        // Offsets are RELATIVE_TO_SELF, so -1 on Y means one banner height above its resting
        // place.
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
        // Keeps the banner at its end position, moved up out of view, after the close slide.
        mPopCloseAnimation.setFillAfter(true);

        mAlphaOpenAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_exit);
    }
}
