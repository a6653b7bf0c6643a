// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CarChartFragment's run, offline and stop count texts, the ll_count row, the date, time and
 * chart rows with their texts and indicator views, and the back icon. Five clickable views share
 * onViewClicked, which tells them apart by the view it receives.
 */
public class CarChartFragment_ViewBinding implements Unbinder {
  private CarChartFragment target;

  /**
   * One stored view per click source, kept only so unbind can remove the five listeners.
   */
  private View view2131296741;

  private View view2131296454;

  private View view2131296745;

  private View view2131296747;

  private View view2131296750;

  @UiThread
  public CarChartFragment_ViewBinding(final CarChartFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups with a class check; a missing id or wrong type throws IllegalStateException
    // here.
    target.tvRun = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tvRun'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_off_line, "field 'tvOffline'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    // ll_count is both a field and a click source, so it is found once, cast to LinearLayout, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewDate, viewTime and viewChart are kept as plain View, so no class check is made on them.
    target.viewDate = Utils.findRequiredView(source, R.id.view_date, "field 'viewDate'");
    target.viewTime = Utils.findRequiredView(source, R.id.view_time, "field 'viewTime'");
    target.viewChart = Utils.findRequiredView(source, R.id.view_chart, "field 'viewChart'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvChart = Utils.findRequiredViewAsType(source, R.id.tv_chart, "field 'tvChart'", TextView.class);
    // The back icon also goes to onViewClicked, so that method must handle fiv_back as well as the
    // rows.
    view = Utils.findRequiredView(source, R.id.fiv_back, "field 'fiv_back' and method 'onViewClicked'");
    target.fiv_back = Utils.castView(view, R.id.fiv_back, "field 'fiv_back'", FontIconView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_date, ll_chart and ll_time get a listener only; the fragment has no field for them, so it
    // sees them only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131296745 = view;
    // Debounced like the others, so a quick double tap on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    view2131296750 = view;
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
    // A second unbind throws; the local copy lets the fields be cleared after this.target is
    // nulled.
    CarChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fragment fields become null, so the fragment must not touch them after unbind.
    target.tvRun = null;
    target.tvOffline = null;
    target.tvStop = null;
    target.llCount = null;
    target.viewDate = null;
    target.viewTime = null;
    target.viewChart = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvChart = null;
    target.fiv_back = null;

    // Listeners come off the stored views, which still refer to the fragment through the anonymous
    // classes until this point.
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
  }
}
