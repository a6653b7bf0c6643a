/*
 * Binds five views of SearchConActivity by layout ID into the activity's fields, and clears those
 * fields again on unbind.
 */
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

public class SearchConActivity_ViewBinding implements Unbinder {
  private SearchConActivity target;

  @UiThread
  public SearchConActivity_ViewBinding(SearchConActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchConActivity_ViewBinding(SearchConActivity target, View source) {
    this.target = target;

    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rv_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing nothing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number = null;
    target.topBar = null;
    target.user_name = null;
    target.user_photo = null;
    target.rv_view = null;
  }
}
