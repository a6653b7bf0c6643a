/*
 * Connects the views of a CarEditActivity layout to the activity's fields and sends clicks on five
 * of them to the activity's onClickView. The constructor finds each required view under the source
 * view, casts it to the field's type and stores it on the target. Views that take clicks are also
 * kept in this object, so unbind can detach their listeners after the target's fields are cleared.
 * Binding runs on the UI thread once the layout is in place. unbind may succeed only once, and a
 * second call throws IllegalStateException.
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

public class CarEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CarEditActivity target;

  /**
   * These raw references back the click listeners and are separate from the target's typed fields,
   * so unbind can still reach each view after nulling those fields.
   */
  private View llCarTypeView;
  private View llAddPicView;
  private View ivPicView;
  private View btSendView;
  private View fivBackView;

  @UiThread
  public CarEditActivity_ViewBinding(CarEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEditActivity_ViewBinding(final CarEditActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field for the error raised when the ID is missing or the view has
    // the wrong type.
    target.flOilType = Utils.findRequiredViewAsType(source, R.id.fl_oil_type, "field 'flOilType'", TagFlowLayout.class);
    target.flOilShape = Utils.findRequiredViewAsType(source, R.id.fl_oil_shape, "field 'flOilShape'", TagFlowLayout.class);
    // The view is looked up once and then cast, so the same object serves both as the field and as
    // the click source; note that R.id.ll_car_status feeds llCarType.
    view = Utils.findRequiredView(source, R.id.ll_car_status, "field 'llCarType' and method 'onClickView'");
    target.llCarType = Utils.castView(view, R.id.ll_car_status, "field 'llCarType'", LinearLayout.class);
    llCarTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onClickView, which has to tell them apart by the clicked
        // view's ID.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addPic, "field 'llAddPic' and method 'onClickView'");
    target.llAddPic = Utils.castView(view, R.id.ll_addPic, "field 'llAddPic'", LinearLayout.class);
    llAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvType'", TextView.class);
    target.rl_iv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rl_iv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClickView'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.fivEditPic = Utils.findRequiredViewAsType(source, R.id.fiv_edit_pic, "field 'fivEditPic'", FontIconView.class);
    target.fivDelPic = Utils.findRequiredViewAsType(source, R.id.fiv_del_pic, "field 'fivDelPic'", FontIconView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btSend' and method 'onClickView'");
    target.btSend = Utils.castView(view, R.id.btn_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etNumber'", EditText.class);
    target.etBimId = Utils.findRequiredViewAsType(source, R.id.et_car_bimID, "field 'etBimId'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_oil_volume, "field 'etVolume'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_oil_height, "field 'etHeight'", EditText.class);
    // fiv_back gets only a click handler and no field on the target, so unbind only removes its
    // listener.
    view = Utils.findRequiredView(source, R.id.fiv_back, "method 'onClickView'");
    fivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before any cleanup, which is what makes a second call hit the exception
    // above.
    CarEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its view references once bindings are released.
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

    // Removing the listeners stops the views holding the target through the anonymous click
    // handlers.
    llCarTypeView.setOnClickListener(null);
    llCarTypeView = null;
    llAddPicView.setOnClickListener(null);
    llAddPicView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    fivBackView.setOnClickListener(null);
    fivBackView = null;
  }
}
