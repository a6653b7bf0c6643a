/*
 * Fragment counterpart of the activity base. onCreateView inflates the subclass layout, optionally
 * stacks a hidden empty view over it in a FrameLayout, binds views, builds the HTTP component,
 * attaches the presenter and calls bindView with the content view. showEmpty, showError and
 * showNormal switch which of the two layers is visible. View bindings are released in
 * onDestroyView, while the presenter is detached only in onDestroy; loading dialogs and permission
 * requests mirror the activity base but go through the host activity.
 */
package com.zd.bim.scene.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment implements BaseContract.BaseView {
    @Inject
    protected T mPresenter;
    protected HttpComponent httpComponent;
    /**
     * Host activity cached in onAttach and used as the Context for views, dialogs, permission
     * checks and UI-thread posting.
     */
    protected FragmentActivity _mActivity;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    /**
     * The subclass layout; it stays the view passed to bindView even when it is wrapped in the
     * frame.
     */
    private View mContentView;
    /**
     * Null unless getEmptyViewLayout returns a layout; every show method checks it before
     * toggling.
     */
    private View mEmptyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, otherwise this cast throws.
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        View root = mContentView;
        // A value of 0 means there is no empty view: the content is returned directly, and
        // showEmpty and showNormal do nothing.
        if (getEmptyViewLayout() != 0) {
            // The empty view takes the content's place on showEmpty/showError.
            FrameLayout frame = new FrameLayout(_mActivity);
            frame.addView(mContentView);
            // Inflated against the frame so its layout params suit a FrameLayout, but not
            // attached; it is added after the content so it draws on top.
            mEmptyView = inflater.inflate(getEmptyViewLayout(), frame, false);
            mEmptyView.setVisibility(View.GONE);
            frame.addView(mEmptyView);
            // Lets a subclass wire up the empty view's controls before binding runs.
            setEmptyViewListener(mEmptyView);
            root = frame;
        }
        // Binding against root rather than mContentView lets annotated fields reach views inside
        // the empty layout as well.
        mUnbinder = ButterKnife.bind(this, root);
        // Runs on every view creation, so the component is rebuilt and the presenter reattached
        // each time the view is recreated.
        initInjector(((MyApp) _mActivity.getApplication()).getApplicationComponent());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(mContentView, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings and the dialog go with the view, but the presenter stays attached until
        // onDestroy.
        hideLoadingDialog();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        httpComponent = DaggerHttpComponent.builder().applicationComponent(appComponent).build();
    }

    /**
     * Override with a layout resource to enable the empty and error layer; the default of 0
     * disables it.
     */
    public int getEmptyViewLayout() {
        return 0;
    }

    public void setEmptyViewListener(View emptyView) {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void reload() {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNormal() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // With an empty view present, showEmpty sets the content to GONE and shows the empty
        // layer, and showNormal reverses this.
        if (mEmptyView != null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Errors reuse the same empty layer.
        showEmpty();
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(final String msg) {
        // Posting goes through _mActivity, so the fragment must be attached when this is called.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing host cannot show the dialog, so the call is dropped.
                if (_mActivity.isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new Dialog(_mActivity, R.style.dialog);
                    mLoadingDialog.setContentView(R.layout.layout_dialog);
                    mLoadingDialog.setCancelable(false);
                }
                TextView tvMsg = (TextView) mLoadingDialog.findViewById(R.id.tv_msg);
                tvMsg.setText(msg == null ? "加载中..." : msg);
                mLoadingDialog.show();
            }
        });
    }

    public void hideLoadingDialog() {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The fragment's own requestPermissions is used so the answer comes back to this fragment's
     * onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(_mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        permissinSucceed(requestCode);
    }

    public void permissinSucceed(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same rule as the activity: any denial shows a toast and stops, while all-granted or an
        // empty result reaches permissinSucceed.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showToast("请在设置中开启相关权限");
                return;
            }
        }
        permissinSucceed(requestCode);
    }
}
