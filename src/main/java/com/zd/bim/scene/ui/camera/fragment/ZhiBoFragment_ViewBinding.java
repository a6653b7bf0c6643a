// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.camera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ZhiBoFragment's SurfaceView and three image buttons (iv_refresh, iv_jietu, iv_quanping).
 * Each button is stored in a fragment field and also routed to onViewClicked.
 */
public class ZhiBoFragment_ViewBinding implements Unbinder {
  private ZhiBoFragment target;

  /**
   * These are separate references to the three buttons, so unbind can still clear their listeners
   * after the fragment's own fields are nulled.
   */
  private View view2131296822;

  private View view2131296823;

  private View view2131296824;

  @UiThread
  public ZhiBoFragment_ViewBinding(final ZhiBoFragment target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceView'", SurfaceView.class);
    // findRequiredView checks that the id exists, then castView checks that it is an ImageView.
    // Either check throws IllegalStateException with the description text when it fails.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    view2131296822 = view;
    // All three buttons share one debounced handler, so rapid repeat taps reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jietu, "field 'iv_jietu' and method 'onViewClicked'");
    target.iv_jietu = Utils.castView(view, R.id.iv_jietu, "field 'iv_jietu'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quanping, "field 'iv_quanping' and method 'onViewClicked'");
    target.iv_quanping = Utils.castView(view, R.id.iv_quanping, "field 'iv_quanping'", ImageView.class);
    view2131296824 = view;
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
    // Taking a local copy first lets the fragment's fields be nulled after this.target is cleared;
    // a second unbind throws.
    ZhiBoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any use of them in the fragment after
    // unbind gets null.
    target.mSurfaceView = null;
    target.iv_refresh = null;
    target.iv_jietu = null;
    target.iv_quanping = null;

    // Removing the listeners frees the anonymous classes that refer to the fragment.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
