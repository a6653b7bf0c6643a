// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.face.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first and throws on any later call.
   */
  private AttendanceFragment target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners. view2131296708
   * holds btn_sure, view2131296424 holds iv_back and view2131296707 holds iv_paizhao.
   */
  private View view2131296708;

  private View view2131296424;

  private View view2131296707;

  @UiThread
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once, then stored in the fragment field and used for the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    // Throws if the view under btn_sure is not a Button; the string names the field in that
    // message.
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    view2131296708 = view;
    // All three views call the same target.onClick, so the fragment picks the action from the view
    // it is given; repeat clicks in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paizhao, "field 'iv_paizhao' and method 'onClick'");
    target.iv_paizhao = Utils.castView(view, R.id.iv_paizhao, "field 'iv_paizhao'", ImageView.class);
    view2131296707 = view;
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
    AttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared before the listeners are removed; the order does not matter
    // because both use only this binding's own copies.
    target.btn_sure = null;
    target.iv_back = null;
    target.iv_paizhao = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it alive.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}
