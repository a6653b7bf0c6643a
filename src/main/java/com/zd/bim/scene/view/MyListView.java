/*
 * Adds nothing to ListView beyond its two constructors; any swipe behaviour comes from the row
 * views, such as MyItemLayout, which reports taps back through performItemClick.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Scrolling list whose rows are swipe-menu MyItemLayouts.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
