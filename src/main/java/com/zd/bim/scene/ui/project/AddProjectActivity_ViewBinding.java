// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds the add-project screen's views onto the AddProjectActivity it is given and sends clicks on
 * four of them, btn_add, iv_back, iv_cover and im_delete, to that activity's onViewClicked. The
 * constructor looks up each view by id, casts it and stores it on the activity. For each clickable
 * view it also keeps the view in a field here and attaches a debouncing listener that passes the
 * clicked view on. unbind may run once: it nulls the seven activity fields, then removes the four
 * listeners.
 */
public class AddProjectActivity_ViewBinding implements Unbinder {
  private AddProjectActivity target;

  /**
   * Clickable views are kept here as well as on the activity, because unbind nulls the activity's
   * fields before it removes listeners through these references.
   */
  private View view2131296479;

  private View view2131296424;

  private View view2131296477;

  private View view2131296480;

  /**
   * The search root is the window's decor view, so the activity's content view must already be set
   * or the required lookups throw.
   */
  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field-and-method text, when the
    // id is absent, and castView throws when the view is not a Button, so layout mismatches show
    // up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296479 = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by that view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", LineEditText.class);
    target.et_pos = Utils.findRequiredViewAsType(source, R.id.et_pos, "field 'et_pos'", LineEditText.class);
    target.et_des = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onViewClicked'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'im_delete' and method 'onViewClicked'");
    target.im_delete = Utils.castView(view, R.id.im_delete, "field 'im_delete'", ImageView.class);
    view2131296480 = view;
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
    AddProjectActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
    target.et_name = null;
    target.et_pos = null;
    target.et_des = null;
    target.iv_back = null;
    target.iv_cover = null;
    target.im_delete = null;

    // Each removed listener had captured the activity through the final constructor parameter, so
    // detaching it drops the views' path back to the activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
