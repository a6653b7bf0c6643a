/*
 * Binds the register screen's annotated view fields. The constructor looks up each id under a root
 * view, type-checks it and stores it in the activity. unbind nulls those same fields, and it may
 * run only once per binding.
 */
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException if the id is missing or the view
    // has another type, naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    target.res_telephone = Utils.findRequiredViewAsType(source, R.id.res_telephone, "field 'res_telephone'", EditText.class);
    target.res_password = Utils.findRequiredViewAsType(source, R.id.res_password, "field 'res_password'", EditText.class);
    target.res_getcode = Utils.findRequiredViewAsType(source, R.id.res_getcode, "field 'res_getcode'", Button.class);
    target.iv_clearPhone = Utils.findRequiredViewAsType(source, R.id.iv_clearPhone, "field 'iv_clearPhone'", ImageView.class);
    target.cb_password = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cb_password'", CheckBox.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails, because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.et_phoneNumber = null;
    target.res_telephone = null;
    target.res_password = null;
    target.res_getcode = null;
    target.iv_clearPhone = null;
    target.cb_password = null;
    target.bt_next = null;
  }
}
