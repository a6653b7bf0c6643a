/*
 * Connects a CarAddActivity to its layout. The constructor looks up each view by id, checks it
 * against the field's type, stores it in the activity and routes clicks on six views to
 * onClickView. References to those clickable views are kept so that unbind can remove their
 * listeners and clear every field. After unbind the binding cannot be used again.
 */
package com.zd.bim.scene.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.flowlayout.TagFlowLayout;

public class CarAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private CarAddActivity target;

  /**
   * Clickable views, kept only so unbind can detach their listeners.
   */
  private View llCarStatusView;
  private View llAddPicView;
  private View fivEditPicView;
  private View fivDelPicView;
  private View btSendView;
  private View fivBackView;

  @UiThread
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    // Uses the window's decor view as root, so every id must exist in the activity's current
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.flOilType = Utils.findRequiredViewAsType(source, R.id.fl_oil_type, "field 'flOilType'", TagFlowLayout.class);
    target.flOilShape = Utils.findRequiredViewAsType(source, R.id.fl_oil_shape, "field 'flOilShape'", TagFlowLayout.class);
    // One lookup serves both the field and the click handler; castView then checks the type for
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_car_status, "field 'llCarType' and method 'onClickView'");
    target.llCarType = Utils.castView(view, R.id.ll_car_status, "field 'llCarType'", LinearLayout.class);
    llCarStatusView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again on
    // the main thread, so a quick double tap calls onClickView once. The flag is shared by all
    // such listeners, so near-simultaneous taps on two views also count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addPic, "field 'llAddPic' and method 'onClickView'");
    target.llAddPic = Utils.castView(view, R.id.ll_addPic, "field 'llAddPic'", LinearLayout.class);
    llAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvType'", TextView.class);
    target.rl_iv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rl_iv'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fiv_edit_pic, "field 'fivEditPic' and method 'onClickView'");
    target.fivEditPic = Utils.castView(view, R.id.fiv_edit_pic, "field 'fivEditPic'", FontIconView.class);
    fivEditPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_del_pic, "field 'fivDelPic' and method 'onClickView'");
    target.fivDelPic = Utils.castView(view, R.id.fiv_del_pic, "field 'fivDelPic'", FontIconView.class);
    fivDelPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btSend' and method 'onClickView'");
    target.btSend = Utils.castView(view, R.id.btn_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etNumber'", EditText.class);
    target.etBimId = Utils.findRequiredViewAsType(source, R.id.et_car_bimID, "field 'etBimId'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_oil_volume, "field 'etVolume'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_oil_height, "field 'etHeight'", EditText.class);
    // fiv_back has no field; the view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fiv_back, "method 'onClickView'");
    fivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAddActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.flOilType = null;
    target.flOilShape = null;
    target.llCarType = null;
    target.llAddPic = null;
    target.tvType = null;
    target.rl_iv = null;
    target.ivPic = null;
    target.fivEditPic = null;
    target.fivDelPic = null;
    target.btSend = null;
    target.etName = null;
    target.etNumber = null;
    target.etBimId = null;
    target.etVolume = null;
    target.etHeight = null;

    // Removing the listeners drops the references from the views back to the activity.
    llCarStatusView.setOnClickListener(null);
    llCarStatusView = null;
    llAddPicView.setOnClickListener(null);
    llAddPicView = null;
    fivEditPicView.setOnClickListener(null);
    fivEditPicView = null;
    fivDelPicView.setOnClickListener(null);
    fivDelPicView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    fivBackView.setOnClickListener(null);
    fivBackView = null;
  }
}
