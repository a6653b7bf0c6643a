// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PickLocationActivity's map and address label, and routes the back and confirm taps to
 * onViewClicked.
 */
public class PickLocationActivity_ViewBinding implements Unbinder {
  private PickLocationActivity target;

  private View view2131296424;

  private View view2131296488;

  @UiThread
  public PickLocationActivity_ViewBinding(PickLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickLocationActivity_ViewBinding(final PickLocationActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are nulled in unbind, which BaseActivity.onDestroy runs, so the activity must
    // finish with them before calling super.onDestroy.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The back and confirm views are not stored on the activity; these binding fields keep them
    // only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296424 = view;
    // Debounced, so a double tap on confirm sets the result and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131296488 = view;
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
    PickLocationActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_address = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
