// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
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
 * Binds the share-member screen's refresh layout, list and empty text onto an
 * AddShareMemberActivity, and routes clicks on tv_sure, iv_back and rela_search to its single
 * onViewClicked. All lookups happen in the constructor. unbind reverses them once, nulling the six
 * activity fields and then removing the three listeners held through this object's fields.
 */
public class AddShareMemberActivity_ViewBinding implements Unbinder {
  private AddShareMemberActivity target;

  /**
   * References to the three clickable views, used by unbind to detach their listeners.
   */
  private View view2131296488;

  private View view2131296424;

  private View view2131296489;

  /**
   * Searches from the decor view, so call this only after the activity has set its content view.
   */
  @UiThread
  public AddShareMemberActivity_ViewBinding(AddShareMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShareMemberActivity_ViewBinding(final AddShareMemberActivity target, View source) {
    this.target = target;

    View view;
    // The layout's normal_view must be a SwipeRefreshLayout and rc_view a ListView: a missing id
    // throws from the lookup, and a wrong type throws from the cast.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131296488 = view;
    // The anonymous listener captures the activity through the final parameter, which is why
    // unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_empty is stored without a listener, so unbind only nulls it.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_search, "field 'rela_search' and method 'onViewClicked'");
    target.rela_search = Utils.castView(view, R.id.rela_search, "field 'rela_search'", RelativeLayout.class);
    view2131296489 = view;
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
    AddShareMemberActivity target = this.target;
    // The activity's teardown must call unbind once, because a second call finds target null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mList = null;
    target.tv_sure = null;
    target.iv_back = null;
    target.tv_empty = null;
    target.rela_search = null;

    // This runs after the activity's fields are nulled, so it relies on the copies kept in this
    // object.
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
