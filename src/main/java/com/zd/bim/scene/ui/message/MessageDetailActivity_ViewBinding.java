// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.nine.NineImageGridLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for MessageDetailActivity. It looks up twenty-two views into the activity's
 * fields and sends clicks on five of them (back, not-pass, pass, cancel, confirm) to
 * onViewClicked; unbind clears every field and listener.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners. They are
   * not read anywhere else in this class.
   */
  private View view2131296424;

  private View view2131296534;

  private View view2131296535;

  private View view2131296537;

  private View view2131296538;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the decor view as the search root, so this constructor works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast into
    // its field, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView throws if the view found is not a FontIconView, so the layout must use that class
    // for iv_back.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed get a field and no listener.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_prj_name = Utils.findRequiredViewAsType(source, R.id.tv_prj_name, "field 'tv_prj_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    // The field nineImgLayout is bound from the id layout_nine_grid; field name and id differ, so
    // renaming either one requires changing the other side here as well.
    target.nineImgLayout = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'nineImgLayout'", NineImageGridLayout.class);
    // All five clickable views call the same onViewClicked, which receives the clicked view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_not_pass, "field 'tv_not_pass' and method 'onViewClicked'");
    target.tv_not_pass = Utils.castView(view, R.id.tv_not_pass, "field 'tv_not_pass'", TextView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tv_pass' and method 'onViewClicked'");
    target.tv_pass = Utils.castView(view, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers are looked up unconditionally. Every one is required, even if the activity
    // shows only some of them for a given message.
    target.ll_whether_pass = Utils.findRequiredViewAsType(source, R.id.ll_whether_pass, "field 'll_whether_pass'", LinearLayout.class);
    target.ll_whether_confirm = Utils.findRequiredViewAsType(source, R.id.ll_whether_confirm, "field 'll_whether_confirm'", LinearLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_pizhu = Utils.findRequiredViewAsType(source, R.id.ll_pizhu, "field 'll_pizhu'", LinearLayout.class);
    target.ed_pizhu_content = Utils.findRequiredViewAsType(source, R.id.ed_pizhu_content, "field 'ed_pizhu_content'", EditText.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    // The field and id are spelled tv_cancle here, and that spelling must stay the same in the
    // layout and in the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is wrapped in a debouncing listener like the others, so two quick taps reach
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name tv_auit_time is used exactly as spelled, and it must match the activity.
    target.tv_audit_name = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'tv_audit_name'", TextView.class);
    target.tv_auit_time = Utils.findRequiredViewAsType(source, R.id.tv_auit_time, "field 'tv_auit_time'", TextView.class);
    target.tv_pizhu_content = Utils.findRequiredViewAsType(source, R.id.tv_pizhu_content, "field 'tv_pizhu_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is set to null just below, so a repeated unbind fails here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object is
    // still referenced.
    target.iv_back = null;
    target.iv_head = null;
    target.tv_prj_name = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_log = null;
    target.nineImgLayout = null;
    target.tv_not_pass = null;
    target.tv_pass = null;
    target.ll_whether_pass = null;
    target.ll_whether_confirm = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.ll_pizhu = null;
    target.ed_pizhu_content = null;
    target.iv_icon = null;
    target.tv_msg_title = null;
    target.tv_cancle = null;
    target.tv_confirm = null;
    target.tv_audit_name = null;
    target.tv_auit_time = null;
    target.tv_pizhu_content = null;

    // Each stored clickable view has its listener removed and its reference dropped. The order
    // matches the order of binding.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
