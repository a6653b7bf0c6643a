// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets LuXiangFragment's mRecyclerView from the view with id recyclerview and clears it again in
 * unbind.
 */
public class LuXiangFragment_ViewBinding implements Unbinder {
  private LuXiangFragment target;

  @UiThread
  public LuXiangFragment_ViewBinding(LuXiangFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if that id is absent or the view there is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared after this.target is nulled; a repeated unbind
    // throws.
    LuXiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
