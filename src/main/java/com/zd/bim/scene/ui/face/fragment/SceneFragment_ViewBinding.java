// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.face.fragment;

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
import com.zd.bim.scene.view.CustomSwipeToRefresh;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SceneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and throws if called again.
   */
  private SceneFragment target;

  /**
   * These three fields keep the clickable views for unbind. view2131296424 holds iv_back,
   * view2131296820 holds layout and view2131296494 holds tv_add.
   */
  private View view2131296424;

  private View view2131296820;

  private View view2131296494;

  @UiThread
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    // mRefreshLayout is bound to the normal_view id; the name and id differ, so renaming either
    // must keep this pairing.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRefreshLayout'", CustomSwipeToRefresh.class);
    // mylist_view and etSearch are looked up and type-checked only; they get no listener from this
    // binding.
    target.mylist_view = Utils.findRequiredViewAsType(source, R.id.mylist_view, "field 'mylist_view'", MyListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The lookup throws if iv_back is missing, and the cast throws if it is not a FontIconView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    // The three click handlers all call target.onClick with the clicked view, so the fragment must
    // tell them apart by that view; quick repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field layout is bound to the face id as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.face, "field 'layout' and method 'onClick'");
    target.layout = Utils.castView(view, R.id.face, "field 'layout'", LinearLayout.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_empty and ivClearText are only looked up; no listener is set on them here.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable after the field is cleared, so its eight view
    // fields can be nulled below.
    SceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mylist_view = null;
    target.etSearch = null;
    target.iv_back = null;
    target.layout = null;
    target.tv_add = null;
    target.tv_empty = null;
    target.ivClearText = null;

    // Removing the listeners releases the reference to the fragment held by each listener.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
