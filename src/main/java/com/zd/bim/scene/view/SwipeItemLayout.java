/*
 * Adds two static RecyclerView helpers to MyItemLayout's swipe row: a method that closes every
 * visible row, and a touch listener that closes open rows when a new touch lands elsewhere.
 * Because that listener consumes such a down event, a touch that closes a row never reaches the
 * list.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe-to-reveal row for a RecyclerView (see MyItemLayout for the child arrangement).
 */
public class SwipeItemLayout extends MyItemLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only attached children are visited; rows scrolled off screen and recycled keep whatever
     * scroll they had.
     */
    public static void closeAllItems(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof SwipeItemLayout) ((SwipeItemLayout) child).smoothCloseMenu();
        }
    }

    /**
     * A touch outside the open row closes it, and that touch is used up by the closing.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only the down event is examined, so an ongoing gesture is never taken over.
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
            // Null when the touch lands on empty space, in which case every open row is closed.
            View touched = rv.findChildViewUnder(e.getX(), e.getY());
            boolean closed = false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child != touched && child instanceof SwipeItemLayout && child.getScrollX() != 0) {
                    ((SwipeItemLayout) child).smoothCloseMenu();
                    closed = true;
                }
            }
            // Returning true claims the gesture for the RecyclerView, and the empty onTouchEvent
            // lets it go unused.
            return closed;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
