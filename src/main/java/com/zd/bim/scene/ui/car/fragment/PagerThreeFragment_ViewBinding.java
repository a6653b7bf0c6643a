/*
 * Connects a PagerThreeFragment's tvOil and tvMile fields to the TextViews with ids tv_oil and
 * tv_mile under the source view, and sets them back to null on unbind.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;

public class PagerThreeFragment_ViewBinding implements Unbinder {
  private PagerThreeFragment target;

  @UiThread
  public PagerThreeFragment_ViewBinding(PagerThreeFragment target, View source) {
    this.target = target;

    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerThreeFragment target = this.target;
    // Because target is cleared on the next line, calling unbind twice throws here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOil = null;
    target.tvMile = null;
  }
}
