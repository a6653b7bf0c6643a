/*
 * Finds the seven views of AddRearkNameActivity by id in the given root and assigns them to the
 * activity's fields. unbind sets them to null again. findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type, and the field name in quotes is used in that error
 * message.
 */
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddRearkNameActivity_ViewBinding implements Unbinder {
  private AddRearkNameActivity target;

  @UiThread
  public AddRearkNameActivity_ViewBinding(AddRearkNameActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRearkNameActivity_ViewBinding(AddRearkNameActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.phone_name = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phone_name'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.remark_name = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remark_name'", EditText.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRearkNameActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.topBar = null;
    target.content = null;
    target.profile_image = null;
    target.phone_name = null;
    target.phone_number = null;
    target.remark_name = null;
    target.bt_commit = null;
  }
}
