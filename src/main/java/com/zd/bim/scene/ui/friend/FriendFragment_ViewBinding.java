/*
 * Connects FriendFragment's fields to views in the given layout and wires four of them to the
 * fragment's onClick. The constructor looks up each required view by id and casts it to the
 * field's type; the four clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind clears target first, then nulls every bound field and removes the
 * listeners; a second call throws IllegalStateException.
 */
package com.zd.bim.scene.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  private View addConteatView;//通讯录添加联系人按钮
  private View ivSearchView;//搜索按钮
  private View icMsgView;//消息列表
  private View btCancelView;//取消搜索


  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has the wrong type.
    target.layout_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'", SwipeRefreshLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myListView'", MyListView.class);
    // view is reused for each clickable lookup, so each one is saved to its own field before the
    // variable is reassigned.
    View view = Utils.findRequiredView(source, R.id.add_conteat, "field 'add_conteat' and method 'onClick'");
    target.add_conteat = Utils
            .castView(view, R.id.add_conteat, "field 'add_conteat'", FontIconView.class);
    addConteatView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils
            .castView(view, R.id.iv_search, "field 'iv_search'", FontIconView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_msg, "field 'ic_msg' and method 'onClick'");
    target.ic_msg = Utils.castView(view, R.id.ic_msg, "field 'ic_msg'", FontIconView.class);
    icMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);

    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FriendFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the other fields makes a repeated unbind fail at the check above
    // instead of running again.
    this.target = null;

    target.layout_swipe_refresh = null;
    target.myListView = null;
    target.add_conteat = null;
    target.iv_search = null;
    target.ic_msg = null;

    target.lay_search = null;
    target.layoutContainer = null;
    target.ivClearText = null;
    target.etSearch = null;
    target.tv_empty = null;
    target.bt_cancel = null;

    // Listeners are removed through the saved views, since the fragment's own fields are already
    // null at this point.
    addConteatView.setOnClickListener(null);
    addConteatView = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    icMsgView.setOnClickListener(null);
    icMsgView = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
