// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class JournalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and throws on any later call.
   */
  private JournalActivity target;

  /**
   * Keeps iv_back so unbind can remove its listener; view2131296559 does the same for log_add.
   */
  private View view2131296424;

  private View view2131296559;

  @UiThread
  public JournalActivity_ViewBinding(JournalActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalActivity_ViewBinding(final JournalActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_back is missing from the layout, and the cast throws if it is not a
    // FontIconView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    // iv_back and log_add both call target.onClick, which must tell them apart by the view; rapid
    // repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tab and myViewPager are only looked up; any wiring between them is left to the activity.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    // log_add is a clickable FontIconView bound the same way as iv_back.
    view = Utils.findRequiredView(source, R.id.log_add, "field 'log_add' and method 'onClick'");
    target.log_add = Utils.castView(view, R.id.log_add, "field 'log_add'", FontIconView.class);
    view2131296559 = view;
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
    // The local copy lets the field be cleared before the four views are nulled.
    JournalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tab = null;
    target.myViewPager = null;
    target.log_add = null;

    // Removing both listeners releases the reference to the activity held by each listener.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
