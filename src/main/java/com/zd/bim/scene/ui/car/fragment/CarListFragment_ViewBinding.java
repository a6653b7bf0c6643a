// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Binds CarListFragment's list, refresh layout, filter texts and icons, toast bar and toolbar
 * icons. The five clickable views (ll_car_status, ll_car_class, fiv_back, iv_add_car, iv_search)
 * all call onClickView.
 */
public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  /**
   * One stored view per click source, kept so unbind can remove the five listeners.
   */
  private View view2131296461;

  private View view2131296767;

  private View view2131296454;

  private View view2131296765;

  private View view2131296427;

  @UiThread
  public CarListFragment_ViewBinding(final CarListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the id and the class and throws IllegalStateException on a mismatch.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvCarStatus'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // The status filter row is a field and a click source, so it is found once, cast to
    // LinearLayout, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_car_status, "field 'carStatus' and method 'onClickView'");
    target.carStatus = Utils.castView(view, R.id.ll_car_status, "field 'carStatus'", LinearLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_class, "field 'carClass' and method 'onClickView'");
    target.carClass = Utils.castView(view, R.id.ll_car_class, "field 'carClass'", LinearLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The two filter icons are stored only and have no listener; taps land on their rows instead.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fiv_back, "field 'fiv_back' and method 'onClickView'");
    target.fiv_back = Utils.castView(view, R.id.fiv_back, "field 'fiv_back'", FontIconView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The add and search icons are cast to FontIconView, a view class of this app, before the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.iv_add_car, "field 'addCar' and method 'onClickView'");
    target.addCar = Utils.castView(view, R.id.iv_add_car, "field 'addCar'", FontIconView.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'search' and method 'onClickView'");
    target.search = Utils.castView(view, R.id.iv_search, "field 'search'", FontIconView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The top toast bar and its text are bound like any other field; nothing here shows or hides
    // them.
    target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; the local copy lets the fields be cleared after this.target is
    // nulled.
    CarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fragment fields become null, so the fragment must not use them after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCarStatus = null;
    target.tvClass = null;
    target.carStatus = null;
    target.carClass = null;
    target.ivStatus = null;
    target.ivClass = null;
    target.fiv_back = null;
    target.addCar = null;
    target.search = null;
    target.mRlTopToast = null;
    target.mTvToast = null;

    // Listeners are removed from the stored views, not from the fragment fields nulled above.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
