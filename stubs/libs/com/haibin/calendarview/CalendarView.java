// Stand-in for com.haibin.calendarview's CalendarView: week bar + month grid (fling to page), single or range selection
// (range when the month view class extends RangeMonthView), scheme marks and a 12-month year picker.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final Calendar mToday = new Calendar();
    private int mYear;
    private int mMonth;
    private final LinearLayout mWeekBar;
    private BaseMonthView mMonthView;
    private final YearView mYearView;
    private boolean mRangeMode;
    Map<String, Calendar> mSchemes = new HashMap<>();
    Calendar mSelected;
    Calendar mRangeStart;
    Calendar mRangeEnd;

    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.currentDay = mToday.currentMonth = true;
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
        mSelected = mToday;
        mWeekBar = new LinearLayout(context);
        // The week bar always starts on Sunday here, while the real view can also start weeks on
        // Monday or Saturday.
        for (char c : "日一二三四五六".toCharArray()) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(c));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            mWeekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(mWeekBar);
        mYearView = new YearView(context);
        mYearView.setVisibility(GONE);
        addView(mYearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Instantiates the month view through its (Context) constructor.
     */
    public void setMonthView(Class<?> cls) {
        try {
            BaseMonthView view = (BaseMonthView) cls.getConstructor(Context.class).newInstance(getContext());
            if (mMonthView != null) {
                removeView(mMonthView);
            }
            mMonthView = view;
            view.mDelegate = this;
            // Range mode follows the month view's class here, while the real view takes it from
            // its own select-mode setting.
            mRangeMode = view instanceof RangeMonthView;
            if (mRangeMode) {
                mSelected = null;
            }
            addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setup(mYear, mMonth, mToday);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        mSchemes = map;
        mMonthView.invalidate();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void scrollToCurrent() {
        showMonth(mToday.getYear(), mToday.getMonth());
    }

    public void scrollToNext() {
        scrollMonth(1);
    }

    public void scrollToPre() {
        scrollMonth(-1);
    }

    /**
     * This stub pages without limit, while the real view stops at its minimum and maximum months.
     */
    void scrollMonth(int step) {
        int m = mYear * 12 + mMonth - 1 + step;
        showMonth(m / 12, m % 12 + 1);
    }

    /**
     * In single mode a new month selects today, or its 1st, like paging the real view does.
     */
    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        if (!mRangeMode) {
            Calendar c = mToday;
            if (year != mToday.getYear() || month != mToday.getMonth()) {
                c = new Calendar();
                c.setYear(year);
                c.setMonth(month);
                c.setDay(1);
                c.currentMonth = true;
            }
            mSelected = c;
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(c, false);
            }
        }
        if (mMonthView != null) {
            mMonthView.setup(year, month, mToday);
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    void onDayClick(Calendar c) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(c)) {
            mInterceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!c.isCurrentMonth()) {
            showMonth(c.getYear(), c.getMonth());
        }
        if (mRangeMode) {
            if (mRangeStart == null || mRangeEnd != null || c.toInt() < mRangeStart.toInt()) {
                mRangeStart = c;
                mRangeEnd = null;
            } else {
                mRangeEnd = c;
            }
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarRangeSelect(c, mRangeEnd != null);
            }
        } else {
            mSelected = c;
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(c, true);
            }
        }
        mMonthView.invalidate();
    }

    boolean inRange(int day) {
        return mRangeStart != null && (mRangeEnd == null ? day == mRangeStart.toInt()
                : day >= mRangeStart.toInt() && day <= mRangeEnd.toInt());
    }

    /**
     * This picker shows only month names, while the real view shows small month grids for the
     * year.
     */
    public void showYearSelectLayout(int year) {
        mYearView.mShownYear = year;
        mYearView.invalidate();
        mYearView.setVisibility(VISIBLE);
        mWeekBar.setVisibility(GONE);
        mMonthView.setVisibility(GONE);
    }

    public void closeYearSelectLayout() {
        mYearView.setVisibility(GONE);
        mWeekBar.setVisibility(VISIBLE);
        mMonthView.setVisibility(VISIBLE);
    }

    public boolean isYearSelectLayoutVisible() {
        return mYearView.getVisibility() == VISIBLE;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    /**
     * The year picker: the 12 months of one year, fling to change the year, tap a month to open it.
     */
    private class YearView extends View {
        int mShownYear;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mCell = (int) (56 * getResources().getDisplayMetrics().density);
        private final GestureDetector mDetector;

        YearView(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
            mPaint.setColor(0xFF333333);
            mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int row = (int) (e.getY() / mCell);
                    if (row > 0) {
                        closeYearSelectLayout();
                        showMonth(mShownYear, Math.min(3, row - 1) * 3 + Math.min(2, (int) (e.getX() * 3 / getWidth())) + 1);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                    if (Math.abs(vx) > Math.abs(vy)) {
                        mShownYear += vx < 0 ? 1 : -1;
                        invalidate();
                        if (mYearChangeListener != null) {
                            mYearChangeListener.onYearChange(mShownYear);
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mCell * 5);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 3f;
            canvas.drawText(mShownYear + "年", getWidth() / 2f, mCell * 0.6f, mPaint);
            for (int i = 0; i < 12; i++) {
                canvas.drawText((i + 1) + "月", w * (i % 3) + w / 2, mCell * (i / 3 + 1.6f), mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return mDetector.onTouchEvent(event);
        }
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * onCalendarOutOfRange is never called here because this view has no date limits, while the
     * real view calls it for a day outside its range.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Neither out-of-range method is ever called here because no date limits or range sizes exist,
     * while the real view reports both.
     */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
