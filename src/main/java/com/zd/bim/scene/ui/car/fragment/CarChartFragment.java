/*
 * Shows a car dashboard for one project: run, stop and offline counts at the top and three child
 * pages below, switched by date, chart and time tabs. bindView reads the project id, sets up the
 * pages, then asks CarChartPresenter for the status counts and today's oil and distance data. The
 * date and time tabs open pickers whose choices trigger new getOilMileData calls. Results return
 * through setStatus and through setOilMil, which routes them by type to page one or page three.
 * Page two gets only the project id and receives no data from this class.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;
import com.zd.bim.scene.ui.car.bean.OnlineStatusHolder;
import com.zd.bim.scene.ui.car.contract.CarChartContract;
import com.zd.bim.scene.ui.car.presenter.CarChartPresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.calendar.DateRangeSelectWindow;
import com.zd.bim.scene.view.calendar.DateSelectWindow;

import java.util.List;

public class CarChartFragment extends BaseFragment<CarChartPresenter> implements CarChartContract.View {

// ------------------------------ FIELDS ------------------------------

    public static final int TYPE_SINGLE_DAY=1;
    /**
     * Together with TYPE_SINGLE_DAY, these are the type codes sent with getOilMileData and
     * received back in setOilMil: single-day results go to page one, range results to page three.
     */
    public static final int TYPE_RANGE_DAY=2;

    /**
     * Filled from the layout by ButterKnife, so every id bound below must exist in
     * fragment_car_chart.
     */
    @BindView(R.id.tv_run)
    TextView tvRun;
    @BindView(R.id.tv_off_line)
    TextView tvOffline;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    /**
     * viewDate, viewTime and viewChart are per-tab indicators: the selected tab's background turns
     * colorPrimary and clearState sets all three back to transparent.
     */
    @BindView(R.id.view_date)
    View viewDate;
    @BindView(R.id.view_time)
    View viewTime;
    @BindView(R.id.view_chart)
    View viewChart;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.fiv_back)
    FontIconView fiv_back;
    /**
     * Read from the arguments in bindView and reused for every presenter call.
     */
    private String projectId;

    /**
     * Null until initFragments either recovers the pages from the child FragmentManager or creates
     * them; setOilMil checks for null before using them.
     */
    PagerOneFragment pagerOneFragment=null;
    PagerTwoFragment pagerTwoFragment=null;
    PagerThreeFragment pagerThreeFragment=null;

    /**
     * The id travels in the arguments Bundle, which the system restores when it recreates the
     * fragment; the key must match the one read in bindView.
     */
    public static CarChartFragment newInstance(String projectId) {
        CarChartFragment fragment = new CarChartFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

//----------------------BaseFragment Methods-----------------------------


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_chart;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Must be read before initFragments, because PagerTwoFragment.newInstance takes it.
        projectId = getArguments().getString("projectId");
        initFragments(savedInstanceState);
        mPresenter.getCarStatus(projectId);
        // Shows today as zero-padded yyyy-MM-dd and requests that same day, with an empty end time
        // because a single day needs none.
        tvDate.setText(StringUtils.getDateStr("yyyy-MM-dd"));
        mPresenter.getOilMileData(projectId, TYPE_SINGLE_DAY,StringUtils.getDateStr("yyyy-MM-dd"),"");
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        super.initInjector(appComponent);
        // bindView calls mPresenter without a null check, so it relies on this injection having
        // set it.
        httpComponent.inject(this);
    }

