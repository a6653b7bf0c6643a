// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OilMileFragment_ViewBinding implements Unbinder {
  /**
   * While this field is non-null the binding is live; unbind clears it and relies on that null to
   * reject a second call.
   */
  private OilMileFragment target;

  /**
   * Held only so unbind can detach the listener set on it; view2131296716 does the same for the
   * second view.
   */
  private View view2131296713;

  private View view2131296716;

  @UiThread
  public OilMileFragment_ViewBinding(final OilMileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onClick'");
    view2131296713 = view;
    // Both views send their clicks to the same target.onClick, which has to tell them apart by the
    // view it receives; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_range, "method 'onClick'");
    view2131296716 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are touched, so a repeated call stops at the check
    // above instead of failing on the nulled view fields.
    target = null;


    // Removing each listener drops the reference to the fragment that the anonymous listener
    // holds.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
