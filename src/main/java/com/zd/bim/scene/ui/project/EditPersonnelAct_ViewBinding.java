/*
 * Connects an EditPersonnelAct to its views. It looks up each required view in the given source
 * view, casts it and stores it in the activity's fields. For iv_one, iv_two, iv_three, tv_finish
 * and iv_back it also installs a click listener that forwards to target.onClick. Those five views
 * are also kept in this object's own fields so that unbind can detach their listeners. Build it on
 * the UI thread once the layout is in place, and call unbind once, which clears both the activity
 * fields and the held views.
 */
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;

public class EditPersonnelAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in; unbind sets this to null, and that null is also the
   * marker that the bindings are already cleared.
   */
  private EditPersonnelAct target;

  /**
   * Holds iv_one so unbind can remove its listener; the next four fields do the same for iv_two,
   * iv_three, tv_finish and iv_back, in that order.
   */
  private View view2131296582;

  private View view2131296600;

  private View view2131296598;

  private View view2131297016;

  private View view2131296557;

  @UiThread
  public EditPersonnelAct_ViewBinding(EditPersonnelAct target) {
    // Binds against the window's decor view, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonnelAct_ViewBinding(final EditPersonnelAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'onClick'");
    target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
    view2131296582 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views route to the same target.onClick, which must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'onClick'");
    target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'onClick'");
    target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields get no listener, so one call both finds and casts the view, and nothing is kept
    // for unbind.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", LineEditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", LineEditText.class);
    target.et_post = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'et_post'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to LinearLayout; the call throws if the view with this id is of another type.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonnelAct target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.tv_finish = null;
    target.et_name = null;
    target.et_phoneNumber = null;
    target.et_post = null;
    target.iv_back = null;
    target.tv_text = null;

    // Removing each listener drops the anonymous listener's reference to target before the held
    // view is released.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
