/*
 * Day-cell painter for the calendar library's MonthView: selected and marked days get a filled
 * rectangle inset by 4 px on each side, and a marked day shows its scheme text under a raised day
 * number. Fill colours come from the base class paints, except the scheme fill, which takes each
 * day's own scheme colour.
 */
package com.zd.bim.scene.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Day cell of the oil/mileage calendar: a marked day gets its scheme colour and its "oil/km" text
 * under the date.
 */
public class OilMonthView extends MonthView {

    public OilMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawRect(x + 4, y + 4, x + mItemWidth - 4, y + mItemHeight - 4, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The shared paint is recoloured for every marked day, so each one draws in its own
        // colour.
        mSchemePaint.setColor(calendar.getSchemeColor());
        canvas.drawRect(x + 4, y + 4, x + mItemWidth - 4, y + mItemHeight - 4, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        // Priority is selected, then today, then the current month, then days from neighbouring
        // months.
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        // With a scheme the number moves up by a sixth of the cell, using integer division; for a
        // 120 px cell that is 20 px, and the scheme text below sits at y + 96.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine - (hasScheme ? mItemHeight / 6 : 0), paint);
        if (hasScheme) {
            // White over the selected fill, grey otherwise.
            mSchemeTextPaint.setColor(isSelected ? Color.WHITE : 0xFF666666);
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight * 0.8f, mSchemeTextPaint);
        }
    }
}
