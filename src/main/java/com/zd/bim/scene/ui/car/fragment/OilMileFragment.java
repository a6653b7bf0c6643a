/*
 * Shows a vehicle's fuel use and mileage on two calendars, a per-day calendar and a range-select
 * calendar, switched by two tabs with a scale animation. bindView reads the car and project id
 * from the arguments and wires both calendars. When the fragment first becomes visible it asks the
 * presenter for daily data up to today, and a finished range selection asks for totals over that
 * range. The presenter answers through showResult, which either paints daily values as scheme
 * labels on the day calendar or fills the oil and mileage text for the range. newInstance reuses
 * one static instance until onDestroyView clears it.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.listener.SimpleCalendarSelectListener;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.bean.CarOilMileInfo;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;
import com.zd.bim.scene.ui.car.contract.CarOilMileContract;
import com.zd.bim.scene.ui.car.presenter.CarOilMilePresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.calendar.CustomRangeMonthView;
import com.zd.bim.scene.view.calendar.OilMonthView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车辆单天工作里程油耗
 */

public class OilMileFragment extends BaseFragment<CarOilMilePresenter> implements CarOilMileContract.View, CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener {

    /**
     * Weekday labels indexed by Calendar.getWeek(), with Sunday at index 0; used for the range
     * start and end week labels.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    CalendarView mCalendarView;

    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;


    TextView mTextMonthDay2;
    TextView mTextYear2;
    TextView mTextLunar2;
    TextView mTextCurrentDay2;

    /**
     * Left and right date and week labels show the range start and end chosen in
     * onCalendarRangeSelect.
     */
    TextView mTextLeftDate;
    TextView mTextLeftWeek;

    TextView mTextRightWeek;
    TextView mTextRightDate;

    CalendarView mRangeCalendarView;
    /**
     * The startEnd and data cards are hidden while the range calendar's year picker is open, and
     * shown again when it closes or the month changes.
     */
    CardView startEnd;
    CardView data;
    TextView tv_oil;
    TextView tv_Mile;

    View layoutDay;
    View layoutRange;


    /**
     * Year shown in the day calendar's header; passed to showYearSelectLayout when the header is
     * tapped.
     */
    private int mYear;

    /**
     * Year shown in the range calendar's header; besides opening the year picker, it becomes the
     * year part of both range strings sent to the presenter.
     */
    private int mYear2;

    private Car srcCar;
    private String projectId;

    /**
     * Single cached fragment returned by newInstance and cleared in onDestroyView.
     */
    private static OilMileFragment instance;


    TextView tvDay;
    TextView tvRange;
    FontIconView fivDay;
    FontIconView fivRange;


    /**
     * Mode constants passed through changeView and changeLayout to pick the day or the range
     * layout.
     */
    private final int VIEW_DAY = 0;
    private final int VIEW_RANGE = VIEW_DAY + 1;

    private String rangeStartTime;
    private String rangeEndTime;

    /**
     * Daily records from the last non-empty TYPE_DAY result; setDataToCalendar turns them into
     * calendar schemes.
     */
    private ArrayList<CarOilMileInfo.DayDataHolder> yearDayData;

