/*
 * Shows one car's details in four tabs: live status, track history, fuel and mileage, and car
 * info. bindView reads the launching intent's "data" bundle, takes the car and project id from it,
 * builds the tab pages and sets the title to the plate number. Each page fragment gets the same
 * bundle. A pager hosts the pages, and a TabLayout linked to it takes its titles from the inner
 * adapter.
 */
package com.zd.bim.scene.ui.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.listener.SimpleViewPagerSelectListener;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.base.BaseFragAdapter;
import com.zd.bim.scene.ui.car.fragment.CarInfoFragment;
import com.zd.bim.scene.ui.car.fragment.CarTrackFragment;
import com.zd.bim.scene.ui.car.fragment.OilMileFragment;
import com.zd.bim.scene.ui.car.fragment.RealPositionFragment;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 车辆详情 里面包括历史轨迹/油耗/行驶里程/实时位置
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    FontIconView back;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager pager;

    /**
     * Titles are looked up by page position, so this order must match the order in which
     * initFragment adds the fragments.
     */
    private String[] myTabNames = { "实时状态", "历史轨迹", "油耗/里程", "车辆信息"};
    private MyAdapter adapter;
    private ArrayList<Fragment> fragments;
    private Bundle data;
    private Car srcCar;
    private String projectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_map;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        // Precondition: the intent carries a "data" bundle with a Car under "car" and a projectId
        // string, all read here without checks.
        data = getIntent().getBundleExtra("data");
        srcCar = (Car) data.getSerializable("car");
        projectId = data.getString("projectId");

        initFragment();
        back.setOnClickListener(this);
        // When the plate number is empty, the title shows the fallback text instead.
        tvTitle.setText(StringUtils.isEmpty(srcCar.getCar_num()) ? "暂无牌照" : srcCar.getCar_num());
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        BaiduMapOptions mapOptions = null;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(-20).zoom(15);
        mapOptions = new BaiduMapOptions()
                .mapStatus(builder.build())
                .compassEnabled(false)
                .zoomControlsEnabled(false);

        // All four pages receive the same bundle, so each one reads the car and project id itself.
        fragments.add(RealPositionFragment.newInstance(data));
        fragments.add(CarTrackFragment.newInstance(data));
        fragments.add(OilMileFragment.newInstance(data));
        fragments.add(CarInfoFragment.newInstance(data));

        adapter = new MyAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive. Of the four pages, only the
        // last is out of that range while the first is shown.
        pager.setOffscreenPageLimit(2);
        // 将tabLayout与viewpager连起来
        tabLayout.setupWithViewPager(pager);
        SimpleViewPagerSelectListener pagerSelectListener = new SimpleViewPagerSelectListener() {
            @Override
            public void onPageSelected(int position) {
            }
        };
        pager.addOnPageChangeListener(pagerSelectListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("CarDetailActivity:onDestroy");
    }

    /**
     * Supplies the tab titles. The fragment list itself is passed to BaseFragAdapter.
     */
    private class MyAdapter extends BaseFragAdapter {

        public MyAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm, data);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position runs from 0 to 3, since four fragments are added, which matches the four
            // titles.
            return myTabNames[position];
        }
    }
}
