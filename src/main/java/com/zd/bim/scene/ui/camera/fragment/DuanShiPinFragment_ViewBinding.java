// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires btn_back, btn_video, tv_sure and btn_chose_time in DuanShiPinFragment's view to its single
 * onViewClicked, which tells them apart by the view it receives. unbind undoes this.
 */
public class DuanShiPinFragment_ViewBinding implements Unbinder {
  private DuanShiPinFragment target;

  /**
   * These fields keep each clicked view only so unbind can remove its listener; the fragment gets
   * no field for them.
   */
  private View view2131296778;

  private View view2131296774;

  private View view2131296488;

  private View view2131296775;

  @UiThread
  public DuanShiPinFragment_ViewBinding(final DuanShiPinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // missing from the layout. A removed or renamed id therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296778 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chose_time, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing target first stops this object from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener frees the anonymous class that refers to the fragment.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