    /**
     * Returns the cached fragment when one exists, so the Bundle is applied only on first
     * creation; later calls with other arguments get the earlier car and project id until
     * onDestroyView resets the cache.
     */
    public static Fragment newInstance(Bundle data) {
        if (instance == null) {
            instance = new OilMileFragment();
            instance.setArguments(data);
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_oil_day;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        super.initInjector(appComponent);
        httpComponent.inject(this);
    }


    /**
     * initView must run first because initDayLayout and initRangeLayout use the views it looks up;
     * the arguments must hold a Serializable "car" entry and may hold a "projectId" string.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView(view);
        srcCar = (Car) getArguments().getSerializable("car");
        projectId = getArguments().getString("projectId");
        initDayLayout(view);
        initRangeLayout(view);

    }

    /**
     * Checked in setUserVisibleHint before the initial daily query.
     */
    private boolean isInited = false;

    /**
     * When the fragment becomes visible and a car was passed, requests daily data for the car with
     * an empty start and today's date, formatted yyyy-MM-dd, as the end; the answer arrives in
     * showResult with TYPE_DAY. A missing project id is sent as -1, and a non-numeric one makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("CarTracFragment -- isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser && !isInited) {
            if (srcCar != null) {
                int prjId = -1;
                if (projectId != null) {
                    prjId = Integer.parseInt(projectId);
                }
                String endTime = StringUtils.getDateStr("yyyy-MM-dd");
                mPresenter.queryData(srcCar.getId(), prjId, "", endTime, CarOilMilePresenter.TYPE_DAY);

            }
        }
    }

    /**
     * Every later method reads these fields, so bindView calls this before anything else touches
     * the widgets.
     */
    private void initView(View view) {

        layoutDay = view.findViewById(R.id.layout_day);
        layoutRange = view.findViewById(R.id.layout_range);

        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);

        mTextMonthDay2 = (TextView) view.findViewById(R.id.tv_month_day2);
        mTextYear2 = (TextView) view.findViewById(R.id.tv_year2);
        mTextLunar2 = (TextView) view.findViewById(R.id.tv_lunar2);
        mTextCurrentDay2 = (TextView) view.findViewById(R.id.tv_current_day2);
        mTextLeftDate = (TextView) view.findViewById(R.id.tv_left_date);
        mTextLeftWeek = (TextView) view.findViewById(R.id.tv_left_week);
        mTextRightDate = (TextView) view.findViewById(R.id.tv_right_date);
        mTextRightWeek = (TextView) view.findViewById(R.id.tv_right_week);
        mRangeCalendarView = (CalendarView) view.findViewById(R.id.calendarViewRange);

        tv_oil = view.findViewById(R.id.tv_oil);
        tv_Mile = view.findViewById(R.id.tv_mile);

        startEnd = view.findViewById(R.id.cardview_start_end);
        data = view.findViewById(R.id.cardview_data);

        fivDay = view.findViewById(R.id.fiv_day);
        tvDay = view.findViewById(R.id.tv_day);
        fivRange = view.findViewById(R.id.fiv_range);
        tvRange = view.findViewById(R.id.tv_range);


    }

