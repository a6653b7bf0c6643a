// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListViewScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the share-by-people screen onto a ShareByPeopleActivity. Two MyListViewScrollView lists, a
 * tip text and re1 are only stored. Six views, the cancel button, tv_sure, two row layouts, the
 * back icon and the iv_del check box, send clicks to onViewClicked. The constructor does every
 * lookup. unbind clears the ten activity fields, then removes the six listeners, and refuses a
 * second call.
 */
public class ShareByPeopleActivity_ViewBinding implements Unbinder {
  private ShareByPeopleActivity target;

  /**
   * Fields for the six clickable views, in binding order, read by unbind to detach their
   * listeners.
   */
  private View view2131296642;

  private View view2131296488;

  private View view2131296639;

  private View view2131296641;

  private View view2131296424;

  private View view2131296518;

  /**
   * The decor view is the search root, so call this only after the activity's content view is set.
   */
  @UiThread
  public ShareByPeopleActivity_ViewBinding(ShareByPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareByPeopleActivity_ViewBinding(final ShareByPeopleActivity target, View source) {
    this.target = target;

    View view;
    // Field names differ from ids here: R.id.camera fills cameraList and R.id.tip fills tvTip, and
    // error messages quote the field name.
    target.cameraList = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraList'", MyListViewScrollView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tvTip'", TextView.class);
    // On this screen car_number must be a MyListViewScrollView, not a text view, or the typed
    // lookup throws.
    target.car_number = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'car_number'", MyListViewScrollView.class);
    // The id btn_cancle fills field btnCancle. Its click, like the other five, reaches
    // onViewClicked with the view itself.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    view2131296642 = view;
    // The listener is debounced by a flag shared among the bound views, so near-simultaneous taps
    // on, say, btnCancle and tv_sure can deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // re1 is a stored RelativeLayout with no listener, unlike camera_rl and car.
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_rl, "field 'camera_rl' and method 'onViewClicked'");
    target.camera_rl = Utils.castView(view, R.id.camera_rl, "field 'camera_rl'", RelativeLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id car_rl fills field car, while camera_rl keeps its id as its field name.
    view = Utils.findRequiredView(source, R.id.car_rl, "field 'car' and method 'onViewClicked'");
    target.car = Utils.castView(view, R.id.car_rl, "field 'car'", RelativeLayout.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back follows the same steps: required lookup, FontIconView cast, kept for unbind, click
    // forwarded.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_del is a CheckBox. A CompoundButton's performClick toggles its checked state before
    // calling the click listener, so onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", CheckBox.class);
    view2131296518 = view;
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
    ShareByPeopleActivity target = this.target;
    // The check against a null target makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's ten view fields become null; any later activity code that uses them would
    // need its own null check.
    target.cameraList = null;
    target.tvTip = null;
    target.car_number = null;
    target.btnCancle = null;
    target.tv_sure = null;
    target.re1 = null;
    target.camera_rl = null;
    target.car = null;
    target.iv_back = null;
    target.iv_del = null;

    // Each view's listener, which captured the activity, is removed before the reference here is
    // cleared.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
