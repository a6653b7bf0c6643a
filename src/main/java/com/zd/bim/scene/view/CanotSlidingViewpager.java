/*
 * Swaps ViewPager's touch handling for a switch: while scrollble is true it behaves normally, and
 * while false it neither takes nor follows drags. setCurrentItem still changes pages either way.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; tab selection still changes pages.
 */
public class CanotSlidingViewpager extends ViewPager {

    private boolean scrollble = true;

    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely when disabled, so the pager never begins tracking
        // a drag.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
