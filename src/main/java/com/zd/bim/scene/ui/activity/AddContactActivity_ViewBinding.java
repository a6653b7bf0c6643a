// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills AddContactActivity's view fields and wires four clickable views to its single onClick
 * method. unbind reverses both steps so the views stop referring to the activity.
 */
public class AddContactActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private AddContactActivity target;

  /**
   * These four fields hold the clickable views only so unbind can detach their listeners. In order
   * they are iv_clearPhone, bt_add, bt_addPhone and tv_back.
   */
  private View view2131296472;

  private View view2131296473;

  private View view2131296474;

  private View view2131296470;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // The lookup root is the window's decor view, so every bound id may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class. The
    // quoted text only names the field in that error.
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    // This view is both stored in a field and given a listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_clearPhone, "field 'iv_clearPhone' and method 'onClick'");
    target.iv_clearPhone = Utils.castView(view, R.id.iv_clearPhone, "field 'iv_clearPhone'", ImageView.class);
    view2131296472 = view;
    // The listener captures the final target, which keeps the activity reachable from the view
    // until unbind. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onClick'");
    target.bt_add = Utils.castView(view, R.id.bt_add, "field 'bt_add'", Button.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_addPhone, "field 'bt_addPhone' and method 'onClick'");
    target.bt_addPhone = Utils.castView(view, R.id.bt_addPhone, "field 'bt_addPhone'", Button.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", FontIconView.class);
    view2131296470 = view;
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
    AddContactActivity target = this.target;
    // This guard stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call throws at the check above.
    this.target = null;

    target.et_phoneNumber = null;
    target.iv_clearPhone = null;
    target.bt_add = null;
    target.bt_addPhone = null;
    target.tv_back = null;

    // Removing each listener drops the anonymous object that holds the activity.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
