/*
 * Base for presenter-driven screens. onCreate inflates the subclass layout, binds annotated views,
 * builds the HTTP injection component, attaches the presenter and only then hands control to
 * bindView. onDestroy reverses this: it detaches the presenter, dismisses any loading dialog and
 * unbinds the views. It also offers a reusable loading dialog that cannot be cancelled, a
 * permission check whose already-granted and just-granted paths both end in permissinSucceed, and
 * a confirm dialog that forwards to one listener shared by the activity.
 */
package com.zd.bim.scene.ui.base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.app.MyApp;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.di.component.HttpComponent;
import com.zd.bim.scene.mvp.BaseContract;
import com.zd.bim.scene.utils.UIUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {
    /**
     * Filled only by a members injector; when nothing injects it, the attach and detach calls are
     * skipped.
     */
    @Inject
    protected T mPresenter;
    /**
     * Built in initInjector from the application component and protected so subclasses can reach
     * it; nothing in this class reads it.
     */
    protected HttpComponent httpComponent;
    private Unbinder mUnbinder;
    /**
     * Created by the first showLoadingDialog call and reused afterwards, so only its message text
     * changes between calls.
     */
    private Dialog mLoadingDialog;
    /**
     * One listener serves the confirm button of every showAlertDialog; a later
     * setConfirmClickedListener replaces the earlier one.
     */
    private OnConfirmClickedListener mConfirmClickedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than passed as a layout id so the same root can be handed to
        // bindView afterwards.
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        // Views are bound before bindView runs because subclasses read the bound fields there.
        mUnbinder = ButterKnife.bind(this);
        // The application object must be MyApp, or this cast throws ClassCastException.
        initInjector(((MyApp) getApplication()).getApplicationComponent());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs last, after binding and presenter attachment, so work started here can already use
        // both.
        bindView(rootView, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // runOnUiThread runs this at once because onDestroy is already on the UI thread, so no
        // dialog outlives the activity.
        hideLoadingDialog();
        // Unbinding nulls the bound view fields, so a subclass must finish using them before it
        // calls super.onDestroy.
        mUnbinder.unbind();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        httpComponent = DaggerHttpComponent.builder().applicationComponent(appComponent).build();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNormal() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * Can be called from any thread because the work is posted to the UI thread; a null msg shows
     * the default loading text.
     */
    public void showLoadingDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity's window is going away, so the dialog is not shown at all.
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new Dialog(BaseActivity.this, R.style.dialog);
                    mLoadingDialog.setContentView(R.layout.layout_dialog);
                    // Because it cannot be cancelled, back presses leave it open and only
                    // hideLoadingDialog closes it.
                    mLoadingDialog.setCancelable(false);
                }
                TextView tvMsg = (TextView) mLoadingDialog.findViewById(R.id.tv_msg);
                tvMsg.setText(msg == null ? "加载中..." : msg);
                mLoadingDialog.show();
            }
        });
    }

    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the dialog was never created or is already hidden, so it can
                // be called any number of times.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * If any one entry is missing, the whole array is requested; for example, with coarse granted
     * and fine denied, both are asked for. When all are granted, or the array is empty,
     * permissinSucceed runs at once with the same requestCode.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        permissinSucceed(requestCode);
    }

    /**
     * Hook for subclasses, reached either directly from requestPermission or from
     * onRequestPermissionsResult with the original request code.
     */
    public void permissinSucceed(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial shows a toast and stops, so permissinSucceed needs every result granted;
        // an empty grantResults array also passes through to it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showToast("请在设置中开启相关权限");
                return;
            }
        }
        permissinSucceed(requestCode);
    }

    public void setConfirmClickedListener(OnConfirmClickedListener listener) {
        mConfirmClickedListener = listener;
    }

    /**
     * view is never shown in the dialog; it is handed unchanged to doNext on confirm, so one
     * listener can tell which caller opened the dialog.
     */
    public void showAlertDialog(String msg, final View view) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null, false);
        ((TextView) v.findViewById(R.id.tv_title)).setText(msg);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();
        v.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With no listener set, confirm only closes the dialog.
                if (mConfirmClickedListener != null) {
                    mConfirmClickedListener.doNext(view);
                }
            }
        });
        // The transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);
        dialog.show();
        // The width is forced to 300dp only after show(), because the size applied while showing
        // would otherwise replace it; the height wraps the content.
        dialog.getWindow().setLayout(UIUtils.dip2px(300), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback for the confirm button of showAlertDialog; it receives the view given to that call.
     */
    public interface OnConfirmClickedListener {
        void doNext(View v);
    }
}
