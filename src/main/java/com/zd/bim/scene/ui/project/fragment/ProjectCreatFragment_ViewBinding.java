// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProjectCreatFragment's refresh layout, list and text views to views found in source, and
 * routes clicks on tv_empty and tv_onclick to its onViewClicked; unbind undoes both steps and may
 * run only once.
 */
public class ProjectCreatFragment_ViewBinding implements Unbinder {
  private ProjectCreatFragment target;

  /**
   * Keeps the tv_empty view so unbind can remove its click listener after the fragment's own field
   * has been nulled.
   */
  private View view2131296492;

  /**
   * Keeps the tv_onclick view for the same reason.
   */
  private View view2131296811;

  @UiThread
  public ProjectCreatFragment_ViewBinding(final ProjectCreatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the layout must contain every id bound here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mylist_view = Utils.findRequiredViewAsType(source, R.id.mylist_view, "field 'mylist_view'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onViewClicked'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131296492 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once; both views share that method,
    // which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onclick, "field 'tv_onclick' and method 'onViewClicked'");
    target.tv_onclick = Utils.castView(view, R.id.tv_onclick, "field 'tv_onclick'", TextView.class);
    view2131296811 = view;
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
    ProjectCreatFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mylist_view = null;
    target.tv_empty = null;
    target.tv_tip = null;
    target.tv_onclick = null;

    // Listeners are removed from the kept views so those views no longer reach the fragment
    // through the click callbacks.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
