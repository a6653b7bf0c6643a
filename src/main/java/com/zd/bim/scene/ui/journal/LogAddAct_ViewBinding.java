// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for LogAddAct. The constructor fills the activity's annotated view fields
 * and routes clicks on the back, submit and cover views to its onClick; unbind undoes both.
 */
public class LogAddAct_ViewBinding implements Unbinder {
  private LogAddAct target;

  /**
   * Holds the view bound for a click handler, kept only so unbind can detach that listener.
   */
  private View view2131296424;

  private View view2131296539;

  private View view2131296477;

  @UiThread
  public LogAddAct_ViewBinding(LogAddAct target) {
    // For an activity the search root is the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogAddAct_ViewBinding(final LogAddAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must agree.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296424 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a fast
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onClick'");
    view2131296477 = view;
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
    LogAddAct target = this.target;
    // A second unbind throws. target is cleared first, so every later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.btn1 = null;
    target.et_content = null;
    target.tv_img_num = null;
    target.gridView = null;
    target.tv_title = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
