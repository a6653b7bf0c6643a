/*
 * Wraps SwipeRefreshLayout so that a gesture which has moved sideways past the touch slop is never
 * taken for a pull-to-refresh. The last down position is kept between calls, and every move event
 * is measured against it.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags (e.g. swiping a row's menu open) to its children.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mPrevX;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop in pixels, the distance a finger must travel before the platform
        // counts it as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPrevX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mPrevX) > mTouchSlop) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
