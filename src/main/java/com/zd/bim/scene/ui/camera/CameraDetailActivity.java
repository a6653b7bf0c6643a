/*
 * Shows one camera's detail screen, with three tabbed fragments (live, snapshot, short video) in a
 * pager and edit and delete icons shown only to managers. bindView reads the camera name and
 * record id from ZCache, which the list screen's item click writes just before starting this
 * activity. It reads the project id, coordinates, device id and name from the intent, and these
 * fields are later passed to the edit screen or to the presenter's untieCamera. Both the back icon
 * and the hardware back key stop decoding in the live fragment before leaving. When the presenter
 * calls refresh, the activity finishes.
 */
package com.zd.bim.scene.ui.camera;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.TabFragmentPagerAdapter;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.camera.contract.CameraListContract;
import com.zd.bim.scene.ui.camera.fragment.DuanShiPinFragment;
import com.zd.bim.scene.ui.camera.fragment.KuaiZhaoFragment;
import com.zd.bim.scene.ui.camera.fragment.ZhiBoFragment;
import com.zd.bim.scene.ui.camera.presenter.CameraListPresenter;
import com.zd.bim.scene.utils.AnimUtil;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.CanotSlidingViewpager;
import com.zd.bim.scene.view.FontIconView;

import java.util.ArrayList;
import java.util.List;

public class CameraDetailActivity extends BaseActivity<CameraListPresenter>
        implements CameraListContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    FontIconView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_menu)
    TextView iv_menu;

    @BindView(R.id.iv_edit)
    FontIconView iv_edit;

    @BindView(R.id.iv_del)
    FontIconView iv_del;

    /**
     * Camera name from the ZCache key "cameraName", shown in the title bar.
     */
    private String title;
    /**
     * Record id from the ZCache key "devid"; it is the id sent to both the edit screen and
     * untieCamera.
     */
    private String id;

    @BindView(R.id.myViewPager)
    CanotSlidingViewpager myViewPager;

    private MyAdapter adapter;

    @BindView(R.id.tab)
    TabLayout tab;

    /**
     * Tab titles in page order; getPageTitle indexes this by position, so the order must match the
     * fragments added in bindView.
     */
    private String[] mTabNames = {"直播", "快照", "短视频"};

    private List<Fragment> list;

    private String projectid;

    private String la;
    private String lo;

    private String name;

    private String deviceid;

    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    /**
     * Current window alpha, rewritten on every animation step in toggleBright.
     */
    private float bgAlpha = 1.0f;
    /**
     * Picks the animation direction in toggleBright and is flipped each time an animation ends.
     */
    private boolean bright = false;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_camera;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // A missing key yields the default false, so the edit and delete icons stay hidden.
        boolean ifmanager = (boolean) ZCache.getInstance().get("isManager", false);

        if (ifmanager) {
            iv_edit.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
        }

        title = (String) ZCache.getInstance().get("cameraName", "");
        id = (String) ZCache.getInstance().get("devid", "");

        Intent intent = getIntent();
        projectid = intent.getStringExtra("projectid");
        la = intent.getStringExtra("la");
        lo = intent.getStringExtra("lo");
        deviceid = intent.getStringExtra("deviceid");
        name = intent.getStringExtra("name");

        tv_title.setText(title);

        list = new ArrayList<Fragment>();
        list.add(new ZhiBoFragment());
        list.add(new KuaiZhaoFragment());
        list.add(new DuanShiPinFragment());

        adapter = new MyAdapter(getSupportFragmentManager(), list);

        myViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page attached, so live decoding is not torn
        // down when the user switches tabs.
        myViewPager.setOffscreenPageLimit(3);
        myViewPager.setCurrentItem(0);
        UIUtils.showTabTextAdapteIndicator(tab);
        tab.setupWithViewPager(myViewPager);

        myViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.e(position + "");
                // Pages 0 and 1 call setScrollble(true), and page 2 (short video) calls it with
                // false.
                if (position < 2) {
                    myViewPager.setScrollble(true);
                } else {
                    myViewPager.setScrollble(false);
                }
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.iv_del, R.id.iv_edit, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The cast relies on page 0 being the ZhiBoFragment added first in bindView;
                // decoding is stopped before the activity goes back.
                ZhiBoFragment zb = (ZhiBoFragment) list.get(0);
                zb.stopDecode();
                onBackPressed();

                break;
            case R.id.iv_edit:
                // Edit mode carries every identifying field read in bindView, so the edit screen
                // can prefill them.
                Intent intent = new Intent();
                intent.putExtra("flag", "edit");
                intent.putExtra("id", id);
                intent.putExtra("projectid", projectid);
                intent.putExtra("la", la);
                intent.putExtra("lo", lo);
                intent.putExtra("deviceid", deviceid);
                intent.putExtra("name", name);
                intent.setClass(this, AddOrEditCameraActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_del:
                // untieCamera runs only from the dialog's confirm lambda.
                DialogHelper.getInstance().showAlertDialog(CameraDetailActivity.this, "确定要删除该摄像头？",
                        () -> {
                            mPresenter.untieCamera(id, projectid);
                        }, null);
                break;
        }
    }


    @Override
    public void refresh() {
        // Called by the presenter, this closes the detail screen.
        finish();
    }

    @Override
    public void showTips(String message) {
        UIUtils.showToast(message);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken here; every other key goes on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Does the same teardown as the back icon; returning true consumes the key, so super
            // is skipped for back.
            ZhiBoFragment zb = (ZhiBoFragment) list.get(0);
            zb.stopDecode();
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds tab titles on top of TabFragmentPagerAdapter, which receives the same fragment list.
     */
    class MyAdapter extends TabFragmentPagerAdapter {

        private List<Fragment> data;

        public MyAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm, data);
            this.data = data;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 2 map onto mTabNames; a fourth fragment would throw
            // ArrayIndexOutOfBoundsException here.
            return mTabNames[position];
        }
    }

    /**
     * Fills mPopupWindow with the pop_addlog layout and drops it below the anchor view. Dismissing
     * it runs toggleBright, and its two items route to this activity's onClick.
     */
    private void showPop(View view) {

        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_addlog, null));
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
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

        TextView tv_update = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_update);
        TextView tv_delete = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_delete);

        // The delete item is relabelled with the unbind text.
        tv_delete.setText("解绑");
        tv_update.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

    }

    /**
     * Animates the window alpha between 0.7 and 1 over 500 ms, and the bright flag chooses the
     * direction.
     */
    private void toggleBright() {
        //三个参数：起始透明度、结束透明度、持续时间ms
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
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
        // lp.alpha applies to the whole activity window, and FLAG_DIM_BEHIND is added on every
        // call and not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Handles the popup items; each one dismisses the popup first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:

                mPopupWindow.dismiss();
                // This edit path passes only flag, id and projectid, fewer extras than the iv_edit
                // path.
                Intent intent = new Intent();
                intent.putExtra("flag", "edit");
                intent.putExtra("id", id);
                intent.putExtra("projectid", projectid);
                intent.setClass(this, AddOrEditCameraActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_delete:
                mPopupWindow.dismiss();

                // Unlike iv_del, this path calls untieCamera without a confirmation dialog.
                mPresenter.untieCamera(id, projectid);

                break;
        }
    }
}
