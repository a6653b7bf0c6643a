/*
 * Binds views in a SearchAct's window to that activity's fields and sends clicks on thirteen of
 * those views to its onclick method. The constructor looks each view up by id, casts it, and
 * assigns it to the target. For each clickable view it also keeps a private reference and attaches
 * a listener that calls target.onclick. A binding is used once: construct it, then call unbind a
 * single time, which nulls the target fields and removes the listeners through the kept
 * references.
 */
package com.zd.bim.scene.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.FontIconView;

public class SearchAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SearchAct target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View view2131296594;

  private View view2131296557;

  private View view2131296561;

  private View view2131297043;

  private View view2131297044;

  private View view2131297045;

  private View view2131297041;

  private View view2131297042;

  private View view2131297055;

  private View view2131297056;

  private View view2131297057;

  private View view2131297058;

  private View view2131297059;

  /**
   * Searches the whole decor view of the activity's window, so the content view must already be
   * set; otherwise the required lookups below fail.
   */
  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(final SearchAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type; the quoted
    // text names the field in that error message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Clickable views are looked up and cast in two steps, so the raw View is at hand to store and
    // to receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", FontIconView.class);
    view2131296594 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // next posted task, so a quick double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares the same onclick handler and passes itself in, so the
        // handler must tell them apart by the view it receives.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The lists, sections and tip text get no listener, so only the target field holds them and
    // unbind just nulls that field.
    target.rc_friends = Utils.findRequiredViewAsType(source, R.id.rc_friends, "field 'rc_friends'", RecyclerView.class);
    target.rc_project_create = Utils.findRequiredViewAsType(source, R.id.rc_project_create, "field 'rc_project_create'", RecyclerView.class);
    target.rc_project_part = Utils.findRequiredViewAsType(source, R.id.rc_project_part, "field 'rc_project_part'", RecyclerView.class);
    target.rc_camera = Utils.findRequiredViewAsType(source, R.id.rc_camera, "field 'rc_camera'", RecyclerView.class);
    target.rc_car = Utils.findRequiredViewAsType(source, R.id.rc_car, "field 'rc_car'", RecyclerView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.ll_friends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'll_friends'", LinearLayout.class);
    target.ll_prj_create = Utils.findRequiredViewAsType(source, R.id.ll_prj_create, "field 'll_prj_create'", LinearLayout.class);
    target.ll_prj_part = Utils.findRequiredViewAsType(source, R.id.ll_prj_part, "field 'll_prj_part'", LinearLayout.class);
    target.ll_camera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The clear button is bound as a plain ImageView, not a FontIconView, so onclick receives it
    // under that type.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The five "more" links for friends, created projects, joined projects, cameras and cars all
    // follow the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.tv_more_friends, "field 'tv_more_friends' and method 'onclick'");
    target.tv_more_friends = Utils.castView(view, R.id.tv_more_friends, "field 'tv_more_friends'", TextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_project_create, "field 'tv_more_project_create' and method 'onclick'");
    target.tv_more_project_create = Utils.castView(view, R.id.tv_more_project_create, "field 'tv_more_project_create'", TextView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_project_part, "field 'tv_more_project_part' and method 'onclick'");
    target.tv_more_project_part = Utils.castView(view, R.id.tv_more_project_part, "field 'tv_more_project_part'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_camera, "field 'tv_more_camera' and method 'onclick'");
    target.tv_more_camera = Utils.castView(view, R.id.tv_more_camera, "field 'tv_more_camera'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_car, "field 'tv_more_car' and method 'onclick'");
    target.tv_more_car = Utils.castView(view, R.id.tv_more_car, "field 'tv_more_car'", TextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The five numbered text views follow the same pattern, and their clicks go to the same
    // onclick handler.
    view = Utils.findRequiredView(source, R.id.tv_num0, "field 'tv_num0' and method 'onclick'");
    target.tv_num0 = Utils.castView(view, R.id.tv_num0, "field 'tv_num0'", TextView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num1, "field 'tv_num1' and method 'onclick'");
    target.tv_num1 = Utils.castView(view, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num2, "field 'tv_num2' and method 'onclick'");
    target.tv_num2 = Utils.castView(view, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num3, "field 'tv_num3' and method 'onclick'");
    target.tv_num3 = Utils.castView(view, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num4, "field 'tv_num4' and method 'onclick'");
    target.tv_num4 = Utils.castView(view, R.id.tv_num4, "field 'tv_num4'", TextView.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Reverses the constructor's work. Any field or listener added there needs a matching line here,
   * or the binding keeps a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // A second call finds the target already null and fails at once instead of removing listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is cleared so the activity stops holding its
    // views.
    target.et_content = null;
    target.iv_search = null;
    target.iv_back = null;
    target.rc_friends = null;
    target.rc_project_create = null;
    target.rc_project_part = null;
    target.rc_camera = null;
    target.rc_car = null;
    target.ll_tag = null;
    target.ll_friends = null;
    target.ll_prj_create = null;
    target.ll_prj_part = null;
    target.ll_camera = null;
    target.ll_car = null;
    target.tv_tip = null;
    target.iv_clear = null;
    target.tv_more_friends = null;
    target.tv_more_project_create = null;
    target.tv_more_project_part = null;
    target.tv_more_camera = null;
    target.tv_more_car = null;
    target.tv_num0 = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;

    // Removing the listener drops the anonymous listener, and with it its reference to the target.
    // The stored view fields are used because the target's fields were already nulled above.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
