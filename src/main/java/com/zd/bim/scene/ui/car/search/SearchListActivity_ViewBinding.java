/*
 * Wires the activity's recycler view, top bar and action icon fields to views in its layout and
 * clears them again on unbind.
 */
package com.zd.bim.scene.ui.car.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopbar'", NormalTopBar.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'ivAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopbar = null;
    target.ivAction = null;
  }
}
