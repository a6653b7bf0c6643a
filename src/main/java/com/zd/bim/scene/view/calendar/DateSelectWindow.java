/*
 * Shows a month calendar in a popup pinned to the bottom of the activity window, with a header
 * label and previous/next buttons that stay in step with the calendar's visible month. The
 * calendar draws its days through OilMonthView. A user tap on a day dismisses the popup and then
 * hands that day to the listener set through setSelectListener, which must be set before the first
 * tap.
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
import com.zd.bim.scene.listener.SimpleCalendarSelectListener;

/**
 * Bottom popup with a month calendar; tapping a day reports it and closes the popup.
 */
public class DateSelectWindow extends PopupWindow {

    private final View mParent;
    private OnSelectListener mListener;

    public DateSelectWindow(Context context) {
        // The last argument makes the popup focusable, so together with setOutsideTouchable a
        // touch outside or the back key closes it; width fills the screen and height follows the
        // inflated layout.
        super(LayoutInflater.from(context).inflate(R.layout.window_date_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The cast requires an Activity context; its decor view is the anchor that show() places
        // the popup against.
        mParent = ((Activity) context).getWindow().getDecorView();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        TextView tvMonth = view.findViewById(R.id.tv_month);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("请选择日期");
        calendarView.setMonthView(OilMonthView.class);
        tvMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // Keeps the label in step when the month changes by swiping or by the buttons below.
        calendarView.setOnMonthChangeListener((year, month) -> tvMonth.setText(year + "年" + month + "月"));
        view.findViewById(R.id.tv_pre).setOnClickListener(v -> calendarView.scrollToPre());
        view.findViewById(R.id.tv_next).setOnClickListener(v -> calendarView.scrollToNext());
        calendarView.setOnCalendarSelectListener(new SimpleCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps close the popup; selections reported with isClick false, such as
                // programmatic ones, are ignored.
                if (isClick) {
                    dismiss();
                    mListener.onSelect(calendar);
                }
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets puts the popup flush with the bottom edge of the
        // activity window.
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnSelectListener {
        void onSelect(Calendar calendar);
    }
}
