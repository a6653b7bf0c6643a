/*
 * Lets the user find a contact by phone number. A text watcher shows the clear icon for any
 * non-empty input and enables the add button only when an 11-character entry passes
 * StringUtils.validatePhone. Pressing add sends the field text to the presenter's searchFriend. A
 * match arrives in onSuccess, which hands the MyFriends record to AddRearkNameActivity and closes
 * this screen.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.mvp.contract.SearchFriend;
import com.zd.bim.scene.mvp.presenter.SearchPresenter;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

public class AddContactActivity extends BaseActivity<SearchPresenter> implements SearchFriend.View {
  @BindView(R.id.et_phoneNumber)EditText et_phoneNumber;
  @BindView(R.id.iv_clearPhone)ImageView iv_clearPhone;
  @BindView(R.id.bt_add)Button bt_add;
  @BindView(R.id.bt_addPhone)Button bt_addPhone;
  @BindView(R.id.tv_back)
  FontIconView tv_back;
  /**
   * Set only on the valid 11-character path, so it holds the emptiness seen at the last valid
   * number.
   */
  private boolean isPhoneNumberNull = true;

  @OnClick({ R.id.bt_add,R.id.iv_clearPhone,R.id.bt_addPhone,R.id.tv_back}) public void onClick(View view) {
    switch (view.getId()){
      case R.id.bt_addPhone:
        // Opens the contact list on top of this screen without closing it.
        startActivity(new Intent(AddContactActivity.this,ContactsActivity.class));
        break;
      case R.id.iv_clearPhone:
        // Setting empty text also fires the watcher's length-0 branch, which hides and disables
        // the icon again.
        et_phoneNumber.setText("");
        iv_clearPhone.setVisibility(View.GONE);
        break;
      case R.id.bt_add:
        // The raw field text is sent as the search keyword. Results come back through onSuccess or
        // showTips.
        mPresenter.searchFriend(et_phoneNumber.getText().toString()); //通过关键字查询好友
        break;
      case R.id.tv_back:
        finish();
        break;
    }
  }

  @Override public void initInjector(ApplicationComponent appComponent) {
    DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_add_contact;
  }

  private void initView() {
    et_phoneNumber.addTextChangedListener(new TextInputWatcher(){
      @Override
      public void afterTextChanged(Editable editable) {
        // For example, ten typed digits go to the else branch: the clear icon shows and add is
        // disabled. The eleventh digit brings the input into this branch.
        if(editable.length() == 11){
          // An invalid 11-character entry only shows a toast. The add button keeps the disabled
          // state it got at ten characters.
          if(!StringUtils.validatePhone(et_phoneNumber.getText().toString())){
            UIUtils.showToast("手机号有误");
          }else{
            // At length 11 the text is never empty, so on this path isPhoneNumberNull is false and
            // the button becomes enabled with the add_true background.
            isPhoneNumberNull = TextUtils.isEmpty(et_phoneNumber.getText());
            iv_clearPhone.setVisibility(isPhoneNumberNull ? View.GONE : View.VISIBLE);
            iv_clearPhone.setEnabled(!isPhoneNumberNull);
            bt_add.setEnabled(!isPhoneNumberNull);
            bt_add.setBackground(isPhoneNumberNull ? getResources().getDrawable(R.drawable.add_conteat) : getResources().getDrawable(R.drawable.add_true));
          }
        }else{
          // For empty input only the clear icon is changed; the add button keeps its previous
          // state.
          if(editable.length() == 0){
            iv_clearPhone.setVisibility(View.GONE);
            iv_clearPhone.setEnabled(false);
          }else{
            iv_clearPhone.setVisibility(View.VISIBLE);
            iv_clearPhone.setEnabled(true);
            bt_add.setEnabled(false);
            bt_add.setBackground(getResources().getDrawable(R.drawable.add_conteat));
          }
        }
      }
    });
  }

  @Override public void bindView(View view, Bundle savedInstanceState) {
    initView();
  }

  @Override
  public void showTips(String message) {
    // Also hides any loading dialog shown by the base activity.
    UIUtils.showToast(message);
    hideLoadingDialog();
  }

  @Override
  public void onSuccess(MyFriends myFriends) {
    // The found contact is passed as a Parcelable under "mData", the key AddRearkNameActivity
    // reads. finish means back from the next screen skips this search.
    Intent intent = new Intent(AddContactActivity.this,AddRearkNameActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("mData",myFriends);
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }
}
