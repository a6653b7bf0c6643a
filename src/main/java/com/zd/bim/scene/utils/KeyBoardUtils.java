/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager.
 * openKeyboard both requests input for the view and toggles the keyboard. closeKeyboard hides it
 * using the view's window token, so the view must be attached to a window.
 */
package com.zd.bim.scene.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     * @param context
     * @param editText
     */
    public static void openKeyboard(Context context,EditText editText){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        // showSoftInput only takes effect if the EditText already has focus. The toggle that
        // follows forces the keyboard open, and it flips the state each time it is called.
        imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭Key
     * @param context
     * @param editText
     */
    public static void closeKeyboard(Context context,EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        // A flag of 0 hides the keyboard whether it was opened implicitly or on purpose.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
