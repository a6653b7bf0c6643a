// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.face.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PandectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind relies on its null to throw on a second call.
   */
  private PandectFragment target;

  /**
   * The seven fields starting here keep the clickable views so unbind can remove their listeners.
   * view2131296807 holds lt_err, view2131296801 holds lt_sun, view2131296803 holds attend,
   * view2131296805 holds lt_disAttend, view2131296424 holds iv_back, view2131296800 holds rl_data
   * and view2131296809 holds tv_detailed.
   */
  private View view2131296807;

  private View view2131296801;

  private View view2131296803;

  private View view2131296805;

  private View view2131296424;

  private View view2131296800;

  private View view2131296809;

  @UiThread
  public PandectFragment_ViewBinding(final PandectFragment target, View source) {
    this.target = target;

    View view;
    // Each click binding first looks up the view, then casts it into the fragment field, then
    // keeps it for unbind. A missing id or a wrong class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.lt_err, "field 'lt_err' and method 'onClick'");
    target.lt_err = Utils.castView(view, R.id.lt_err, "field 'lt_err'", LinearLayout.class);
    view2131296807 = view;
    // Every clickable view calls the same target.onClick, so the fragment must tell them apart by
    // the view passed in; the debouncing base drops fast repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_sun, "field 'lt_sun' and method 'onClick'");
    target.lt_sun = Utils.castView(view, R.id.lt_sun, "field 'lt_sun'", LinearLayout.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attend field is bound to the attend id in the same way as the three other LinearLayouts.
    view = Utils.findRequiredView(source, R.id.attend, "field 'attend' and method 'onClick'");
    target.attend = Utils.castView(view, R.id.attend, "field 'attend'", LinearLayout.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_disAttend, "field 'lt_disAttend' and method 'onClick'");
    target.lt_disAttend = Utils.castView(view, R.id.lt_disAttend, "field 'lt_disAttend'", LinearLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four number TextViews have no click handler, so they get no held view field and
    // nothing to detach in unbind.
    target.tv_sum_number = Utils.findRequiredViewAsType(source, R.id.tv_sum_number, "field 'tv_sum_number'", TextView.class);
    target.tv_attend_number = Utils.findRequiredViewAsType(source, R.id.tv_attend_number, "field 'tv_attend_number'", TextView.class);
    target.tv_disAttend_number = Utils.findRequiredViewAsType(source, R.id.tv_disAttend_number, "field 'tv_disAttend_number'", TextView.class);
    target.tv_err_number = Utils.findRequiredViewAsType(source, R.id.tv_err_number, "field 'tv_err_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rl_data field is bound to the re4 id, not an id matching its name; the description
    // string uses the field name.
    view = Utils.findRequiredView(source, R.id.re4, "field 'rl_data' and method 'onClick'");
    target.rl_data = Utils.castView(view, R.id.re4, "field 'rl_data'", RelativeLayout.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_time gets only a field, without a listener.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_detailed is a TextView that takes clicks, handled like the layouts above.
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tv_detailed' and method 'onClick'");
    target.tv_detailed = Utils.castView(view, R.id.tv_detailed, "field 'tv_detailed'", TextView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared before the twelve fields are nulled.
    PandectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment keeps no views after
    // unbind.
    target.lt_err = null;
    target.lt_sun = null;
    target.attend = null;
    target.lt_disAttend = null;
    target.tv_sum_number = null;
    target.tv_attend_number = null;
    target.tv_disAttend_number = null;
    target.tv_err_number = null;
    target.iv_back = null;
    target.rl_data = null;
    target.tv_time = null;
    target.tv_detailed = null;

    // Each of the seven click listeners is removed, which releases the fragment reference captured
    // by each anonymous listener.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
