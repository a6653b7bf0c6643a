/*
 * Inflates a calendar layout into a full-width, focusable popup shown at the bottom of the
 * activity's window. It wires the month title and previous and next buttons to the library's
 * CalendarView. A range listener keeps the first tapped day and waits for the second. When the end
 * day arrives it closes the popup and passes both days to OnSelectListener.
 */
package com.zd.bim.scene.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zd.bim.scene.R;

/**
 * Bottom popup with a range calendar; once start and end are tapped it reports both and closes.
 */
public class DateRangeSelectWindow extends PopupWindow implements CalendarView.OnCalendarRangeSelectListener {

    private final View mParent;
    private final TextView mTip;
    private OnSelectListener mListener;
    private Calendar mStart;

    public DateRangeSelectWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.window_date_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The context must be an Activity; its decor view is the anchor used by show.
        mParent = ((Activity) context).getWindow().getDecorView();
        // A background together with setOutsideTouchable lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        TextView tvMonth = view.findViewById(R.id.tv_month);
        mTip = view.findViewById(R.id.tv_tip);
        mTip.setText("请选择开始日期");
        // Cells are drawn by CustomRangeMonthView, which joins the selected days into a band.
        calendarView.setMonthView(CustomRangeMonthView.class);
        tvMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // The month title follows page changes, whether from swiping or from the two buttons.
        calendarView.setOnMonthChangeListener((year, month) -> tvMonth.setText(year + "年" + month + "月"));
        view.findViewById(R.id.tv_pre).setOnClickListener(v -> calendarView.scrollToPre());
        view.findViewById(R.id.tv_next).setOnClickListener(v -> calendarView.scrollToNext());
        calendarView.setOnCalendarRangeSelectListener(this);
    }

    public void setSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The popup closes before the listener is called. A selection listener must be set by
        // then, since mListener is called without a null check.
        if (isEnd) {
            dismiss();
            mListener.onSelect(mStart, calendar);
        } else {
            // Keeps the start day and changes the prompt to ask for the end date.
            mStart = calendar;
            mTip.setText("请选择结束日期");
        }
    }

    public interface OnSelectListener {
        void onSelect(Calendar start, Calendar end);
    }
}
