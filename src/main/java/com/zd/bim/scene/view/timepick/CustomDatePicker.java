/*
 * Date-time picker dialog: the constructor parses the start and end bounds, sizes the year column
 * from them and fixes the other columns to calendar ranges, with hour and minute hidden until
 * showSpecificTime(true). show(time) presets the columns to a time pulled inside the bounds and
 * opens the dialog. On confirm the column values are built into a Calendar, pulled inside the
 * bounds again because month and day columns can still reach past them, formatted and handed to
 * the ResultHandler before the dialog closes. Changing year or month resets the last day of the
 * day column.
 */
package com.zd.bim.scene.view.timepick;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zd.bim.scene.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog picking a date and time between a start and an end ("yyyy-MM-dd HH:mm"). The
 * confirmed value is handed to the ResultHandler in the same format.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Field initializers run before the constructor body, so parse can use this formatter from the
     * constructor's first line.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar mStart, mEnd;
    private final Dialog mDialog;
    private final NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        // Parsed once; a bound that fails to parse falls back to the current time through parse.
        mStart = parse(startDate);
        mEnd = parse(endDate);
        mDialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.view_custom_date_picker, null);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mYear = picker(view, R.id.year_pv, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        mMonth = picker(view, R.id.month_pv, 1, 12);
        mDay = picker(view, R.id.day_pv, 1, 31);
        mHour = picker(view, R.id.hour_pv, 0, 23);
        mMinute = picker(view, R.id.minute_pv, 0, 59);
        mYear.setOnValueChangedListener((p, oldVal, newVal) -> updateDays());
        mMonth.setOnValueChangedListener((p, oldVal, newVal) -> updateDays());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mDialog.dismiss());
        view.findViewById(R.id.tv_select).setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // clear() zeroes seconds and milliseconds so only the picked fields count.
            c.clear();
            // Calendar months start at 0, the month column at 1.
            c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue());
            // Example: with a start of 2020-06-15 10:00, picking 2020-01-01 00:00 hands back
            // "2020-06-15 10:00".
            handler.handle(mFormat.format(clamp(c).getTime()));
            mDialog.dismiss();
        });
        showSpecificTime(false);
    }

    private Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            // On a ParseException the trace is printed and the Calendar keeps the current time.
            c.setTime(mFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    private Calendar clamp(Calendar c) {
        // Returns the bound object itself, not a copy, when c lies outside.
        return c.before(mStart) ? mStart : c.after(mEnd) ? mEnd : c;
    }

    private static NumberPicker picker(View view, int id, int min, int max) {
        NumberPicker picker = (NumberPicker) view.findViewById(id);
        // Keeps focus off the picker's inner text field, so the value cannot be edited as text.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The 1st of the month on a cleared Calendar; getActualMaximum then gives 29 for February
        // 2024 and 30 for April.
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Shows the hour and minute columns too. */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mHour.setVisibility(visibility);
        mMinute.setVisibility(visibility);
    }

    /** Lets every column wrap around from its last value to its first. */
    public void setIsLoop(boolean isLoop) {
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    /** Hides the year, month and day columns. */
    public void setHideDate(boolean hide) {
        int visibility = hide ? View.GONE : View.VISIBLE;
        mYear.setVisibility(visibility);
        mMonth.setVisibility(visibility);
        mDay.setVisibility(visibility);
    }

    /** Opens the dialog preset to the given "yyyy-MM-dd HH:mm" time. */
    public void show(String time) {
        Calendar c = clamp(parse(time));
        mYear.setValue(c.get(Calendar.YEAR));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        // The day range for the preset month is set before the day value, because NumberPicker
        // keeps values inside its min and max.
        updateDays();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(c.get(Calendar.MINUTE));
        mDialog.show();
    }
}
