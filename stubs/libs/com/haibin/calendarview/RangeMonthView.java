// Stand-in for com.haibin.calendarview's RangeMonthView: base of range-select month views; subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /**
     * Draws a day inside the chosen range; the flags tell whether its neighbours are in it too.
     * Returning true also draws its scheme.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void draw(Canvas canvas, int index, int x, int y, boolean hasScheme) {
        Calendar c = mItems.get(index);
        boolean selected = mDelegate.inRange(c.toInt());
        if ((!selected || onDrawSelected(canvas, c, x, y, hasScheme,
                index % 7 > 0 && mDelegate.inRange(mItems.get(index - 1).toInt()),
                index % 7 < 6 && mDelegate.inRange(mItems.get(index + 1).toInt()))) && hasScheme) {
            onDrawScheme(canvas, c, x, y, selected);
        }
        onDrawText(canvas, c, x, y, hasScheme, selected);
    }
}
