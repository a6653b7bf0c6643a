// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BindDriverActivity's back icon, cancel and send buttons, its title, and the driver name
 * and phone inputs. The three clickable views all call onClickView, which tells them apart by the
 * view it receives.
 */
public class BindDriverActivity_ViewBinding implements Unbinder {
  private BindDriverActivity target;

  private View view2131296454;

  private View view2131296505;

  private View view2131296469;

  @UiThread
  public BindDriverActivity_ViewBinding(BindDriverActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView; otherwise the
    // required views are not found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDriverActivity_ViewBinding(final BindDriverActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is checked to be a FontIconView, a view class of this app, before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.fiv_back, "field 'fiv_back' and method 'onClickView'");
    target.fiv_back = Utils.castView(view, R.id.fiv_back, "field 'fiv_back'", FontIconView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The cancel button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClickView'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three are stored only; no listener is set on the title or on either input.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etPhone'", EditText.class);
    // Send also goes through onClickView, so that method must handle btn_send alongside the back
    // and cancel views.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btSend' and method 'onClickView'");
    target.btSend = Utils.castView(view, R.id.btn_send, "field 'btSend'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDriverActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiv_back = null;
    target.btCancel = null;
    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.btSend = null;

    // Listeners are removed from the stored views, not from the activity's fields, which are
    // already null here.
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
  }
}
