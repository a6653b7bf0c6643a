/*
 * Builds the app's dialogs. A static factory returns a centered loading dialog that the caller
 * must show. The shared instance shows a confirm/cancel alert or a single-button tip. Both
 * instance methods keep the dialog they create in mAlertDialog, and their button handlers read
 * that field when clicked. The optional listeners run after the dialog is dismissed.
 */
package com.zd.bim.scene.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zd.bim.scene.R;

public class DialogHelper {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private  static DialogHelper instance;
    public static DialogHelper getInstance(){
        if(null == instance){
            instance = new DialogHelper();
        }
        return instance;
    }


    /**
     * The dialog is not shown here. A dim amount of 0.1 only slightly darkens the screen behind
     * it.
     */
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.1f);
        return dialog;
    }


    /**
     * Each show call overwrites this field, so a button handler dismisses whichever dialog this
     * helper showed last, not necessarily the one that holds the button.
     */
    private AlertDialog mAlertDialog;
    /**
     * Either listener may be null. The dialog is dismissed before the callback runs in both cases.
     * Because it is cancelable, back or an outside tap closes it without calling either listener.
     */
    public void showAlertDialog(final Context context, String message, final OnConfirmClickedListener confirmClickedListener,
                               final OnCancelClickedListener cancelClickedListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null, false);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(message);
        TextView cancle = (TextView) v.findViewById(R.id.tv_exit);
        TextView confirm = (TextView) v.findViewById(R.id.tv_confirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (cancelClickedListener != null) {
                    cancelClickedListener.doCancel();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (confirmClickedListener != null) {
                    confirmClickedListener.doNext();
                }
            }
        });

        AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
        mDialog.setView(v);
        mAlertDialog = mDialog.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);

        mAlertDialog.show();
        // The 300dp width is applied after show(), once the window exists and has its default
        // size, so that default does not replace it.
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Same setup as showAlertDialog but with one button. It shares mAlertDialog, so showing it
     * replaces the reference an open alert dialog uses for dismissal.
     */
    public void showTipDialog(final Context context, String message,
                                final OnCancelClickedListener cancelClickedListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_alert_tip, null, false);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(message);
        TextView cancle = (TextView) v.findViewById(R.id.tv_exit);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (cancelClickedListener != null) {
                    cancelClickedListener.doCancel();
                }
            }
        });

        AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
        mDialog.setView(v);
        mAlertDialog = mDialog.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);

        mAlertDialog.show();
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public interface OnConfirmClickedListener {
        void doNext();
    }
    public interface OnCancelClickedListener {
        void doCancel();
    }
}
