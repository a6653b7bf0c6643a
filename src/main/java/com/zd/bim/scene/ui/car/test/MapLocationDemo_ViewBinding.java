/*
 * Binds the Button with id button2 in the activity's view tree to MapLocationDemo.button, and
 * clears that field on unbind. The one-argument constructor searches from the window's decor view,
 * so it needs the content view set first.
 */
package com.zd.bim.scene.ui.car.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;

public class MapLocationDemo_ViewBinding implements Unbinder {
  private MapLocationDemo target;

  @UiThread
  public MapLocationDemo_ViewBinding(MapLocationDemo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationDemo_ViewBinding(MapLocationDemo target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationDemo target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
