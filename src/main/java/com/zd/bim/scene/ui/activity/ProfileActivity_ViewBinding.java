// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills ProfileActivity's top bar, save button, avatar and five inputs. Clicks on the save button,
 * the avatar and the sex text all go to one pickDoor method, which receives the clicked view.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * These three fields hold the click targets btn_save, iv_head and tv_sex, in that order, only so
   * unbind can clear their listeners.
   */
  private View view2131296610;

  private View view2131296511;

  private View view2131296607;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Lookups start from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", NormalTopBar.class);
    // The description names both the field and the method, and appears only in the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'pickDoor'");
    // castView throws if the view found is not a Button, so a changed view type fails at bind
    // time.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296610 = view;
    // Each listener keeps the final target, which ties the view to the activity until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDoor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'pickDoor'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDoor(p0);
      }
    });
    // Fields without click handling are found and cast in one step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'pickDoor'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDoor(p0);
      }
    });
    target.etLable = Utils.findRequiredViewAsType(source, R.id.et_lable, "field 'etLable'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so they no longer point at these views.
    target.topBar = null;
    target.btnSave = null;
    target.ivHead = null;
    target.etName = null;
    target.etAge = null;
    target.tvSex = null;
    target.etLable = null;
    target.etTel = null;

    // Removing the listeners stops the views from holding the activity.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
