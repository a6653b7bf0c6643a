// Stand-in for com.haibin.calendarview's MonthView: base of single-select month views; subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Draws the selected day's background; returning true also draws its scheme.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void draw(Canvas canvas, int index, int x, int y, boolean hasScheme) {
        Calendar c = mItems.get(index);
        boolean selected = mDelegate.mSelected != null && mDelegate.mSelected.toInt() == c.toInt();
        if ((!selected || onDrawSelected(canvas, c, x, y, hasScheme)) && hasScheme) {
            onDrawScheme(canvas, c, x, y);
        }
        onDrawText(canvas, c, x, y, hasScheme, selected);
    }
}
