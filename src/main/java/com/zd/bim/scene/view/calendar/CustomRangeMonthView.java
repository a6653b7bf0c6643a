/*
 * Draws one day cell of the library's range month view: a selection circle with side bands, a
 * scheme dot and the day number. The library passes flags for whether the neighbouring days are
 * also selected.
 */
package com.zd.bim.scene.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * Day cell of the range calendar: chosen days are circles joined by a band to their chosen
 * neighbours; a marked day gets a dot.
 */
public class CustomRangeMonthView extends RangeMonthView {

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        // Radius is 40% of the cell's smaller side; the bands share this half-height, so circle
        // and band edges line up.
        float r = Math.min(mItemWidth, mItemHeight) * 0.4f;
        if (isSelectedPre) {
            // The left half band reaches the cell's left edge, meeting the previous day's right
            // band to form a continuous strip.
            canvas.drawRect(x, cy - r, cx, cy + r, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - r, x + mItemWidth, cy + r, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, r, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        mSchemePaint.setColor(calendar.getSchemeColor());
        // A 4-pixel dot centred 8 pixels above the cell's bottom, in the day's scheme colour.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Priority: selected, then today, then the shown month, then other months. A selected
        // today uses the selected paint.
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
