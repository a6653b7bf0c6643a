/*
 * Shows one project's attendance records for a single day in a swipe-to-refresh list, with a
 * keyword search bar and a popup calendar for choosing another day. The project id arrives as a
 * string Intent extra and is parsed to int on every presenter call. The chosen day is kept in the
 * static date field as yyyy-MM-dd and is shared by the first load, spinner selection, refresh,
 * search and calendar pick. Every request opens a loading dialog, which onResult or showTips
 * closes. Tapping a row opens AttendInfoActActivity with that record.
 */
package com.zd.bim.scene.ui.project.proproAttendInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.project.AttendInfoActActivity;
import com.zd.bim.scene.ui.project.adapter.AttendAdapter;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProPeoAttendActivity extends BaseActivity<AttendPresenter> implements AttendContract.View,
        AdapterView.OnItemSelectedListener,SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener {

    private AttendAdapter adapter;
    @BindView(R.id.tv_search)
    Spinner spinner;
    @BindView(R.id.rc_view)
    RecyclerView rc_view;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    private String projectid;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.ft_search)
    FontIconView ft_search;
    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_time)
    FontIconView iv_time;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.time)
    TextView time;
    private PopupWindow pop;

    /**
     * Static, so the selected day is shared by every instance in the process, but bindView resets
     * it to today each time the screen is created.
     */
    public static String date = null;
    /**
     * Holds the last tapped record only until it is put into the detail Intent.
     */
    private AttendBean bean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_peo_attend;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        swipe_refresh.setOnRefreshListener(this);
        swipe_refresh.setColorSchemeResources(R.color.color_bule2,
                R.color.color_bule, R.color.color_bule2,
                R.color.color_bule3);
        // Today's date in yyyy-MM-dd is both the first query day and the text shown in the time
        // view.
        Date dates = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = dateFormat.format(dates);
        time.setText(date);
        // Stored as a string. Every presenter call parses it with Integer.parseInt, so it has to
        // hold a decimal integer.
        projectid = getIntent().getStringExtra("projectid");
        initListener();

        ArrayAdapter<CharSequence> mAdapter = ArrayAdapter.createFromResource(this, R.array.countries,
                android.R.layout.simple_spinner_item);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mAdapter);
        spinner.setSelection(0, true);
        spinner.setOnItemSelectedListener(this);
        rc_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分割线
        // The first load runs as soon as the views are bound, using today's date.
        showLoadingDialog("正在加载中...");
        mPresenter.getProAll(Integer.parseInt(projectid),date);

    }

    private void initListener() {
        et_search.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Only the keyboard's search action starts a query. Other actions return false and are
        // left to the EditText's default handling.
        if ( actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            showLoadingDialog("正在加载中...");
            // The typed text is sent as it is, an empty string included, together with the
            // currently selected date.
            mPresenter.getPhoneSearch(et_search.getText().toString(),Integer.parseInt(projectid),date);
            result = true;
        }
        return result;
    }

    @OnClick({R.id.ft_search, R.id.ivClearText,R.id.iv_back,R.id.time,R.id.iv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            // The search icon swaps the title bar for the search frame, and the clear icon swaps
            // them back.
            case R.id.ft_search:
                layout.setVisibility(View.VISIBLE);
                layout_title.setVisibility(View.GONE);
                break;
            case R.id.ivClearText:
                // Clearing empties the field without reloading the list. The hide call runs last,
                // so the keyboard ends up closed.
                et_search.setText("");
                layout.setVisibility(View.GONE);
                layout_title.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput( et_search, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // The calendar icon and the date text both open the same picker.
            case R.id.iv_time:
                PopupWindows();
                break;
            case R.id.time:
                PopupWindows();
                break;
        }
        
        
    }
    /*弹出日期选择器*/
    public void PopupWindows() {
        // Builds and shows a fresh calendar popup on each call and dims the activity window to
        // half opacity until the popup closes. Clicking a day in the month on display makes it the
        // new date, updates the label, reloads the list and closes the popup. Clicking a day from
        // the previous or next month only pages the calendar.
        View view = View.inflate(this, R.layout.popupwindow_calendar, null);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable let a tap outside the popup close it, which runs the
        // dismiss listener that restores full opacity.
        pop.setFocusable(true); // 设置PopupWindow可获得焦点
        pop.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        // Anchored to the top of the window and moved 120dp down, converted to pixels.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, UIUtils.dip2px(120));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
       lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        // 年月 文本
        final TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);

        // 日历控件
        final KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);

        // Starts from the calendar's own year and month, then is overwritten below whenever date
        // is set.
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        if (date != null) {//显示上次选择的月份，若无则显示当前月
            // Splits yyyy-MM-dd at the dashes: the text before the first dash is the year, and the
            // text between the first and last dash is the month. A month part "07", for example,
            // becomes 7, and the calendar opens on that month.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupwindow_calendar_month.setText(years + "年" + month + "月");
            calendar.showCalendar(years, month);
        }

        // 设置标记日期
        List<String> list = new ArrayList<String>();
        list.add("2014-04-01");
        list.add("2014-04-02");
        calendar.addMarks(list, 0);

        // 单击某天回调
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            public void onCalendarClick(int row, int col, String dateFormat) {
                // Takes the month of the clicked day from its yyyy-MM-dd text in the same way as
                // above.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // With month 3 on display, clicking a day of month 2 gives 3 − 2 = 1 and pages
                // back. With month 1 on display, clicking a day of month 12 gives 1 − 12 = −11,
                // which pages back across the year.
                if (calendar.getCalendarMonth() - month == 1    // 点击上月日期，含跨年
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1 // 点击下月日期，含跨年
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth();

                } else {
                    // Only a day in the month on display is highlighted and becomes the new query
                    // date.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor(dateFormat, R.drawable.dialog_color_blue);
                    date = dateFormat;// 最后返回给全局 date

                    UIUtils.RunOnUIThread(new Runnable() {
                        public void run() {
                            time.setText(date);
                            showLoadingDialog("正在加载中...");
                            mPresenter.getProAll(Integer.parseInt(projectid), date);
                            // Dismissing here also runs the dismiss listener, which brings the
                            // window back to full opacity.
                            pop.dismiss();
                        }
                    });
                }
            }
        });

        // 监听月份变化
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            // Keeps the header text in step whether the calendar pages by button or by a click on
            // an adjacent month's day.
            public void onCalendarDateChanged(int year, int month) {
                popupwindow_calendar_month.setText(year + "年" + month + "月");
            }
        });

        // 上月监听按钮
        RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
        // The arrow buttons only page the calendar and never trigger a load.
        popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                calendar.lastMonth();
            }
        });

        // 下月监听按钮
        RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
        popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                calendar.nextMonth();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        showLoadingDialog("正在加载中...");
        mPresenter.getProAll(Integer.parseInt(projectid),date);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void showTips(String msg) {
        // Also closes the loading dialog, so a failure from either presenter request ends the
        // wait.
        UIUtils.showToast(msg);
        hideLoadingDialog();
    }

    @Override
    public void onResult(final List<AttendBean> mData) {
        hideLoadingDialog();

        if (mData.size()==0 ) {
            UIUtils.RunOnUIThread(new Runnable() {
                public void run() {
                    tv_empty.setVisibility(View.VISIBLE);
                    swipe_refresh.setVisibility(View.GONE);
                }
            });
        }else {
            UIUtils.RunOnUIThread(new Runnable() {
                public void run() {
                    tv_empty.setVisibility(View.GONE);
                    swipe_refresh.setVisibility(View.VISIBLE);
                }
            });
            adapter = new AttendAdapter(this, mData);
            rc_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
            // mData is final and captured here, so position indexes the same list that backs this
            // adapter.
            adapter.setOnItemClickListener(new AttendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(ProPeoAttendActivity.this, AttendInfoActActivity.class);
                    bean = mData.get(position);
                    Bundle bundle = new Bundle();
                    // The record is passed as a Parcelable under the key "bean".
                    bundle.putParcelable("bean",bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });


            rc_view.setAdapter(adapter);
        }

    }

    @Override
    public void onSccess(List<AttendBean> mData) {
        hideLoadingDialog();
    }

    @Override
    public void onRefresh() {
        //延迟1s刷新数据
        swipe_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog("正在加载中...");
                mPresenter.getProAll(Integer.parseInt(projectid),date);
                swipe_refresh.setRefreshing(false);
            }
        }, 1000);
    }

}
