/*
 * Shows a chosen layout as a full-width dialog anchored to the bottom edge of the window. The
 * constructor stores the layout resource and makes taps outside the dialog cancel it. onCreate
 * then inflates the layout, sizes and positions the window, and passes the inflated view to the
 * OnDialogEvent callback. Set that callback before the dialog is first shown, because it is only
 * read inside onCreate.
 */
package com.zd.bim.scene.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zd.bim.scene.R;

/**
 * Dialog sliding up from the bottom of the screen with the given layout; the caller wires the
 * layout's views in OnDialogEvent.initDialogViews.
 */
public class BottomMenuDialog extends Dialog {

    private final int mLayoutRes;
    private OnDialogEvent mOnDialogEvent;

    public interface OnDialogEvent {
        void initDialogViews(View layout);
    }

    public BottomMenuDialog(Activity context, int layoutRes) {
        super(context, R.style.dialog);
        mLayoutRes = layoutRes;
        setCanceledOnTouchOutside(true);
    }

    public void setOnDialogEvent(OnDialogEvent onDialogEvent) {
        mOnDialogEvent = onDialogEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null root means the layout's own root size attributes are ignored, so
        // the window settings below control the size.
        View layout = getLayoutInflater().inflate(mLayoutRes, null);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, applied after setContentView so the window takes the
        // bottom strip rather than the default centred size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.main_menu_photo_anim);
        // Without a callback the layout still shows, but none of its views get wired.
        if (mOnDialogEvent != null) {
            mOnDialogEvent.initDialogViews(layout);
        }
    }
}
