/*
 * Connects CarInfoFragment's five action views to its clickView method and later detaches them.
 * The constructor needs each id to be present under source, keeps each view found in a field, and
 * sets a debouncing listener that passes the clicked view on to clickView. clickView then tells
 * the actions apart by view id. unbind clears the target, every listener and every field, and
 * works only once.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;

public class CarInfoFragment_ViewBinding implements Unbinder {
  private CarInfoFragment target;

  /**
   * Each field keeps one bound view so that unbind can remove its listener.
   */
  private View view2131296466;

  private View view2131296467;

  private View view2131296468;

  private View view2131296469;

  private View view2131296976;

  /**
   * findRequiredView throws if an id is missing under source; the string names the binding in that
   * error. DebouncingOnClickListener ignores more clicks until it re-enables itself on the main
   * thread, so a fast double tap calls clickView once.
   */
  @UiThread
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_driver, "method 'clickView'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_edit_car, "method 'clickView'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_delete_car, "method 'clickView'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_edit_driver, "method 'clickView'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_delete_driver, "method 'clickView'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Removing the listeners drops their
   * references to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
