/*
 * Lays out a month as a header row of weekday names over 42 day cells, six weeks starting on
 * Sunday. showCalendar fills the parallel cells and dates arrays for a month. refresh then paints
 * marks and backgrounds from two maps keyed by "yyyy-MM-dd" strings, so decorations follow dates
 * rather than cells when the month changes. lastMonth and nextMonth wrap the year, redraw and
 * notify the date-changed listener. A cell click is reported with its row, column and date string.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zd.bim.scene.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a week header over a 6x7 grid of days starting on Sunday, with the neighbouring
 * months' days greyed. Days ("yyyy-MM-dd") can be marked or given a background drawable; clicks
 * and month changes go to the listeners. Months are 1-12.
 */
public class KCalendar extends LinearLayout implements View.OnClickListener {

    /**
     * Weekday labels in Sunday-first order, matching the grid's first column.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * cells[i] and dates[i] describe the same grid position i from 0 to 41, so dates must be
     * refilled whenever the texts change.
     */
    private final TextView[] cells = new TextView[42];
    private final String[] dates = new String[42];
    /**
     * Both maps outlive month changes: an entry shows again whenever its date reappears on the
     * grid, including as a greyed neighbouring-month day.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    private final Map<String, Integer> dayBgColors = new HashMap<>();
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 40 dp converted to pixels; every row, header included, gets this fixed height.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        // r = -1 builds the header row; rows 0 to 5 are the clickable grid.
        for (int r = -1; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                if (r < 0) {
                    tv.setText(WEEK[c]);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.font_gray));
                } else {
                    // The tag holds the flat index (for example row 2, column 3 gives 17), so
                    // onClick can recover the position without searching.
                    cells[r * 7 + c] = tv;
                    tv.setTag(r * 7 + c);
                    tv.setOnClickListener(this);
                }
                row.addView(tv, new LayoutParams(0, height, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Calendar now = Calendar.getInstance();
        showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private static String format(Calendar cal) {
        return String.format(Locale.US, "%04d-%02d-%02d", cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Shows the given month without notifying the date-changed listener.
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        // Today is formatted the same way as the cell dates, so a plain string comparison finds
        // its cell.
        String today = format(Calendar.getInstance());
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st. For example, if the 1st is a Wednesday
        // (DAY_OF_WEEK 4), this adds 1 - 4 = -3 days. Even 6 leading days plus 31 days fit in 42
        // cells.
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            dates[i] = format(cal);
            cells[i].setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            // The month check comes first, so today is drawn grey when it falls in a neighbouring
            // month's part of the grid.
            int color = cal.get(Calendar.MONTH) != month - 1 ? R.color.ligth_gray
                    : dates[i].equals(today) ? R.color.colorPrimary : R.color.dark;
            cells[i].setTextColor(ContextCompat.getColor(getContext(), color));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Reapplies decorations, because the dates behind each cell have just changed.
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < 42; i++) {
            Integer bg = dayBgColors.get(dates[i]);
            // Resource 0 clears the background, so a cell reused for an undecorated date loses the
            // previous date's background.
            cells[i].setBackgroundResource(bg == null ? 0 : bg);
            Integer mark = marks.get(dates[i]);
            cells[i].setTypeface(mark == null ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            // Drawable goes below the number. addMarks with markRes 0 still stores an entry, so
            // the day is bold with no drawable.
            cells[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, mark == null ? 0 : mark);
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void lastMonth() {
        // January steps back to December of the previous year; nextMonth mirrors this at December.
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
        // Only these stepping methods notify the listener; a direct showCalendar call stays
        // silent.
        dateChanged();
    }

    public void nextMonth() {
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
        dateChanged();
    }

    private void dateChanged() {
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    /**
     * Marks the days in bold, with the drawable markRes under the number (0: bold only).
     */
    public void addMarks(List<String> days, int markRes) {
        for (String day : days) {
            marks.put(day, markRes);
        }
        refresh();
    }

    public void setCalendarDayBgColor(String day, int drawableRes) {
        dayBgColors.put(day, drawableRes);
        refresh();
    }

    public void setCalendarDaysBgColor(List<String> days, int drawableRes) {
        for (String day : days) {
            dayBgColors.put(day, drawableRes);
        }
        refresh();
    }

    public void removeAllBgColor() {
        dayBgColors.clear();
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Example: index 15 gives row 2 and column 1, a Monday. The date may belong to the
        // previous or next month.
        int i = (Integer) v.getTag();
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onCalendarClick(i / 7, i % 7, dates[i]);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
