// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TestDecodeDemo_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; a second unbind finds it null and throws.
   */
  private TestDecodeDemo target;

  @UiThread
  public TestDecodeDemo_ViewBinding(TestDecodeDemo target) {
    // This activity form binds against the window's decor view, so the content view must be set
    // before it is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDecodeDemo_ViewBinding(TestDecodeDemo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view is not of the given class.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceView'", SurfaceView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the activity's fields are still nulled
    // below.
    TestDecodeDemo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.button = null;
  }
}
