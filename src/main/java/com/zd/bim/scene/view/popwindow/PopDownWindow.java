/*
 * Popup wrapper: give it a view with setView, then call show with the anchor it should hang below;
 * being focusable, it closes on the back key or a touch outside.
 */
package com.zd.bim.scene.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup that drops down below an anchor view; a touch outside closes it.
 */
public class PopDownWindow extends PopupWindow {

    public PopDownWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setView(View view) {
        // Must come before show, since the popup is built with no content.
        setContentView(view);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
