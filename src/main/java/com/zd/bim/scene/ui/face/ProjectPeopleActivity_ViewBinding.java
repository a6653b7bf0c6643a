// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.BottomBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ProjectPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; calling unbind twice throws.
   */
  private ProjectPeopleActivity target;

  @UiThread
  public ProjectPeopleActivity_ViewBinding(ProjectPeopleActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPeopleActivity_ViewBinding(ProjectPeopleActivity target, View source) {
    this.target = target;

    // Throws if bottom_bar is absent or not a BottomBar, so a layout change shows up at bind time.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference so the view is not used after unbind.
    target.bottomBar = null;
  }
}
