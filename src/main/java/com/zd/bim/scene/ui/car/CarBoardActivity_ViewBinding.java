/*
 * Wires a CarBoardActivity's two image views and two text views to their layout ids by looking
 * them up in a root view, and clears those fields again on unbind. Each binding may be unbound
 * only once.
 */
package com.zd.bim.scene.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;

public class CarBoardActivity_ViewBinding implements Unbinder {
  private CarBoardActivity target;

  @UiThread
  public CarBoardActivity_ViewBinding(CarBoardActivity target) {
    // With no root view given, the lookup runs over the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBoardActivity_ViewBinding(CarBoardActivity target, View source) {
    this.target = target;

    target.carChart = Utils.findRequiredViewAsType(source, R.id.iv_car_chart, "field 'carChart'", ImageView.class);
    target.carList = Utils.findRequiredViewAsType(source, R.id.iv_car_list, "field 'carList'", ImageView.class);
    target.tvCarChart = Utils.findRequiredViewAsType(source, R.id.tv_car_chart, "field 'tvCarChart'", TextView.class);
    target.tvCarList = Utils.findRequiredViewAsType(source, R.id.tv_car_list, "field 'tvCarList'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarBoardActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carChart = null;
    target.carList = null;
    target.tvCarChart = null;
    target.tvCarList = null;
  }
}
