// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires only the back button's click to onViewClicked. The activity has no bound fields, so the
 * view is kept here solely to remove its listener later.
 */
public class CameraNotOnlineActivity_ViewBinding implements Unbinder {
  private CameraNotOnlineActivity target;

  private View view2131296424;

  @UiThread
  public CameraNotOnlineActivity_ViewBinding(CameraNotOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraNotOnlineActivity_ViewBinding(final CameraNotOnlineActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method because no field receives the view; a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296424 = view;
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
    // target is cleared directly because no activity fields need nulling; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
