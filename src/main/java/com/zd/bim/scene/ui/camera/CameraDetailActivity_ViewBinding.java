// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.CanotSlidingViewpager;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CameraDetailActivity's header buttons, title, pager and tabs to its fields and routes four
 * button clicks to onViewClicked; unbind undoes both.
 */
public class CameraDetailActivity_ViewBinding implements Unbinder {
  private CameraDetailActivity target;

  /**
   * Keeps the back button view so unbind can remove its listener after the activity field is
   * cleared; the next three fields do the same for the menu, edit and delete views.
   */
  private View view2131296424;

  private View view2131296517;

  private View view2131296519;

  private View view2131296518;

  /**
   * Searches the activity's whole decor view for the ids.
   */
  @UiThread
  public CameraDetailActivity_ViewBinding(CameraDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDetailActivity_ViewBinding(final CameraDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the layout
    // lacks this id, so the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    // The debouncing listener drops a second click on any debounced view until the reset it posts
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClicked'");
    // iv_menu is cast to TextView, while the other three buttons are FontIconView.
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit and delete buttons, like back and menu, all call the same onViewClicked with the
    // clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onViewClicked'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", FontIconView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", FontIconView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and tabs are only assigned; they get no listeners.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", CanotSlidingViewpager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraDetailActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the binding no longer holds the activity.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_menu = null;
    target.iv_edit = null;
    target.iv_del = null;
    target.myViewPager = null;
    target.tab = null;

    // Listeners are removed so the views stop referencing the activity through the click
    // callbacks.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
