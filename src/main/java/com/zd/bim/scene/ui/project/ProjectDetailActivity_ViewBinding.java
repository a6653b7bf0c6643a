// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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
 * Binds the project-detail screen onto a ProjectDetailActivity. Twelve display views are looked up
 * and stored. Thirteen clickable views, icons, row layouts and two phone images, are stored both
 * on the activity and here, each with a debouncing listener that forwards to onViewClicked.
 * Because one handler serves all thirteen, the activity has to distinguish them by the view it
 * receives. unbind runs once: it nulls the twenty-five activity fields, then removes the thirteen
 * listeners.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * The thirteen fields from here to view2131296617 hold the clickable views. Each must be
   * assigned by the constructor, because unbind calls setOnClickListener on every one without a
   * null check.
   */
  private View view2131296611;

  private View view2131296518;

  private View view2131296519;

  private View view2131296424;

  private View view2131296502;

  private View view2131296441;

  private View view2131296621;

  private View view2131296444;

  private View view2131296625;

  private View view2131296623;

  private View view2131296624;

  private View view2131296615;

  private View view2131296617;

  /**
   * The search root is the decor view, so the layout must be set before this constructor runs.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The three comment texts, the description and the time get no listener. A missing id or a
    // view that is not a TextView throws IllegalStateException naming the field.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvComment1 = Utils.findRequiredViewAsType(source, R.id.tvComment1, "field 'tvComment1'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tvComment2, "field 'tvComment2'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Every clickable view follows the same steps: find it (throws if absent), cast it to the
    // declared type, remember it here for unbind, then attach a listener that captures the final
    // activity reference.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", FontIconView.class);
    view2131296611 = view;
    // The debounce flag is shared across the bound views and is reset by a post after each click.
    // A tap on another icon that arrives before the reset is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view passed to onViewClicked is the same object stored in the field, so the handler can
    // compare p0 with target.iv_del or check its id.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", FontIconView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_edit is the third FontIconView in a row to be wired identically. Only its id separates it
    // from iv_share and iv_del in the handler.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onViewClicked'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", FontIconView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_head is an ImageView that is only displayed and gets no listener, unlike iv_qrcode just
    // below.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", FontIconView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_qrcode is clickable here, so it takes part in the onViewClicked dispatch alongside the
    // icons.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'onViewClicked'");
    target.iv_qrcode = Utils.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The project name, title and log texts are plain stored TextViews.
    target.tv_prjname = Utils.findRequiredViewAsType(source, R.id.tv_prjname, "field 'tv_prjname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    // Here the field llCamera differs from the id ll_camera. Lookup uses the id, but the failure
    // text quotes the field name, so an error points at the Java field.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClicked'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPeople, llCar, llModel, llLog and llShare repeat the same row pattern, each a LinearLayout
    // whose click reaches the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_people, "field 'llPeople' and method 'onViewClicked'");
    target.llPeople = Utils.castView(view, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCar is bound after llPeople, and its view is kept in view2131296444 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llModel follows the same steps; changing its declared type in the activity requires the
    // Class argument here to match.
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'onViewClicked'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLog is a row layout, unlike tv_log above, which only displays text.
    view = Utils.findRequiredView(source, R.id.ll_log, "field 'llLog' and method 'onViewClicked'");
    target.llLog = Utils.castView(view, R.id.ll_log, "field 'llLog'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llShare is the last row layout. Together with iv_share, it gives the handler two separate
    // share-related views to tell apart.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three count TextViews are stored without listeners, between the row layouts and the
    // phone images.
    target.camera_number = Utils.findRequiredViewAsType(source, R.id.camera_number, "field 'camera_number'", TextView.class);
    target.car_number = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'car_number'", TextView.class);
    target.pop_number = Utils.findRequiredViewAsType(source, R.id.pop_number, "field 'pop_number'", TextView.class);
    // admin_phone and crteat_phone are ImageViews with listeners. The id and the field share the
    // spelling crteat_phone, so renaming one means updating both this lookup and the message.
    view = Utils.findRequiredView(source, R.id.admin_phone, "field 'admin_phone' and method 'onViewClicked'");
    target.admin_phone = Utils.castView(view, R.id.admin_phone, "field 'admin_phone'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crteat_phone, "field 'crteat_phone' and method 'onViewClicked'");
    target.crteat_phone = Utils.castView(view, R.id.crteat_phone, "field 'crteat_phone'", ImageView.class);
    view2131296617 = view;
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
    ProjectDetailActivity target = this.target;
    // The check and the clearing of target make unbind one-shot; a repeated call throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads these fields gets null, so it must not run once
    // the binding is cleared.
    target.tvComment = null;
    target.tvComment1 = null;
    target.tvComment2 = null;
    target.tv_des = null;
    target.tv_time = null;
    target.iv_share = null;
    target.iv_del = null;
    target.iv_edit = null;
    target.iv_head = null;
    target.iv_back = null;
    target.iv_qrcode = null;
    target.tv_prjname = null;
    target.tv_title = null;
    target.tv_log = null;
    target.llCamera = null;
    target.llPeople = null;
    target.llCar = null;
    target.llModel = null;
    target.llLog = null;
    target.llShare = null;
    target.camera_number = null;
    target.car_number = null;
    target.pop_number = null;
    target.admin_phone = null;
    target.crteat_phone = null;

    // Each listener is detached from its view here, releasing the activity reference that the
    // listener captured.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
