/*
 * Shows a camera's video clips and manages its recording time slots in one layout with two panels,
 * ll_video_list and ll_video_set, which the buttons swap. On bind the presenter is asked for
 * videos; showVideoList either fills rc_video or, when the list is empty, shows an empty message
 * and btn_chose_time. Opening the set panel requests the time slots, which showTimeList renders as
 * swipeable rows with a delete action. tv_sure opens an hour-and-minute picker, and the chosen
 * time is sent to the presenter as a new slot; refresh then re-fetches the slot list.
 */
package com.zd.bim.scene.ui.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Time;
import com.zd.bim.scene.bean.Video;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.camera.VideoPlayActivity;
import com.zd.bim.scene.ui.camera.adapter.DuanShiPinListAdapter;
import com.zd.bim.scene.ui.camera.adapter.TimeListAdapter;
import com.zd.bim.scene.ui.camera.contract.DuanShiPinContract;
import com.zd.bim.scene.ui.camera.presenter.DuanShiPinPresenter;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.SwipeItemLayout;
import com.zd.bim.scene.view.timepick.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DuanShiPinFragment extends BaseFragment<DuanShiPinPresenter> implements DuanShiPinContract.View {

    /**
     * These views are looked up by id in initView, so they stay null until bindView has run.
     */
    RecyclerView rc_video, rc_time;
    Button btn_video, btn_back,btn_chose_time;
    LinearLayout ll_video_list, ll_video_set;
    TextView tv_sure,tv_empty;

    private DuanShiPinListAdapter mAdapter;
    private TimeListAdapter tAdapter;//时间段
    private CustomDatePicker customDatePicker;

    /**
     * The last slot picked in the dialog: the start is the "HH:mm" tail of the picker value, and
     * the end is derived from it.
     */
    private String strStarTime,strEndtime;

    /**
     * Backing lists for the two adapters. showVideoList and showTimeList replace them with the
     * presenter's rows, and the click handlers index into whichever list is current by adapter
     * position.
     */
    private List<Video.Rows> videoList = new ArrayList<>();
    private List<Time.Rows> timeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_duan_shi_pin;
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
        // Injects mPresenter through the shared HttpComponent; bindView calls mPresenter, so
        // injection must be done by then.
        DaggerHttpComponent.builder()
                .applicationComponent(mAppComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // initView must come first because every step below uses the views it looks up.
        initView(view);


        //获取摄像头下的视频列表
        mPresenter.getVideoList();

        // The adapter starts on the still-empty list; rows appear only once showVideoList installs
        // a new adapter holding the presenter's data.
        mAdapter = new DuanShiPinListAdapter(_mActivity, videoList);
        rc_video.setLayoutManager(new GridLayoutManager(_mActivity, 1));
        rc_video.setHasFixedSize(true);
        rc_video.setAdapter(mAdapter);
        //设置点击事件
        rc_video.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, final View view, final int position) {

            }
            // Child clicks come from the iv_play and iv_share ids registered in
            // DuanShiPinListAdapter.convert; position indexes videoList, which is the list
            // showVideoList last installed.
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_play) {
                    // Passes the clip URL under the "url" extra for VideoPlayActivity to read.
                    Intent intent = new Intent();
                    intent.putExtra("url", videoList.get(position).getUrl());
                    intent.setClass(_mActivity, VideoPlayActivity.class);
                    startActivity(intent);
                }
                if (view.getId() == R.id.iv_share){
                    //没有分享功能
                    UIUtils.showToast("222");

                }

            }
        });


    }

    private void initView(View view) {
        rc_video = view.findViewById(R.id.rc_video);
        rc_time = view.findViewById(R.id.rc_time);
        btn_video = view.findViewById(R.id.btn_video);
        btn_back = view.findViewById(R.id.btn_back);
        ll_video_list = view.findViewById(R.id.ll_video_list);
        ll_video_set = view.findViewById(R.id.ll_video_set);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_empty = view.findViewById(R.id.tv_empty);
        btn_chose_time = view.findViewById(R.id.btn_chose_time);

    }

    /**
     * This contract callback re-fetches the time list, and the reply rebuilds rc_time through
     * showTimeList.
     */
    @Override
    public void refresh() {
        //刷新时间列表需用到
        mPresenter.getTimeList();
    }
    @Override
    public void showTips(String msg) {
        UIUtils.showToast(msg);
    }
    @Override
    public void showVideoList(Video vlist) {
        // getRows() must not be null here; a zero-row result switches the panel to its empty
        // state.
        videoList = vlist.getRows();
        //如果列表为空的情况
       if (videoList.size() == 0){
           // In the empty state the list and btn_video are hidden and tv_empty and btn_chose_time
           // are shown, so the slot panel can still be reached.
           rc_video.setVisibility(View.GONE);
           tv_empty.setVisibility(View.VISIBLE);
           btn_video.setVisibility(View.GONE);
           btn_chose_time.setVisibility(View.VISIBLE);

        }else {
            // A new adapter is built because videoList now refers to a different list object than
            // the one the first adapter was given.
            mAdapter = new DuanShiPinListAdapter(_mActivity, videoList);
            rc_video.setLayoutManager(new GridLayoutManager(_mActivity, 1));
            rc_video.setHasFixedSize(true);
            rc_video.setAdapter(mAdapter);
        }

    }

    @Override
    public void showTimeList(Time tlist) {
        // Each call builds a fresh adapter on the returned rows, so rc_time always reflects the
        // latest fetch.
        timeList = tlist.getRows();
        tAdapter = new TimeListAdapter(_mActivity, timeList);
        rc_time.setLayoutManager(new LinearLayoutManager(_mActivity));
        rc_time.setHasFixedSize(true);
        rc_time.setAdapter(tAdapter);
        // SwipeItemLayout's touch listener lets a row slide open to expose its tv_delete view.
        rc_time.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        tAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Taps on cl_content are registered in TimeListAdapter but do nothing here.
                    case R.id.cl_content:


                        break;

                    case R.id.tv_delete:
                        // The id is read before the removal, so position still points at the
                        // tapped row; the row is then dropped locally right away, without waiting
                        // for the presenter's result.
                        mPresenter.delTimeSlot(timeList.get(position).getId());
                        tAdapter.getData().remove(position);
                        tAdapter.notifyDataSetChanged();
                        UIUtils.showToast("已删除");
                        break;

                }

            }

        });
    }

    /**
     * Bound through ButterKnife for the four buttons, even though the fields themselves are looked
     * up by hand in initView.
     */
    @OnClick({R.id.btn_back, R.id.btn_video, R.id.tv_sure,R.id.btn_chose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // btn_video and btn_chose_time act the same way: switch to the slot panel and load the
            // slots.
            case R.id.btn_video:
                ll_video_list.setVisibility(View.GONE);
                ll_video_set.setVisibility(View.VISIBLE);
                //获取时间列表
                mPresenter.getTimeList();
                break;
            case R.id.btn_chose_time:
                ll_video_list.setVisibility(View.GONE);
                ll_video_set.setVisibility(View.VISIBLE);
                //获取时间列表
                mPresenter.getTimeList();
                break;

            // Back only swaps the panels; the video list is not fetched again.
            case R.id.btn_back:
                ll_video_set.setVisibility(View.GONE);
                ll_video_list.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                //最多5个时间段
                if (timeList.size()==5){
                    UIUtils.showToast("你已添加5个时间段了");
                }else{
                    //时间选取器
                    customDatePicker = new CustomDatePicker(_mActivity, new CustomDatePicker.ResultHandler() {
                        @Override
                        public void handle(String time) { // 回调接口，获得选中的时间
                            // The picker value is formatted yyyy-MM-dd HH:mm, so its last five
                            // characters keep only the time; for example, a value ending in "
                            // 08:30" gives "08:30", and only the hour and minute are sent.
                            strStarTime = time.substring(time.length()-5,time.length());
                            // The end is computed from the start by StringUtils.expriredDate, the
                            // same helper TimeListAdapter uses to show each row's end.
                            strEndtime = StringUtils.expriredDate(strStarTime);
                            //添加摄像头时间段
                            mPresenter.addTimeSlot(strStarTime,strEndtime);


                        }
                    }, "2010-01-01 00:00", "2030-01-01 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm
                    // With the date hidden and the time shown, only hours and minutes can be
                    // chosen; the range bounds given to the constructor must use the yyyy-MM-dd
                    // HH:mm pattern.
                    customDatePicker.showSpecificTime(true); // 显示时和分
                    customDatePicker.setIsLoop(true); // 允许循环滚动
                    customDatePicker.setHideDate(true);//隐藏日期

                    // The picker opens at the current time, formatted in the same pattern as its
                    // range bounds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // 日期格式为yyyy-MM-dd HH:mm
                    //获取当前时间 设置当前时间
                    String now = sdf.format(new Date());
                    customDatePicker.show(now);
                }
                break;



        }
    }
}
