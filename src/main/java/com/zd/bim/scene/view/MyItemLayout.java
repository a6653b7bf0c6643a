/*
 * Lays the first child and any further children side by side, sets the row's height to the first
 * child's, and scrolls the whole row left to uncover the extra children. A down event closes any
 * other open sibling row. A mostly horizontal move past the touch slop turns into a drag whose
 * scroll is clamped to the total width of the visible menu children. On release the row snaps open
 * or shut through a Scroller that computeScroll advances frame by frame. Because the row consumes
 * every touch it receives, it reports taps to an enclosing AbsListView itself.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row. The first child is the content and fills the width; the other children
 * form the menu laid out to its right, revealed by dragging the row to the left.
 */
public class MyItemLayout extends ViewGroup {

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Down position and last move position in view coordinates; mDragging is true once the gesture
     * has been taken as a horizontal drag.
     */
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public MyItemLayout(Context context) {
        this(context, null);
    }

    public MyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row needs at least one child; child 0 sets the row's height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu children keep their own width rule but are forced to the content's height, so
            // they fill the revealed strip.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The reported width is the content's width; the menu children sit beyond it and show only
        // through scrolling.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children go left to right, so with the content filling the row, the menu starts just
        // past the right edge.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            // The parent is cast to ViewGroup, so the row must sit directly inside one. Only
            // sibling rows of this class that are scrolled open are closed.
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View row = parent.getChildAt(i);
                if (row != this && row instanceof MyItemLayout && row.getScrollX() != 0) {
                    ((MyItemLayout) row).smoothCloseMenu();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the move here hands the rest of the gesture to onTouchEvent and sends
        // ACTION_CANCEL to the child that had the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            startDrag(ev);
            return true;
        }
        // A tap on the content of an open row only closes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && getScrollX() != 0 && ev.getX() < getWidth() - getScrollX()) {
            smoothCloseMenu();
            return true;
        }
        return false;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Horizontal means beyond the slop and wider than the vertical travel, so a vertical list
        // scroll is never taken.
        return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        // Stops the list from taking the gesture for vertical scrolling while the row drags.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isHorizontalDrag(ev)) startDrag(ev);
                if (mDragging) {
                    // Example: scrollX 100, last x 500, finger now at 460, so x = 140, which is
                    // then clamped between 0 and the menu width.
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Snaps to whichever end is nearer. With a 300 px menu, a scroll of 160 opens
                    // fully and 140 closes.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                } else if (getScrollX() != 0) {
                    smoothCloseMenu();
                } else if (Math.abs(ev.getX() - mDownX) < mTouchSlop) {
                    clickRow();
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                mDragging = false;
                break;
        }
        // Returning true for every event keeps the row receiving the whole gesture, even when no
        // child handled the down event.
        return true;
    }

    /** The row takes the whole gesture, so it reports the click its list would have seen. */
    private void clickRow() {
        ViewParent parent = getParent();
        if (parent instanceof AbsListView) {
            AbsListView list = (AbsListView) parent;
            int position = list.getPositionForView(this);
            list.performItemClick(this, position, list.getItemIdAtPosition(position));
        } else {
            performClick();
        }
    }

    private void smoothScrollTo(int x) {
        // A 250 ms animation from the current scroll position; invalidate triggers the first
        // computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the next offset and requests another frame;
        // it stops once the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
