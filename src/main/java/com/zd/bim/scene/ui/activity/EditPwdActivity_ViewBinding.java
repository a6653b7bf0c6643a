// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills EditPwdActivity's topBar and three password fields and routes bt_save clicks to its
 * onClick; the activity's ButterKnife.bind call leads here.
 */
public class EditPwdActivity_ViewBinding implements Unbinder {
  private EditPwdActivity target;

  /**
   * Held only so unbind can remove the save button's listener.
   */
  private View view2131296514;

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    // Searches from the window's decor view, the root used when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    // Each lookup throws if its id is missing from the window or is not an EditText.
    target.ed_old_pass = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'ed_old_pass'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.ed_repass = Utils.findRequiredViewAsType(source, R.id.ed_repass, "field 'ed_repass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view2131296514 = view;
    // A fast double tap calls onClick once, so one change request goes out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPwdActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ed_old_pass = null;
    target.ed_password = null;
    target.ed_repass = null;

    // Detaches the listener so the button no longer holds the activity.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
