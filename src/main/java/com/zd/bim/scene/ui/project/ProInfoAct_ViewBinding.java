// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a back icon, avatar, name and level texts, and a QR image onto a ProInfoAct. Only the back
 * icon is clickable. Its clicks go to the no-argument onClick, so the clicked view is dropped.
 * unbind nulls the five fields, detaches the one listener and throws if called again.
 */
public class ProInfoAct_ViewBinding implements Unbinder {
  private ProInfoAct target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view2131296424;

  /**
   * Relies on the content view already being attached under the window's decor view.
   */
  @UiThread
  public ProInfoAct_ViewBinding(ProInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProInfoAct_ViewBinding(final ProInfoAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is discarded because onClick takes no parameter. If another view were routed here,
        // onClick could not tell the two apart.
        target.onClick();
      }
    });
    // iv_head must be a CircleImageView in the layout, or the typed lookup throws
    // IllegalStateException.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    // On this screen iv_qrcode is a plain ImageView with no listener.
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_level = null;
    target.iv_qrcode = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
