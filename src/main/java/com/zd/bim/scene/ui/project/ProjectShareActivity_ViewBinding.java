// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.CustomSwipeToRefresh;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the project-share screen onto a ProjectShareActivity. A list, empty text, bottom bar and
 * refresh layout are only stored. Six views, the back icon, three text actions, the add button and
 * cancel_pow, forward clicks to onViewClicked. The constructor assigns the fields in lookup order.
 * unbind clears the ten activity fields and removes the six listeners, throwing if run again.
 */
public class ProjectShareActivity_ViewBinding implements Unbinder {
  private ProjectShareActivity target;

  /**
   * The six clickable views, kept for unbind. Each must be set by the constructor, because unbind
   * dereferences all six.
   */
  private View view2131296424;

  private View view2131296586;

  private View view2131296587;

  private View view2131296628;

  private View view2131296479;

  private View view2131296629;

  /**
   * Uses the decor view as the root, so the content view must be set first.
   */
  @UiThread
  public ProjectShareActivity_ViewBinding(ProjectShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectShareActivity_ViewBinding(final ProjectShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back or one that is not a FontIconView throws IllegalStateException, and
    // nothing after it gets bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv is stored without any listener from this binding.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // tv_edit, tv_cancel and tv_fenpei are TextViews. Android marks a view as clickable when
    // setOnClickListener is called, so no clickable attribute is needed in the layout.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenpei, "field 'tv_fenpei' and method 'onViewClicked'");
    target.tv_fenpei = Utils.castView(view, R.id.tv_fenpei, "field 'tv_fenpei'", TextView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom is stored only, with no listener.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The id btn_add fills the field btnAdd. Failure text names btnAdd, so when reading an error,
    // look for the field, not the id.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_empty is looked up by type only and gets no click handling.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // cancel_pow is a further TextView action routed to the same handler, so onViewClicked
    // distinguishes six views.
    view = Utils.findRequiredView(source, R.id.cancel_pow, "field 'cancel_pow' and method 'onViewClicked'");
    target.cancel_pow = Utils.castView(view, R.id.cancel_pow, "field 'cancel_pow'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // normal_view is bound last and typed as CustomSwipeToRefresh. If the layout declares another
    // class, this lookup throws after all six listeners are already attached.
    target.normal_view = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normal_view'", CustomSwipeToRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectShareActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.lv = null;
    target.tv_edit = null;
    target.tv_cancel = null;
    target.tv_fenpei = null;
    target.ll_bottom = null;
    target.btnAdd = null;
    target.tv_empty = null;
    target.cancel_pow = null;
    target.normal_view = null;

    // Removing the six listeners drops the views' references to the captured activity. This relies
    // on each field having been set by a completed constructor.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
