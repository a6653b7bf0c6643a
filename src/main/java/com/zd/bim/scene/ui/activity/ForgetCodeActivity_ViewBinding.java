/*
 * Connects ForgetCodeActivity's annotated fields to the views in its layout, looking each one up
 * by id and casting it. Clicks on tv_time and bt_next are routed to pickDoor. The two clickable
 * views are also kept privately so that unbind can detach their listeners after it has cleared the
 * target's fields. Calling unbind a second time throws.
 */
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;
import com.zd.bim.scene.view.SecurityCodeView;

public class ForgetCodeActivity_ViewBinding implements Unbinder {
  private ForgetCodeActivity target;

  /**
   * Kept apart from target.tv_time because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View viewTvTime;

  private View viewBtNext;

  @UiThread
  public ForgetCodeActivity_ViewBinding(ForgetCodeActivity target) {
    // Uses the decor view as the search root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetCodeActivity_ViewBinding(final ForgetCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the description string names the field and the method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'pickDoor'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls pickDoor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDoor(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_security_code = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'edit_security_code'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'pickDoor'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDoor(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetCodeActivity target = this.target;
    // target is nulled right after this check, so any second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.topBar = null;
    target.tv_title = null;
    target.edit_security_code = null;
    target.bt_next = null;

    // Detaches the listeners so the views no longer hold the activity through the anonymous
    // classes.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
