// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project.proproAttendInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProPeoAttendActivity's spinner, list, refresh, search and title views to its fields, and
 * sends clicks on five of them to its onClick; unbind reverses this once.
 */
public class ProPeoAttendActivity_ViewBinding implements Unbinder {
  private ProPeoAttendActivity target;

  private View view2131296598;

  private View view2131296601;

  private View view2131296424;

  private View view2131296603;

  private View view2131296602;

  @UiThread
  public ProPeoAttendActivity_ViewBinding(ProPeoAttendActivity target) {
    // The activity form binds against the window's decor view, so it only finds the views after
    // setContentView has put the layout there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProPeoAttendActivity_ViewBinding(final ProPeoAttendActivity target, View source) {
    this.target = target;

    View view;
    // The Spinner field is looked up under the id tv_search, so the layout must hold a Spinner
    // with that id; any other view type fails the type check.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'spinner'", Spinner.class);
    target.rc_view = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rc_view'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    // ft_search, ivClearText, iv_back, iv_time and time all reach the same onClick, which must
    // tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.ft_search, "field 'ft_search' and method 'onClick'");
    target.ft_search = Utils.castView(view, R.id.ft_search, "field 'ft_search'", FontIconView.class);
    view2131296598 = view;
    // The debouncing wrapper passes only one click until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClearText' and method 'onClick'");
    target.ivClearText = Utils.castView(view, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
    view2131296601 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = Utils.castView(view, R.id.iv_time, "field 'iv_time'", FontIconView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_empty is bound between two clickable views but gets no listener of its own.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // A plain TextView that is also clickable, so it has a kept reference for unbind like the icon
    // views.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    view2131296602 = view;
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
    ProPeoAttendActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.rc_view = null;
    target.swipe_refresh = null;
    target.et_search = null;
    target.layout_title = null;
    target.layout = null;
    target.ft_search = null;
    target.ivClearText = null;
    target.iv_back = null;
    target.iv_time = null;
    target.tv_empty = null;
    target.time = null;

    // Clearing the listeners uses only these kept references, which is why they stay valid after
    // the target's fields are nulled above.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
