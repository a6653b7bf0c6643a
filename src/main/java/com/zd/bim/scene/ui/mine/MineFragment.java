/*
 * Shows the signed-in user's profile tab. It fills the avatar, name and phone from ZCache, and the
 * password row from the cached password, then routes each clickable row to another screen, a
 * confirm dialog or a toast. bindView registers the fragment on the default EventBus and
 * onDestroyView unregisters it, so handEvent receives events only while the view exists. An
 * "updataHead" event reloads the header from the cache. Logging out sets the cached isLogined flag
 * to false, opens LoginActivity and finishes the main activity.
 */
package com.zd.bim.scene.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.AboutUsActivity;
import com.zd.bim.scene.ui.activity.EditPwdActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.activity.ProfileActivity;
import com.zd.bim.scene.ui.activity.UserManualActivity;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.test.MapLocationDemo;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_user_manual)
    LinearLayout ll_user_manual;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.bt_test_car)
    Button btTestCar;
    @BindView(R.id.bt_go_out)
    Button btGoOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        // Only the "updataHead" flag is handled and every other flag is ignored. getFlag() must be
        // non-null, because equals is called on it.
        if (msg.getFlag().equals("updataHead")) {
            String name = (String) ZCache.getInstance().get("name", "");
            String tel = (String) ZCache.getInstance().get("telephone", "");
            String headUrl = (String) ZCache.getInstance().get("picture_url", "");
            RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_xz).error(R.mipmap.test_head).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(this).load(headUrl + "thumb.jpg").apply(options).into(ivHead);
            tvName.setText(name);
            tvLabel.setText(tel);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registering before initView means a header event posted after this point refreshes the
        // view. Each registration is paired with the unregister in onDestroyView, because EventBus
        // rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        String name = (String) ZCache.getInstance().get("name", "");
        String pwd = (String) ZCache.getInstance().get("password", "");
        String headUrl = (String) ZCache.getInstance().get("picture_url", "");
        String tel = (String) ZCache.getInstance().get("telephone", "");
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_xz).error(R.mipmap.test_head).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(headUrl + "thumb.jpg").apply(options).into(ivHead);
        tvName.setText(name);
        tvLabel.setText(tel);
        // One fixed telephone value hides the password row; any other number, including an empty
        // one, shows it.
        if (tel.equals("13900000000")) {
            llPwd.setVisibility(View.GONE);
        } else {
            llPwd.setVisibility(View.VISIBLE);
        }
        // The row only reports whether a password is cached, never its value.
        if (!TextUtils.isEmpty(pwd)) {
            tvSetPwd.setText("中");
        } else {
            tvSetPwd.setText("未设置");
        }

    }

    /**
     * One handler for all eight clickable views. Each case opens an activity, asks for
     * confirmation first, or shows a toast.
     */
    @OnClick({R.id.bt_test_car, R.id.iv_head, R.id.ll_pwd, R.id.ll_user_manual, R.id.ll_phone, R.id.ll_version, R.id.ll_help, R.id.bt_go_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_test_car:
                startActivity(new Intent(_mActivity, MapLocationDemo.class));
                break;
            case R.id.iv_head:
                startActivity(new Intent(_mActivity, ProfileActivity.class));
                break;
            case R.id.ll_pwd:
                startActivity(new Intent(_mActivity, EditPwdActivity.class));
                break;
            case R.id.ll_user_manual:
                startActivity(new Intent(_mActivity, UserManualActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(_mActivity, AboutUsActivity.class));
                break;
            case R.id.ll_phone:
                DialogHelper.getInstance().showAlertDialog(_mActivity, "拨打客服电话?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        String tel = "18900000000";
                        Intent dialIntent = new Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // ACTION_DIAL opens the dialer with the number filled in, leaving the user
                        // to place the call.
                        startActivity(dialIntent);
                    }
                }, null);
                break;
            case R.id.ll_version:
                // No version lookup is made; the toast text is fixed.
                UIUtils.showToast("当前软件版本为最新版本");
                break;
            case R.id.bt_go_out:
                DialogHelper.getInstance().showAlertDialog(_mActivity, "确定退出登录?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        // The flag is written before LoginActivity starts. Finishing the main
                        // activity through its static reference removes it from the back stack, so
                        // Back does not return to the logged-in screens.
                        ZCache.getInstance().put("isLogined", false);
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                        MainActivity.mainActivity.finish();

                    }

                }, null);
                break;
        }
    }
}
