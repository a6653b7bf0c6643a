/*
 * Connects LoginActivity's fields to the views in its layout. The constructor looks up each id
 * under the given root view and assigns the typed result to the matching field; unbind later sets
 * the same fields back to null. An instance holds the activity until unbind, which may run only
 * once, and a second call throws. The assigned fields match the @BindView declarations in
 * LoginActivity, so a newly bound view there needs a matching assignment and clearing here.
 */
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'ivBack'", FontIconView.class);
    target.ivClearPhone = Utils.findRequiredViewAsType(source, R.id.iv_clearPhone, "field 'ivClearPhone'", ImageView.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clearPassword, "field 'ivClearPassword'", ImageView.class);
    target.ivClearCode = Utils.findRequiredViewAsType(source, R.id.iv_clearCode, "field 'ivClearCode'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    target.btnPssswordLogin = Utils.findRequiredViewAsType(source, R.id.btn_psssword_login, "field 'btnPssswordLogin'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    target.reCode = Utils.findRequiredViewAsType(source, R.id.re_code, "field 'reCode'", RelativeLayout.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.re_password, "field 'rePassword'", RelativeLayout.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before clearing the fields, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling the fields releases the views; code that still runs afterwards, such as the
    // countdown timer, must check them for null.
    target.tv_experience = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivClearPhone = null;
    target.cbPassword = null;
    target.ivClearPassword = null;
    target.ivClearCode = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.btnCodeLogin = null;
    target.btnPssswordLogin = null;
    target.tvRegister = null;
    target.tvCodeLogin = null;
    target.tvPasswordLogin = null;
    target.tv_forget_pwd = null;
    target.reCode = null;
    target.rePassword = null;
    target.btnGetCode = null;
    target.etCode = null;
  }
}
