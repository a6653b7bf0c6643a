/*
 * Shows a two-tab board that switches between a chart fragment and a list fragment inside
 * fl_content by showing and hiding them rather than replacing them. The chart is created on first
 * start and the list only on the first switch to it. After recreation, both are recovered from the
 * fragment manager instead of being made again. Each switch first resets both tab highlights with
 * clearState and then marks the chosen tab.
 */
package com.zd.bim.scene.ui.car;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.car.fragment.CarChartFragment;
import com.zd.bim.scene.ui.car.fragment.CarListFragment;

import java.util.List;

public class CarBoardActivity extends BaseActivity {
    @BindView(R.id.iv_car_chart)
    ImageView carChart;
    @BindView(R.id.tv_car_chart)
    TextView tvCarChart;
    @BindView(R.id.iv_car_list)
    ImageView carList;
    @BindView(R.id.tv_car_list)
    TextView tvCarList;

    private String projectid;

    @Override
    public int getLayoutId() {
        return R.layout.act_car_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The key is "projectid"; the value is handed to the newInstance method of both fragments.
        projectid = getIntent().getStringExtra("projectid");

        initFragments(savedInstanceState);
    }

    /**
     * Each stays null until it is created or recovered; onClick and changeView test
     * carListFragment before using it.
     */
    CarChartFragment carChartFragment = null;
    CarListFragment carListFragment = null;

    @SuppressLint("ResourceAsColor")
    private void initFragments(Bundle savedInstanceState) {
        // After recreation the fragment manager has already re-added the saved fragments, so they
        // are picked up by type. Adding new ones here would stack duplicates in fl_content.
        if (savedInstanceState != null) {
            List<Fragment> mFragments = getSupportFragmentManager().getFragments();
            for (Fragment item : mFragments) {
                if (item instanceof CarChartFragment) {
                    carChartFragment = (CarChartFragment) item;
                }
                if (item instanceof CarListFragment) {
                    carListFragment = (CarListFragment) item;
                }
            }
        } else {
            // On a fresh start only the chart is added; the list waits for the first switch.
            carChartFragment = CarChartFragment.newInstance(projectid);
            FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
            fragmentTrans.add(R.id.fl_content, carChartFragment);
            fragmentTrans.commit();
        }
        // The chart tab is always the one shown at start, so a list restored as shown is hidden.
        FragmentTransaction showTrans = getSupportFragmentManager().beginTransaction()
                .show(carChartFragment);
        if (carListFragment != null)
            showTrans.hide(carListFragment);
        showTrans.commit();
        // Matches the chart being the tab that is shown.
        carChart.setSelected(true);
        tvCarChart.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        clearState();
        if (v.getId() == R.id.ll_car_chart) {
            carChart.setSelected(true);
            tvCarChart.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Before the list exists there is nothing to hide, so only the chart is shown.
            if (carListFragment == null)
                getSupportFragmentManager().beginTransaction()
                        .show(carChartFragment)
                        .commit();
            else
                getSupportFragmentManager().beginTransaction()
                        .show(carChartFragment)
                        .hide(carListFragment)
                        .commit();
        } else if (v.getId() == R.id.ll_all_car) {
            // The list is added in one transaction and shown in the next. Both are committed in
            // order, so the add takes effect before the show and hide.
            if (carListFragment == null) {
                carListFragment = CarListFragment.newInstance(projectid);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content, carListFragment)
                        .commit();
            }
            carList.setSelected(true);
            tvCarList.setTextColor(getResources().getColor(R.color.colorPrimary));
            getSupportFragmentManager().beginTransaction()
                    .show(carListFragment)
                    .hide(carChartFragment)
                    .commit();
        }
    }

    /**
     * Makes the same switch to the list tab as the ll_all_car branch of onClick, without needing a
     * click.
     */
    public void changeView() {
        clearState();
        if (carListFragment == null) {
            carListFragment = CarListFragment.newInstance(projectid);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, carListFragment)
                    .commit();
        }
        carList.setSelected(true);
        tvCarList.setTextColor(getResources().getColor(R.color.colorPrimary));
        getSupportFragmentManager().beginTransaction()
                .show(carListFragment)
                .hide(carChartFragment)
                .commit();
    }

    /**
     * Gives both tabs the unselected look, so the caller only has to mark one.
     */
    private void clearState() {
        tvCarChart.setTextColor(getResources().getColor(R.color.dark));
        tvCarList.setTextColor(getResources().getColor(R.color.dark));
        carChart.setSelected(false);
        carList.setSelected(false);
    }
}
