// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EditLog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second unbind throws.
   */
  private EditLog target;

  /**
   * These three fields keep the clickable views for unbind. view2131296424 holds iv_back,
   * view2131296539 holds tvSubmit and view2131296477 holds iv_cover.
   */
  private View view2131296424;

  private View view2131296539;

  private View view2131296477;

  @UiThread
  public EditLog_ViewBinding(EditLog target) {
    // Binds against the activity's decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLog_ViewBinding(final EditLog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_back is missing; the cast then throws if the view is not a
    // FontIconView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    // iv_back, tvSubmit and iv_cover all call the same target.onClick, which has to tell them
    // apart by the view passed in; quick repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its three buttons are found separately, so the activity can read either
    // the group or a single button.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RadioButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", RadioButton.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The tvSubmit field is bound to the tv_submit id; the field name is the one quoted in the
    // description.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_img_num is only looked up, with no listener attached.
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    // iv_cover must be an ImageView, and it also takes clicks through onClick.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gridView, ll_num and tv_title are lookups only; none of them gets a listener here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows this.target to be cleared before the twelve fields are reset.
    EditLog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity holds no views after unbind.
    target.iv_back = null;
    target.radioGroup = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.et_content = null;
    target.tvSubmit = null;
    target.tv_img_num = null;
    target.iv_cover = null;
    target.gridView = null;
    target.ll_num = null;
    target.tv_title = null;

    // Detaching the three listeners drops their captured reference to the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
