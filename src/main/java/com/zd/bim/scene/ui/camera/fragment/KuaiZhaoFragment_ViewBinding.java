// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills KuaiZhaoFragment's mRecyclerView and swipeRefreshLayout from the given view; no click
 * handlers are set.
 */
public class KuaiZhaoFragment_ViewBinding implements Unbinder {
  private KuaiZhaoFragment target;

  @UiThread
  public KuaiZhaoFragment_ViewBinding(KuaiZhaoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the stated class, so both fields are non-null once construction finishes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_snapshots, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before this.target is cleared, so its fields can still be
    // nulled. Calling unbind twice throws.
    KuaiZhaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
