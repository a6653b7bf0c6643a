// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for AddPersonnelActivity. It binds seven view fields and routes clicks on
 * back, add and cover to onClick; unbind removes them.
 */
public class AddPersonnelActivity_ViewBinding implements Unbinder {
  private AddPersonnelActivity target;

  /**
   * Holds a clickable view only so unbind can detach its listener later.
   */
  private View view2131296424;

  private View view2131296479;

  private View view2131296477;

  @UiThread
  public AddPersonnelActivity_ViewBinding(AddPersonnelActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonnelActivity_ViewBinding(final AddPersonnelActivity target, View source) {
    this.target = target;

    View view;
    // All three clickable views forward to the same onClick method, which tells them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three input fields must be LineEditText views in the layout, or the type check inside
    // findRequiredViewAsType throws.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", LineEditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", LineEditText.class);
    target.et_post = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'et_post'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cover image needs both a field and a click handler, so it goes through findRequiredView
    // followed by castView.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gridView is looked up last, and it is display-only.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonnelActivity target = this.target;
    // Throws on a second unbind, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_name = null;
    target.et_phoneNumber = null;
    target.et_post = null;
    target.btn_add = null;
    target.iv_cover = null;
    target.gridView = null;

    // Clearing the listeners stops the views from holding the activity through the captured
    // target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
