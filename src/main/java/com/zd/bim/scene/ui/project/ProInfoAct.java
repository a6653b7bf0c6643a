/*
 * Shows a read-only project card: name, administrator, avatar and QR code image, all taken from
 * the intent extras prjName, prjAdamin, prjImg and prjCode_img. There is no other state, and the
 * back icon just returns.
 */
package com.zd.bim.scene.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.RGlideUtil;
import com.zd.bim.scene.view.FontIconView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProInfoAct extends BaseActivity {
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        tv_name.setText(intent.getStringExtra("prjName"));
        // The administrator name is shown after a fixed label prefix.
        tv_level.setText("管理员:" + intent.getStringExtra("prjAdamin"));
        // The avatar loads through RGlideUtil, while the QR code below uses plain Glide with
        // loading_xz as placeholder and banner_default on failure.
        RGlideUtil.setImage(this, intent.getStringExtra("prjImg"), iv_head);
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(getApplicationContext()).load(intent.getStringExtra("prjCode_img")).apply(options1).into(iv_qrcode);
    }

    /**
     * The back icon only calls onBackPressed.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
