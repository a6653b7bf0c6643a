/*
 * Home-screen project panel that hosts a child list fragment in its container and swaps between
 * the created-projects and joined-projects lists when the two tabs are tapped. EventBus messages
 * handled on the main thread fill in the two counts, the unread-message dot and cached scan
 * results, with registration in bindView paired with unregistration in onDestroy. The top-right
 * button opens a popup menu while an animator dims the window, and dismissing it runs the same
 * animator back. The menu's scan item leads through the camera permission to the scanner, whose
 * JSON result is checked and handed to showTip, which asks for confirmation and sends a
 * token-bearing GET.
 */
package com.zd.bim.scene.ui.project.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.activity.UserManualActivity;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.message.MessageListActivity;
import com.zd.bim.scene.ui.project.AddProjectActivity;
import com.zd.bim.scene.ui.search.SearchAct;
import com.zd.bim.scene.utils.AnimUtil;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.menu.TopRightMenu;
import com.zxing.ScannerActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 首页项目模块
 */

public class ProjectFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_msg)
    FontIconView tvMsg;
    @BindView(R.id.ll_creat)
    LinearLayout llCreat;
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.rl_container)
    FrameLayout mContainer;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_more)
    FontIconView tvMore;
    @BindView(R.id.rela_search)
    RelativeLayout reSearch;
    @BindView(R.id.tv_user_shouce)
    TextView tv_user_shouce;
    //消息红点
    @BindView(R.id.iv_msg_state)
    ImageView iv_msg_state;
    /**
     * Assigned in showPop each time a popup is built; onClick compares views by identity against
     * these, so only items of the latest popup match.
     */
    private LinearLayout lay_sao;
    private LinearLayout lay_crate;
    //主页Fragment容器标志位
    public static int flag = 0;
    /**
     * Together with the two alpha constants this drives toggleBright: one run moves between 0.7
     * and 1 over 500 ms.
     */
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Last alpha written to the activity window by the dim animation.
     */
    private float bgAlpha = 1f;
    /**
     * Chooses the direction of the next dim run; the end listener flips it after each run, so open
     * and dismiss alternate darkening and restoring.
     */
    private boolean bright = false;
    /**
     * A fresh popup is created on every tv_more click.
     */
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    private TopRightMenu mTopRightMenu;
    /**
     * Holds the dialog created by the most recent showTip call; the cancel and confirm handlers
     * dismiss whatever this field holds at click time.
     */
    private AlertDialog mAlertDialog;

    /**
     * Dispatches on the message flag string; flags not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handmain(EventMsg messageEvent) {
        if (messageEvent.getFlag().equals("creatProject")) {
            //初始化我的项目数量
            String tvCreNum = messageEvent.getMsg();
            // A null or empty count shows "0" rather than a blank label.
            if (TextUtils.isEmpty(tvCreNum)) {
                tv1.setText("0");
            } else {
                tv1.setText(tvCreNum);
            }
        } else if (messageEvent.getFlag().equals("partproject")) {
            String tvPartNum = messageEvent.getMsg();//初始化我的协作数量
            if (TextUtils.isEmpty(tvPartNum)) {
                tv2.setText("0");
            } else {
                tv2.setText(tvPartNum);
            }
        } else if (messageEvent.getFlag().equals("photo")) {
            // Acts only when qrcodeFlag is "1" in the cache, which goScanner sets; the cached
            // resultcode is then treated as a request path by showTip.
            if (ZCache.getInstance().get("qrcodeFlag", "").equals("1")) {
                String resultcode = (String) ZCache.getInstance().get("resultcode", "");
                showTip(resultcode);
            }
        } else if (messageEvent.getFlag().equals("ifmsg")) {
            // Message "0" shows the red dot and any other value hides it.
            if (messageEvent.getMsg().equals("0")) {
                iv_msg_state.setVisibility(View.VISIBLE);
            } else {
                iv_msg_state.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The created-projects list is added as the initial content before events are received.
        FragmentTransaction fragmentTrans = _mActivity.getSupportFragmentManager().beginTransaction();
        ProjectCreatFragment creatFragment = ProjectCreatFragment.newInstance();
        fragmentTrans.add(R.id.rl_container, creatFragment);
        fragmentTrans.show(creatFragment).commit();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_more, R.id.tv_msg, R.id.ll_creat, R.id.ll_part, R.id.rela_search,R.id.tv_user_shouce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_creat:
                // Either tab highlights its own count and label and greys the other pair, then
                // picks a new list fragment that the code after the switch puts into the
                // container.
                flag = 1;
                tv_num1.setTextColor(UIUtils.getColor(R.color.colorPrimaryDark));
                tv1.setTextColor(UIUtils.getColor(R.color.colorPrimaryDark));
                tv_num2.setTextColor(UIUtils.getColor(R.color.dark));
                tv2.setTextColor(UIUtils.getColor(R.color.colorGray));
                try {
                    if (flag == 1) {
                        Thread.sleep(250);
                    }
                    // The field is not cleared afterwards, so any later click handled here repeats
                    // the replace with this same instance.
                    fragment = ProjectCreatFragment.newInstance();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_part:
                flag = 1;
                tv_num1.setTextColor(UIUtils.getColor(R.color.dark));
                tv1.setTextColor(UIUtils.getColor(R.color.colorGray));
                tv_num2.setTextColor(UIUtils.getColor(R.color.colorPrimaryDark));
                tv2.setTextColor(UIUtils.getColor(R.color.colorPrimaryDark));
                try {
                    if (flag == 1) {
                        Thread.sleep(250);
                    }
                    fragment = ProjectPartFragment.newInstance();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rela_search:
                _mActivity.startActivity(new Intent(_mActivity, SearchAct.class));
                break;
            case R.id.tv_more:
                // A new popup and animator are made per click; showPop shows the menu and
                // toggleBright starts darkening, while the dismiss listener set in showPop runs
                // the reverse.
                mPopupWindow = new PopupWindow(_mActivity);
                animUtil = new AnimUtil();
                showPop(view);
                toggleBright();
                break;
            case R.id.tv_msg:
                //跳转到消息列表
                startActivity(new Intent(_mActivity, MessageListActivity.class));
                break;
            case R.id.tv_user_shouce:
                startActivity(new Intent(_mActivity, UserManualActivity.class));
                break;
            default:
                break;
        }
        // Replace rather than add, so only one list fragment sits in rl_container at a time.
        if (fragment != null) {
            FragmentManager fragmentManager = _mActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Request code that ties the scanner launch in goScanner to the branch in onActivityResult.
     */
    private final int RESULT_REQUEST_CODE = 1;
    /**
     * Camera-permission request code checked in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISION_CODE_CAMARE = 0;
    private BaseFragment fragment = null;

    /**
     * Marks the cache so later "photo" events are acted on, then starts the scanner for a result
     * that returns under RESULT_REQUEST_CODE.
     */
    private void goScanner() {
        ZCache.getInstance().put("qrcodeFlag", "1");//二维码标志位
        Intent intent = new Intent(_mActivity, ScannerActivity.class);
        intent.putExtra("scan_frame_top_padding", 100);
        intent.putExtra("is_enable_scan_from_pic", true);
        Bundle bundle = new Bundle();
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISION_CODE_CAMARE:
                // An empty grant array, as on a cancelled request, or a denial leaves the scanner
                // unopened with no message.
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
        switch (requestCode) {
            case RESULT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The scan text must be a JSON object; a parse failure shows a toast and
                        // returns.
                        String resultcode = data.getStringExtra("result_content");
                        JSONObject json = null;
                        try {
                            json = JSONObject.parseObject(resultcode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast("\u65e0\u6548\u4e8c\u7ef4\u7801!");
                            return;
                        }
                        // This local shadows the static flag field; the code is accepted only if
                        // it carries flag "zd", so {"flag":"zd","type":"1","interface":"api/x"}
                        // reaches showTip("api/x").
                        String flag = json.getString("flag");
                        if (TextUtils.isEmpty(flag)) {
                            UIUtils.showToast("\u65e0\u6548\u4e8c\u7ef4\u7801!");
                            return;
                        }
                        if (!flag.equals("zd")) {
                            UIUtils.showToast("\u65e0\u6548\u4e8c\u7ef4\u7801!");
                            return;
                        }
                        String type = json.getString("type");
                        String param = json.getString("interface");
                        // Any type other than "1" shows a different toast instead of the dialog.
                        if (type.equals("1")) {
                            showTip(param);
                        } else {
                            UIUtils.showToast("\u4e8c\u7ef4\u7801\u5df2\u5931\u6548");
                        }

                    } else {
                        return;
                    }
                }
                break;
        }
        // Reached only when no early return fired, so invalid codes and null data skip the
        // superclass call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call restarts the 0.7 to 1 animator; the update listener turns progress into the window
     * alpha and the end listener flips direction.
     */
    private void toggleBright() {
        //toggle
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // While dimming (bright false) alpha is 1.7 minus progress, so progress 0.8 gives
                // 0.9 and the run ends at 0.7; while restoring it follows progress up to 1.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole hosting activity window, not just this fragment's views.
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows the menu below the anchor at full width; being focusable and touchable outside, a tap
     * elsewhere dismisses it, which triggers the brightness restore.
     */
    private void showPop(View view) {
        //设置contentView
        mPopupWindow.setContentView(LayoutInflater.from(_mActivity).inflate(R.layout.menu_layout, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        //设置外部可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopupWindow.showAsDropDown(view, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // Items are looked up in the popup's content view, and their clicks are routed to this
        // fragment's onClick.
        lay_sao = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.lay_sao);
        lay_crate = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.lay_crate);
        lay_sao.setOnClickListener(this);
        lay_crate.setOnClickListener(this);
    }

    /**
     * The dialog only confirms; the request is sent when confirm is pressed, and its result is
     * reported by toast.
     */
    public void showTip(final String content) {
        // The code's path is requested with the token, so it must stay under the app's own api/ on its server.
        final HttpUrl url = HttpUrl.parse(BimURL.BASE_URL_NO_LINE + content);
        if (url == null || !url.toString().startsWith(BimURL.BASE_URL + "api/")) {
            UIUtils.showToast("\u65e0\u6548\u4e8c\u7ef4\u7801!");
            return;
        }
        // The dialog layout is inflated and wired before the builder creates the dialog further
        // down, so the handlers refer to mAlertDialog by the time they can run.
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_alert, null, false);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText("\u786e\u8ba4\u52a0\u5165\u8be5\u9879\u76ee\uff1f");
        TextView cancle = (TextView) v.findViewById(R.id.tv_exit);
        TextView confirm = (TextView) v.findViewById(R.id.tv_confirm);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // The token is read from the cache at click time, not when the dialog was built.
                final String token = (String) ZCache.getInstance().get("token", "");
                ZHttp.AsyncGet(url.toString(), token, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("tag", "error");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on OkHttp's callback thread, so every toast and event below is
                        // posted through RunOnUIThread.
                        String result = response.body().string();
                        Log.e("tag", result);
                        JSONObject json = null;
                        try {
                            json = JSONObject.parseObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A body that is not JSON is dropped silently with no toast.
                        if (json == null) {
                            return;
                        }
                        String ret = json.getString("ret");
                        // Only ret "1" counts as success; anything else, including a missing ret,
                        // takes the error path.
                        if (!"1".equals(ret)) {
                            String strErrinfo = json.getString("errinfo");
                            final ErrorInfo errinfo = JSON.parseObject(strErrinfo, ErrorInfo.class);
                            // A missing errinfo object leaves errMsg null, which is still passed
                            // to the toast.
                            final String errMsg = errinfo == null ? null : errinfo.getErrmsg();
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast(errMsg);
                                }
                            });

                        } else {
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast("\u52a0\u5165\u6210\u529f\uff01");
                                    //发送事件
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
        // Outside touches do not close the dialog, but setCancelable(true) still lets the back key
        // cancel it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);
        mAlertDialog.show();
        // Width is fixed at 300 dp converted to pixels, height wraps the content.
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Handles only the two popup items by identity; each branch dismisses the popup, which
     * restores the window brightness through the dismiss listener.
     */
    @Override
    public void onClick(View v) {
        if (v == lay_crate) {
            startActivity(new Intent(_mActivity, AddProjectActivity.class));
            mPopupWindow.dismiss();
        } else if (v == lay_sao) {
            // With the camera already granted the scanner opens at once; otherwise the request's
            // answer is handled in onRequestPermissionsResult, which opens it only on a grant.
            if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                goScanner();
                mPopupWindow.dismiss();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        REQUEST_PERMISION_CODE_CAMARE);
                mPopupWindow.dismiss();
            }
        }
    }

}