    /**
     * Wires the day calendar header. Tapping the month-day text opens the year picker and shows
     * the year alone; the current-day button scrolls back to today and closes the picker;
     * selecting a date rewrites the header with month, day, year and lunar text. OilMonthView is
     * set as the month cell view.
     */
    private void initDayLayout(View view) {

        mTextMonthDay.setOnClickListener(v -> {
            mCalendarView.showYearSelectLayout(mYear);
            mTextLunar.setVisibility(View.GONE);
            mTextYear.setVisibility(View.GONE);
            mTextMonthDay.setText(String.valueOf(mYear));
        });

        view.findViewById(R.id.fl_current).setOnClickListener(v -> {
            mCalendarView.scrollToCurrent();
            if (mCalendarView.isYearSelectLayoutVisible()) {
                mCalendarView.closeYearSelectLayout();
            }
        });

        mCalendarView.setOnYearChangeListener(year -> mTextMonthDay.setText(String.valueOf(year)));

        mCalendarView.setOnCalendarSelectListener(new SimpleCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                // Keeping mYear in step with the selection makes the next header tap open the year
                // picker at the selected year.
                mYear = calendar.getYear();
            }
        });

        // The header starts on today's date with a fixed label in place of lunar text, and mYear
        // is seeded so the year picker first opens at the current year.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mCalendarView.setMonthView(OilMonthView.class);
    }

    /**
     * Same header wiring as the day calendar, plus range selection: this fragment receives the
     * range and intercept callbacks, and CustomRangeMonthView is the month cell view.
     */
    private void initRangeLayout(View view) {
        mTextYear2.setText(String.valueOf(mRangeCalendarView.getCurYear()));
        mYear2 = mRangeCalendarView.getCurYear();
        mTextMonthDay2.setText(mRangeCalendarView.getCurMonth() + "月" + mRangeCalendarView.getCurDay() + "日");
        mTextLunar2.setText("今日");
        mTextCurrentDay2.setText(String.valueOf(mRangeCalendarView.getCurDay()));
        mRangeCalendarView.setOnYearChangeListener(year -> mTextMonthDay2.setText(String.valueOf(year)));
        mRangeCalendarView.setMonthView(CustomRangeMonthView.class);
        mRangeCalendarView.setOnCalendarRangeSelectListener(this);
        mRangeCalendarView.setOnCalendarInterceptListener(this);
        mRangeCalendarView.setOnCalendarSelectListener(new SimpleCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                mTextLunar2.setVisibility(View.VISIBLE);
                mTextYear2.setVisibility(View.VISIBLE);
                mTextMonthDay2.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                mTextYear2.setText(String.valueOf(calendar.getYear()));
                mTextLunar2.setText(calendar.getLunar());
                mYear2 = calendar.getYear();
            }
        });

        mRangeCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Callbacks with a zero year or month are ignored. Otherwise the header shows the
                // first of the month, or today's day when the month number equals the current
                // month. Only the month is compared, so the same month of another year also shows
                // today's day. The cards hidden by the year picker are shown again.
                if (year != 0 && month != 0) {
                    mTextLunar2.setVisibility(View.VISIBLE);
                    mTextYear2.setVisibility(View.VISIBLE);
                    if (mRangeCalendarView.getCurMonth() != month) {
                        mTextMonthDay2.setText(month + "月1日");
                    } else {
                        mTextMonthDay2.setText(month + "月" + mRangeCalendarView.getCurDay() + "日");
                    }
                    mTextYear2.setText(String.valueOf(year));
                    mYear2 = year;

                    startEnd.setVisibility(View.VISIBLE);
                    data.setVisibility(View.VISIBLE);
                }

            }
        });

        mTextMonthDay2.setOnClickListener(v -> {
            mRangeCalendarView.showYearSelectLayout(mYear2);
            mTextLunar2.setVisibility(View.GONE);
            mTextYear2.setVisibility(View.GONE);
            mTextMonthDay2.setText(String.valueOf(mYear2));

            // The range cards are hidden while the year picker covers the calendar; onMonthChange
            // or the current-day button restores them.
            startEnd.setVisibility(View.GONE);
            data.setVisibility(View.GONE);
        });

        view.findViewById(R.id.fl_current2).setOnClickListener(v -> {
            mRangeCalendarView.scrollToCurrent();
            // The cards are restored only when the picker was open, because the header tap hides
            // them together with opening the picker.
            if (mRangeCalendarView.isYearSelectLayoutVisible()) {
                mRangeCalendarView.closeYearSelectLayout();

                startEnd.setVisibility(View.VISIBLE);
                data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * For TYPE_DAY the day list is stored and pushed to the day calendar only when non-empty, so
     * an empty reply leaves earlier marks in place. For TYPE_RANGE the time_period totals fill the
     * oil and mileage text; a null holder returns early and keeps the previous numbers.
     */
    @Override
    public void showResult(CarOilMileInfo carOilMileInfo, int type) {
        if (type == CarOilMilePresenter.TYPE_DAY) {
            yearDayData = carOilMileInfo.getDay();
            if (yearDayData != null && yearDayData.size() > 0) {
                setDataToCalendar();
            }
        } else if (type == CarOilMilePresenter.TYPE_RANGE) {

            OilMileHolder holder = carOilMileInfo.getTime_period();
            if (holder == null) {
                return;
            }
            String oil = holder.getWorkoil();
            String mile = holder.getWorkkm();
            // A work oil of "12.5" shows as "12.5L"; a value StringUtils.isEmpty reports as empty
            // shows as "0L", and mileage follows the same rule with "km".
            tv_oil.setText(StringUtils.isEmpty(oil) ? "0L" : oil + "L");
            tv_Mile.setText(StringUtils.isEmpty(mile) ? "0km" : mile + "km");
        }

        LogUtils.e("a");

    }

    /**
     * 油耗里程数据设置给Calendar
     */
    private void setDataToCalendar() {
        // Each day becomes one scheme keyed by the Calendar's toString for that date, so two
        // records with the same date keep only the last one.
        Map<String, Calendar> map = new HashMap<>();
        for (CarOilMileInfo.DayDataHolder dayDataHolder : yearDayData) {
            // The returned array is read as year, month and day at indices 0, 1 and 2.
            int[] YMD = StringUtils.getYearMonthDay(dayDataHolder.getDay());
            // Scheme text is oil and mileage joined by a slash, so workoil "3.2" and workkm "40"
            // give "3.2/40".
            String oilMilMessage = dayDataHolder.getWorkoil() + "/" + dayDataHolder.getWorkkm();
            map.put(getSchemeCalendar(YMD[0], YMD[1], YMD[2], 0xFFe9e9e9,
                    oilMilMessage).toString(), getSchemeCalendar(YMD[0], YMD[1], YMD[2], 0xFFe9e9e9, oilMilMessage));

        }
        // An empty map is not passed on, so the calendar's existing marks stay.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
        }
    }

    /**
     * Marks fixed day numbers of the calendar's current month with single-character labels in the
     * shared scheme color, then replaces the day calendar's scheme data with them; no presenter
     * data is involved.
     */
    protected void initDayData() {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();

        map.put(getSchemeCalendar(year, month, 1, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 1, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 2, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 2, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 3, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 3, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 4, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 4, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 5, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 5, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 6, 0xFFe9e9e9, "事").toString(),
                getSchemeCalendar(year, month, 6, 0xFFe9e9e9, "事"));

        map.put(getSchemeCalendar(year, month, 9, 0xFFe9e9e9, "议").toString(),
                getSchemeCalendar(year, month, 9, 0xFFe9e9e9, "议"));
        map.put(getSchemeCalendar(year, month, 10, 0xFFe9e9e9, "记").toString(),
                getSchemeCalendar(year, month, 10, 0xFFe9e9e9, "记"));
        map.put(getSchemeCalendar(year, month, 11, 0xFFe9e9e9, "记").toString(),
                getSchemeCalendar(year, month, 11, 0xFFe9e9e9, "记"));
        map.put(getSchemeCalendar(year, month, 12, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 12, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 13, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 13, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 14, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 14, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 15, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 15, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 16, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 16, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 17, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 17, 0xFFe9e9e9, "假"));

        map.put(getSchemeCalendar(year, month, 18, 0xFFe9e9e9, "记").toString(),
                getSchemeCalendar(year, month, 18, 0xFFe9e9e9, "记"));
        map.put(getSchemeCalendar(year, month, 19, 0xFFe9e9e9, "记").toString(),
                getSchemeCalendar(year, month, 19, 0xFFe9e9e9, "记"));
        map.put(getSchemeCalendar(year, month, 20, 0xFFe9e9e9, "记").toString(),
                getSchemeCalendar(year, month, 20, 0xFFe9e9e9, "记"));

        map.put(getSchemeCalendar(year, month, 25, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 25, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 26, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 26, 0xFFe9e9e9, "假"));
        map.put(getSchemeCalendar(year, month, 27, 0xFFe9e9e9, "假").toString(),
                getSchemeCalendar(year, month, 27, 0xFFe9e9e9, "假"));

        map.put(getSchemeCalendar(year, month, 28, 0xFFe9e9e9, "多").toString(),
                getSchemeCalendar(year, month, 28, 0xFFe9e9e9, "多"));

        mCalendarView.setSchemeDate(map);
    }


    /**
     * Builds a date-only Calendar carrying the scheme color and text; both the map keys and the
     * map values in this class come from instances built here.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Tab row taps: ll_day switches to the per-day layout, ll_range to the range layout, and other
     * ids do nothing.
     */
    @OnClick({R.id.ll_day, R.id.ll_range})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_day) {
            changeView(VIEW_DAY);
        } else if (view.getId() == R.id.ll_range) {
            changeView(VIEW_RANGE);
        }

    }


    /**
     * Colors the chosen tab's icon and label with colorPrimary and the other tab's with
     * font_deep_gray, then animates the layouts.
     */
    private void changeView(int viewType) {
        if (viewType == VIEW_DAY) {
            fivDay.setTextColor(getResources().getColor(R.color.colorPrimary));
            fivRange.setTextColor(getResources().getColor(R.color.font_deep_gray));
            tvDay.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvRange.setTextColor(getResources().getColor(R.color.font_deep_gray));
        } else if (viewType == VIEW_RANGE) {
            fivDay.setTextColor(getResources().getColor(R.color.font_deep_gray));
            fivRange.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvDay.setTextColor(getResources().getColor(R.color.font_deep_gray));
            tvRange.setTextColor(getResources().getColor(R.color.colorPrimary));

        }
        changeLayout(viewType);
    }

    /**
     * The outgoing layout shrinks to scale 0 over 260 ms and the incoming one grows to scale 1
     * over 180 ms, both linear. Visibility changes happen only in the end callbacks: the incoming
     * layout is made visible when its 180 ms animation ends, and the outgoing one is set GONE when
     * its 260 ms animation ends.
     */
    private void changeLayout(int viewType) {
        if (viewType == VIEW_DAY) {
            layoutRange.animate().scaleX(0).scaleY(0).setDuration(260).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutDay.setVisibility(View.VISIBLE);
                    layoutRange.setVisibility(View.GONE);
                }
            });

            layoutDay.animate().scaleX(1).scaleY(1).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutDay.setVisibility(View.VISIBLE);
                    layoutDay.clearAnimation();
                }
            });

        } else if (viewType == VIEW_RANGE) {
            layoutDay.animate().scaleX(0).scaleY(0).setDuration(260).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutRange.setVisibility(View.VISIBLE);
                    layoutDay.setVisibility(View.GONE);
                }
            });

            layoutRange.animate().scaleX(1).scaleY(1).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutRange.setVisibility(View.VISIBLE);
                    layoutRange.clearAnimation();
                }
            });

        }
    }

    /**
     * Returning false leaves every date selectable; no day is blocked from range selection.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        calendar.getDay();
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    /**
     * Shows a toast with the date's text and whether it fell below the minimum or beyond the
     * maximum of the allowed range.
     */
    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        UIUtils.showToast(calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"));
    }

    /**
     * The first tap (isEnd false) records the start, shows its weekday and clears the end labels;
     * the second tap records the end and asks the presenter for range totals, answered in
     * showResult with TYPE_RANGE. Both strings combine mYear2 with the tapped month and day
     * without zero padding, so month 3 and day 5 give a string ending in "-3-5".
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        if (!isEnd) {
            rangeStartTime = mYear2 + "-" + calendar.getMonth() + "-" + calendar.getDay();
            mTextLeftDate.setText(rangeStartTime);
            mTextLeftWeek.setText(WEEK[calendar.getWeek()]);
            mTextRightWeek.setText("结束日期");
            mTextRightDate.setText("");
        } else {
            // The end is stored and sent in the same form as the start.
            rangeEndTime = mYear2 + "-" + calendar.getMonth() + "-" + calendar.getDay();
            mTextRightDate.setText(rangeEndTime);
            mTextRightWeek.setText(WEEK[calendar.getWeek()]);

            // A missing project id is sent as -1, as in the initial daily query.
            int prjId = -1;
            if (projectId != null) {
                prjId = Integer.parseInt(projectId);
            }
            // srcCar must be non-null here, since its id is read without a check.
            mPresenter.queryData(srcCar.getId(), prjId, rangeStartTime, rangeEndTime, CarOilMilePresenter.TYPE_RANGE);
        }
    }

    /**
     * Clearing the static cache makes the next newInstance build a fresh fragment with new
     * arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }
}
