package com.zd.bim.scene.ui.camera;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;

/**
 * Shown instead of the detail screen when the tapped camera is offline.
 */
public class CameraNotOnlineActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_not_online;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
