// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for MessageListActivity. It binds ten view fields, six of which forward
 * clicks to onViewClicked (back, edit, cancel, delete icon, read icon, delete text); unbind
 * releases them all.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept only so unbind can detach the listener on this clickable view.
   */
  private View view2131296424;

  private View view2131296586;

  private View view2131296587;

  private View view2131296518;

  private View view2131296588;

  private View view2131296591;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches the activity's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // Finding a view requires the id to exist in the layout; a missing id makes the constructor
    // throw before any listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit and cancel share onViewClicked with the other buttons, so that method has to branch on
    // the view id.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_del and tv_del are separate views, and each has its own field and listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", FontIconView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read, "field 'iv_read' and method 'onViewClicked'");
    target.iv_read = Utils.castView(view, R.id.iv_read, "field 'iv_read'", FontIconView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv must be a MyListView in the layout, or the cast inside findRequiredViewAsType fails.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The field mRefreshLayout is bound from the id normal_view, which must be a
    // SwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The field tvDel is bound from the id tv_del, so the field name and the id differ in
    // spelling.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131296591 = view;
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
    MessageListActivity target = this.target;
    // Fails on a second call, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_edit = null;
    target.tv_cancel = null;
    target.iv_del = null;
    target.iv_read = null;
    target.lv = null;
    target.tv_empty = null;
    target.ll_bottom = null;
    target.mRefreshLayout = null;
    target.tvDel = null;

    // Each of the six listeners is cleared and its view reference dropped, so no click can reach
    // the activity after unbind.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
