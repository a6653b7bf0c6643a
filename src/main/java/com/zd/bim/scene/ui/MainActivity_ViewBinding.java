// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up six views of MainActivity by id, stores them in its fields, and clears those fields
 * again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.project = Utils.findRequiredViewAsType(source, R.id.iv_project, "field 'project'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.friend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'friend'", ImageView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.project = null;
    target.tvProject = null;
    target.friend = null;
    target.tvFriend = null;
    target.mine = null;
    target.tvMine = null;
  }
}