//----------------------Private Methods-----------------------------

    private void initFragments(Bundle savedInstanceState) {
        // After a restore, the child FragmentManager already holds the pages, so they are found by
        // type instead of added again; adding new ones would stack duplicates in fl_content.
        if(savedInstanceState!=null){
            List<Fragment> mFragments = getChildFragmentManager().getFragments();
            for (Fragment item : mFragments) {
                if(item instanceof PagerOneFragment){
                    pagerOneFragment = (PagerOneFragment) item;
                }
                if(item instanceof PagerTwoFragment){
                    pagerTwoFragment = (PagerTwoFragment) item;
                }
                if(item instanceof PagerThreeFragment){
                    pagerThreeFragment = (PagerThreeFragment) item;
                }
            }
        }else{
            pagerOneFragment = new PagerOneFragment();
            pagerTwoFragment = PagerTwoFragment.newInstance(projectId);
            pagerThreeFragment = new PagerThreeFragment();
            // All three pages go into the same container in one transaction and are then shown or
            // hidden, so each page keeps its state instead of being replaced.
            final FragmentTransaction fragmentTrans = getChildFragmentManager().beginTransaction();
            fragmentTrans.add(R.id.fl_content, pagerOneFragment);
            fragmentTrans.add(R.id.fl_content, pagerTwoFragment);
            fragmentTrans.add(R.id.fl_content, pagerThreeFragment);
            fragmentTrans.commit();
        }
        // Runs on both paths, so page one is visible and the date tab highlighted at startup and
        // after a restore.
        getChildFragmentManager().beginTransaction().
                show(pagerOneFragment).
                hide(pagerTwoFragment).
                hide(pagerThreeFragment).
                commit();

        tvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick({R.id.ll_date, R.id.ll_chart, R.id.ll_time,R.id.ll_count,R.id.fiv_back})
    public void onViewClicked(View v) {
        // Every tab is reset first, so each branch only needs to highlight its own tab.
        clearState();
        // Choosing the date tab reopens the picker even when page one is already showing.
        if(v.getId()== R.id.ll_date){//按天查询
            viewDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            getChildFragmentManager().beginTransaction().
                    show(pagerOneFragment).
                    hide(pagerTwoFragment).
                    hide(pagerThreeFragment).
                    commit();
            showDatePopupWindow();
        }else if(v.getId()==R.id.ll_chart){
            viewChart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvChart.setTextColor(getResources().getColor(R.color.colorPrimary));
            getChildFragmentManager().beginTransaction().
                    show(pagerTwoFragment).
                    hide(pagerOneFragment).
                    hide(pagerThreeFragment).
                    commit();
        }else if(v.getId()==R.id.ll_time){
            viewTime.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvTime.setTextColor(getResources().getColor(R.color.colorPrimary));
            getChildFragmentManager().beginTransaction().
                    show(pagerThreeFragment).
                    hide(pagerTwoFragment).
                    hide(pagerOneFragment).
                    commit();
            showDateRangePopWindow();
        }else if(v.getId()==R.id.ll_count){
            // This branch and the back branch both cast the host to CarBoardActivity, so any other
            // host throws ClassCastException here. clearState has already run, so no tab stays
            // highlighted after these clicks.
            CarBoardActivity activity= (CarBoardActivity) getActivity();
            activity.changeView();
        }else if(v.getId()==R.id.fiv_back){
            CarBoardActivity activity = (CarBoardActivity) getActivity();
            activity.onBackPressed();
        }
    }

    private void showDatePopupWindow() {
        DateSelectWindow dateSelectWindow = new DateSelectWindow(_mActivity);
        // The picker returns year, month and day separately, and they are joined without zero
        // padding: month 3 day 5 ends as .../3/5 on screen and ...-3-5 in the request, unlike the
        // padded date sent at startup.
        dateSelectWindow.setSelectListener(calendar -> {
            String date = calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay();
            tvDate.setText(date);
            String sendData=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
            // The loading dialog opened here is closed at the start of setOilMil.
            showLoadingDialog();
            mPresenter.getOilMileData(projectId,TYPE_SINGLE_DAY,sendData,"");
        });
        dateSelectWindow.show();
    }

    private void showDateRangePopWindow() {
        DateRangeSelectWindow dateRangeSelectWindow = new DateRangeSelectWindow(_mActivity);
        // A range choice shows start and end joined by '-' and sends both as dash-separated dates
        // with TYPE_RANGE_DAY; this path opens no loading dialog.
        dateRangeSelectWindow.setSelectListener((start, end) -> {
            int sYear = start.getYear();
            int sMonth = start.getMonth();
            int sDay = start.getDay();
            int eYear = end.getYear();
            int eMonth = end.getMonth();
            int eDay = end.getDay();

            String s1 = sYear + "/" + sMonth + "/" + sDay;
            String s2 = eYear + "/" + eMonth + "/" + eDay;

            String d1 = sYear + "-" + sMonth + "-" + sDay;
            String d2 = eYear + "-" + eMonth + "-" + eDay;
            tvTime.setText(s1 + "-" + s2);
            mPresenter.getOilMileData(projectId,TYPE_RANGE_DAY,d1,d2);
        });
        dateRangeSelectWindow.show();


    }

    /**
     * Gives all three tabs the unselected look: dark text and transparent indicators.
     */
    private void clearState() {
        tvDate.setTextColor(getResources().getColor(R.color.dark));
        tvChart.setTextColor(getResources().getColor(R.color.dark));
        tvTime.setTextColor(getResources().getColor(R.color.dark));
        viewDate.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewChart.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewTime.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

//---------------------- CarChartContract.View Methods----------------------------

    @Override
    public void setStatus(OnlineStatusHolder data) {
        // A null result only logs, leaving the previous counts on screen.
        if(data!=null){
            // Counts are concatenated with "" because TextView.setText(int) would read an int as a
            // string resource id.
            tvRun.setText(data.getOnline()+"");
            tvStop.setText(data.getStop()+"");
            tvOffline.setText(data.getOffline()+"");
        }else{
            LogUtils.e("获取数据失败");
        }
    }

    @Override
    public void setOilMil(OilMileHolder holder,int type,String startTime,String endTime) {
        // The dialog is hidden first, whatever the result. A null holder then changes nothing
        // else, and any type other than the two constants is ignored.
        hideLoadingDialog();
        if(holder!=null){
            if(type==TYPE_SINGLE_DAY){
                // A page is null only if initFragments has not created or found it; a toast
                // appears instead of a crash.
                if(pagerOneFragment!=null){
                    pagerOneFragment.setData(holder);
                }else{
                    UIUtils.showToast("出错了");
                }
            }else if(type==TYPE_RANGE_DAY){
                if(pagerThreeFragment!=null){
                    pagerThreeFragment.setData(holder);
                }else{
                    UIUtils.showToast("出错了");
                }
            }
        }
    }
}
