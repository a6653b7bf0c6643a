// Stand-in for com.haibin.calendarview's BaseMonthView: the 6x7 day grid of one month, tap to pick, fling to page.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class BaseMonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = paint(0xFF333333, 15);
    protected Paint mOtherMonthTextPaint = paint(0xFFCCCCCC, 15);
    protected Paint mCurDayTextPaint = paint(0xFF1E88E5, 15);
    protected Paint mSelectTextPaint = paint(0xFFFFFFFF, 15);
    protected Paint mSchemeTextPaint = paint(0xFF666666, 10);
    protected Paint mSchemePaint = paint(0xFFE9E9E9, 0);
    protected Paint mSelectedPaint = paint(0xFF1E88E5, 0);

    CalendarView mDelegate;
    final List<Calendar> mItems = new ArrayList<>();
    private final GestureDetector mDetector;

    public BaseMonthView(Context context) {
        super(context);
        // The row height is fixed at 52dp here, while the real view takes it from its
        // calendar_height setting.
        mItemHeight = (int) (52 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        // Here the grid itself pages with a horizontal fling and has no long press, while the real
        // view pages with a ViewPager swipe and can report long presses.
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int col = Math.min(6, (int) (e.getX() / mItemWidth));
                int row = Math.min(5, (int) (e.getY() / mItemHeight));
                mDelegate.onDayClick(mItems.get(row * 7 + col));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    mDelegate.scrollMonth(vx < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    private Paint paint(int color, int sp) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    /**
     * Fills the grid with the 42 days around the month, weeks starting on Sunday.
     */
    void setup(int year, int month, Calendar today) {
        mItems.clear();
        java.util.Calendar g = new GregorianCalendar(year, month - 1, 1);
        g.add(java.util.Calendar.DAY_OF_MONTH, 1 - g.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar c = new Calendar();
            c.setYear(g.get(java.util.Calendar.YEAR));
            c.setMonth(g.get(java.util.Calendar.MONTH) + 1);
            c.setDay(g.get(java.util.Calendar.DAY_OF_MONTH));
            c.currentMonth = c.getMonth() == month;
            c.currentDay = c.toInt() == today.toInt();
            mItems.add(c);
            g.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mItemWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            Calendar s = mDelegate.mSchemes.get(c.toString());
            c.setScheme(s == null ? null : s.getScheme());
            c.setSchemeColor(s == null ? 0 : s.getSchemeColor());
            draw(canvas, i, (i % 7) * mItemWidth, (i / 7) * mItemHeight, s != null);
        }
    }

    abstract void draw(Canvas canvas, int index, int x, int y, boolean hasScheme);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
