/*
 * Shows one friend's details, saves a remark name for that friend and deletes the friend, with
 * ContactInfoPresenter doing the work and answering through the ContactInfoContract.View
 * callbacks. bindView reads the two account extras and requests the friend with getInfo. onSuccess
 * stores the result in info, which both buttons read. Save sends the trimmed remark with info's
 * id. Delete first asks for confirmation, then sends both accounts with info's project id. A
 * successful rename or delete posts an "add_friend" EventMsg on the default EventBus.
 */
package com.zd.bim.scene.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.mvp.contract.ContactInfoContract;
import com.zd.bim.scene.mvp.presenter.ContactInfoPresenter;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Contact detail: shows the friend, changes the remark name, deletes the friend.
 * Extra "flag" is "1" when opened to edit the remark, "2" to view.
 */
public class ContactInfoActivity extends BaseActivity<ContactInfoPresenter> implements ContactInfoContract.View {
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * Both are read once from the intent in bindView and reused by getInfo and delUser.
     */
    private String my_account;
    private String my_friend;
    /**
     * Null until onSuccess runs; the save button does nothing while it is null.
     */
    private MyFriends info;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Dagger fills mPresenter here, before bindView calls it.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        my_account = getIntent().getStringExtra("my_account");
        my_friend = getIntent().getStringExtra("my_friend");
        topBar.setTitle("联系人详情");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any flag other than "1", including a missing one, opens the screen without focusing the
        // remark field.
        if ("1".equals(getIntent().getStringExtra("flag"))) {
            et_remark.requestFocus();
            // Asks for the soft keyboard to show along with the window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The loading dialog stays up until the presenter calls showTips, onSuccess, onRefresh or
        // onFinish, each of which hides it.
        showLoadingDialog("正在加载...");
        mPresenter.getInfo(my_account, my_friend);
    }

    @OnClick({R.id.bt_save, R.id.bt_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (info != null) {
                    showLoadingDialog("正在保存...");
                    // An empty remark is still sent; onRefresh then falls back to the friend's
                    // name.
                    mPresenter.upDateName(et_remark.getText().toString().trim(), info.getId());
                }
                break;
            case R.id.bt_del:
                DialogHelper.getInstance().showAlertDialog(this, "确定删除该联系人?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        showLoadingDialog("正在删除...");
                        // If info has not loaded, an empty project id is sent instead of skipping
                        // the call.
                        mPresenter.delUser(my_account, my_friend, info != null ? info.getProjectid() : "");
                    }
                }, null);
                break;
        }
    }

    @Override
    public void showTips(String str) {
        hideLoadingDialog();
        UIUtils.showToast(str);
    }

    @Override
    public void onSuccess(MyFriends info) {
        hideLoadingDialog();
        this.info = info;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(info.getImg()).apply(options).into(iv_head);
        // A non-empty remark wins over the name. For example, name "A" with remark "" shows "A",
        // while remark "B" shows "B".
        tv_name.setText(TextUtils.isEmpty(info.getRemark()) ? info.getName() : info.getRemark());
        tv_phone.setText(info.getTelephone());
        et_remark.setText(info.getRemark());
        // Puts the cursor after the loaded remark text.
        et_remark.setSelection(et_remark.length());
    }

    @Override
    public void onRefresh(String userName) {
        hideLoadingDialog();
        // info is non-null here because save only calls the presenter after onSuccess has stored
        // it.
        tv_name.setText(TextUtils.isEmpty(userName) ? info.getName() : userName);
        UIUtils.showToast("备注修改成功");
        // Notifies any EventBus subscriber of the change under the "add_friend" tag.
        EventBus.getDefault().post(new EventMsg("add_friend", ""));
    }

    @Override
    public void onFinish() {
        hideLoadingDialog();
        UIUtils.showToast("已删除");
        EventBus.getDefault().post(new EventMsg("add_friend", ""));
        // Closes the screen, since the friend it showed has been removed.
        finish();
    }
}
