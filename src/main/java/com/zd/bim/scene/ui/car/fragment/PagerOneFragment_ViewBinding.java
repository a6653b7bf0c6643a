/*
 * Connects a PagerOneFragment's tvOil and tvMile fields to the TextViews with ids tv_oil and
 * tv_mile found under the source view. unbind later sets both fields back to null.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;

public class PagerOneFragment_ViewBinding implements Unbinder {
  private PagerOneFragment target;

  @UiThread
  public PagerOneFragment_ViewBinding(PagerOneFragment target, View source) {
    this.target = target;

    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerOneFragment target = this.target;
    // Nulling this.target before clearing the fields makes a second unbind call fail here instead
    // of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOil = null;
    target.tvMile = null;
  }
}
