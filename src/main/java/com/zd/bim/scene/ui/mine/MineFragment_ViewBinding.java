// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for MineFragment. It binds twelve fields from the fragment's view and sends
 * clicks on eight of them to onViewClicked; unbind clears everything.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Stores a clickable view so unbind can clear its listener. The name is used as it stands.
   */
  private View view2131296511;

  private View view2131296787;

  private View view2131296789;

  private View view2131296790;

  private View view2131296791;

  private View view2131296792;

  private View view2131296793;

  private View view2131296794;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is a CircleImageView and is clickable, so it goes through findRequiredView, then
    // castView, then a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and label are display-only, so they get fields but no click handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'onViewClicked'");
    target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_user_manual keeps an underscore field name while the other fields are camelCase. The
    // names are taken from the fragment's own fields.
    view = Utils.findRequiredView(source, R.id.ll_user_manual, "field 'll_user_manual' and method 'onViewClicked'");
    target.ll_user_manual = Utils.castView(view, R.id.ll_user_manual, "field 'll_user_manual'", LinearLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSetPwd is only displayed, even though it sits next to the clickable llPwd row.
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons share onViewClicked with the six rows, so that method must branch on the view
    // id.
    view = Utils.findRequiredView(source, R.id.bt_test_car, "field 'btTestCar' and method 'onViewClicked'");
    target.btTestCar = Utils.castView(view, R.id.bt_test_car, "field 'btTestCar'", Button.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debounce also covers btGoOut, so a quick second tap there is dropped.
    view = Utils.findRequiredView(source, R.id.bt_go_out, "field 'btGoOut' and method 'onViewClicked'");
    target.btGoOut = Utils.castView(view, R.id.bt_go_out, "field 'btGoOut'", Button.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion is display-only; clicks are handled by the llVersion row.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // After the first unbind target is null, so calling it again throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment does not keep its old views beyond
    // their life.
    target.ivHead = null;
    target.tvName = null;
    target.tvLabel = null;
    target.llPwd = null;
    target.ll_user_manual = null;
    target.tvSetPwd = null;
    target.llPhone = null;
    target.llVersion = null;
    target.llHelp = null;
    target.btTestCar = null;
    target.btGoOut = null;
    target.tvVersion = null;

    // Each of the eight clickable views loses its listener and its stored reference, in the order
    // they were bound.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
