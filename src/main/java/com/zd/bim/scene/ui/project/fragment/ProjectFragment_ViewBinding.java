// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds ProjectFragment's views in source and assigns each one to a field of the fragment. Clicks
 * on six of them go to the single onViewClicked method. unbind nulls every field and listener, and
 * it can run only once.
 */
public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  /**
   * Each of the six View fields keeps one clickable view, so unbind can take that view's listener
   * off after the matching fragment field is nulled.
   */
  private View view2131296812;

  private View view2131296814;

  private View view2131296816;

  private View view2131296813;

  private View view2131296489;

  private View view2131296818;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_msg is absent; castView then requires it to be a FontIconView.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", FontIconView.class);
    view2131296812 = view;
    // All six listeners call the same onViewClicked, so that method must branch on the clicked
    // view to tell the six apart; the debouncing wrapper lets through only one click until the
    // previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creat, "field 'llCreat' and method 'onViewClicked'");
    target.llCreat = Utils.castView(view, R.id.ll_creat, "field 'llCreat'", LinearLayout.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_part, "field 'llPart' and method 'onViewClicked'");
    target.llPart = Utils.castView(view, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The following field bindings get no click listener, but a missing id still throws.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mContainer'", FrameLayout.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", FontIconView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field reSearch is bound from the id rela_search as a RelativeLayout; it is the id and
    // the type that must match the layout, not the field name.
    view = Utils.findRequiredView(source, R.id.rela_search, "field 'reSearch' and method 'onViewClicked'");
    target.reSearch = Utils.castView(view, R.id.rela_search, "field 'reSearch'", RelativeLayout.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_shouce, "field 'tv_user_shouce' and method 'onViewClicked'");
    target.tv_user_shouce = Utils.castView(view, R.id.tv_user_shouce, "field 'tv_user_shouce'", TextView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener.
    target.iv_msg_state = Utils.findRequiredViewAsType(source, R.id.iv_msg_state, "field 'iv_msg_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.llCreat = null;
    target.llPart = null;
    target.mContainer = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvMore = null;
    target.reSearch = null;
    target.tv_user_shouce = null;
    target.iv_msg_state = null;

    // Each kept view loses its listener before its reference is dropped, so no callback can reach
    // the fragment after unbind.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
