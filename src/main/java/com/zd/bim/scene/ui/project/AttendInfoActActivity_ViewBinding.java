/*
 * Binds the activity's view fields to views found by id under a given root, and sends iv_back's
 * clicks to the activity's OnClick handler. unbind reverses this and may be called only once.
 */
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.KCalendar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttendInfoActActivity_ViewBinding implements Unbinder {
  private AttendInfoActActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  @UiThread
  public AttendInfoActActivity_ViewBinding(AttendInfoActActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendInfoActActivity_ViewBinding(final AttendInfoActActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.kCalendar = Utils.findRequiredViewAsType(source, R.id.kCalendar, "field 'kCalendar'", KCalendar.class);
    target.last_month = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'last_month'", RelativeLayout.class);
    target.next_month = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'next_month'", RelativeLayout.class);
    target.calendar_month = Utils.findRequiredViewAsType(source, R.id.calendar_month, "field 'calendar_month'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before forwarding them to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.im_head = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'im_head'", CircleImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.reg_time = Utils.findRequiredViewAsType(source, R.id.reg_time, "field 'reg_time'", TextView.class);
    target.err_time = Utils.findRequiredViewAsType(source, R.id.err_time, "field 'err_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendInfoActActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kCalendar = null;
    target.last_month = null;
    target.next_month = null;
    target.calendar_month = null;
    target.iv_back = null;
    target.tv_name = null;
    target.tv_post = null;
    target.tv_time = null;
    target.im_head = null;
    target.title_name = null;
    target.reg_time = null;
    target.err_time = null;

    // Removes the listener so the view no longer calls into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
