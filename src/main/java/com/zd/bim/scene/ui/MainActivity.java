/*
 * Hosts the app's three main tabs (project, friend, mine) in one container and switches between
 * them by showing one fragment and hiding the other two. On startup it reads a cached login flag.
 * If the flag is set, it signs in again through the presenter. If not, it sends the user to
 * LoginActivity. The presenter reports back through showTips, saveUserInfo or loginFail. The
 * static mainActivity field points to whichever instance last ran bindView.
 */
package com.zd.bim.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.mvp.contract.MainContract;
import com.zd.bim.scene.mvp.presenter.MainActivityPresenter;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.friend.FriendFragment;
import com.zd.bim.scene.ui.mine.MineFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectFragment;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.utils.UmengUtils;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainContract.View {

  /**
   * Set to the current instance in bindView and never cleared here, so it refers to the most
   * recently bound MainActivity.
   */
  public static MainActivity mainActivity = null;
  /**
   * These three fields are either created fresh or recovered from the fragment manager after
   * recreation. All three must be non-null before the show/hide transactions run.
   */
  ProjectFragment projectFragment = null;
  FriendFragment friendFragment = null;
  MineFragment mineFragment = null;
  /**
   * The account is kept after autoLogin so that saveUserInfo can report it to UmengUtils.onLogin
   * once the login succeeds.
   */
  private String account,password;

  @BindView(R.id.iv_project)
  ImageView project;
  @BindView(R.id.tv_project)
  TextView tvProject;
  @BindView(R.id.iv_friend)
  ImageView friend;
  @BindView(R.id.tv_friend)
  TextView tvFriend;
  @BindView(R.id.iv_mine)
  ImageView mine;
  @BindView(R.id.tv_mine)
  TextView tvMine;

  @Override public void initInjector(ApplicationComponent appComponent) {
    DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * The static reference is stored before the tabs are built.
   */
  @Override public void bindView(View view, Bundle savedInstanceState) {
    mainActivity = this;
    initFragments(savedInstanceState);
  }

  private void initFragments(Bundle savedInstanceState) {
    // After a restore, the fragment manager has already re-added the old fragments to fl_content.
    // They are looked up by type rather than created again, which would stack duplicates in the
    // container.
    if (savedInstanceState != null) {
      for (Fragment item : getSupportFragmentManager().getFragments()) {
        if (item instanceof ProjectFragment) {
          projectFragment = (ProjectFragment) item;
        }
        if (item instanceof FriendFragment) {
          friendFragment = (FriendFragment) item;
        }
        if (item instanceof MineFragment) {
          mineFragment = (MineFragment) item;
        }
      }
    } else {
      // On first launch all three fragments are added to the same container. The transaction below
      // decides which one is visible.
      projectFragment = new ProjectFragment();
      friendFragment = new FriendFragment();
      mineFragment = new MineFragment();
      FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
      fragmentTrans.add(R.id.fl_content, friendFragment);
      fragmentTrans.add(R.id.fl_content, projectFragment);
      fragmentTrans.add(R.id.fl_content, mineFragment);
      fragmentTrans.commit();
    }
    // Whether the fragments are new or restored, startup always shows the project tab and marks
    // its icon and label as selected.
    getSupportFragmentManager().beginTransaction()
        .show(projectFragment)
        .hide(friendFragment)
        .hide(mineFragment)
        .commit();
    project.setSelected(true);
    tvProject.setTextColor(getResources().getColor(R.color.colorPrimary));
    //判断用户登录状态
    autoLogin();
  }

  private void autoLogin() {
    // The flag defaults to false, so with no cached state the user is sent to the login screen.
    boolean isLogin =  (boolean) ZCache.getInstance().get("isLogined", false);
    if (isLogin) {
      account = (String) ZCache.getInstance().get("username", "");
      password = (String) ZCache.getInstance().get("password", "");
      // If the flag is set but the username or password is empty, no request is made and no dialog
      // is shown. The screen simply stays on the tabs.
      if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
        showLoadingDialog();
        mPresenter.autoLogin(account,password);
      }
    } else {
      // finish removes this activity from the back stack, so pressing back on the login screen
      // does not return here.
      startActivity(new Intent(MainActivity.this, LoginActivity.class));
      finish();
    }
  }

  /**
   * Dispatches on the clicked view's id. clearState runs first, so an id other than the three tab
   * ids leaves every tab deselected while the visible fragment stays as it was.
   */
  public void onClick(View v) {
    clearState();
    if (v.getId() == R.id.friend) {
      friend.setSelected(true);
      tvFriend.setTextColor(getResources().getColor(R.color.colorPrimary));
      getSupportFragmentManager().beginTransaction()
          .show(friendFragment)
          .hide(projectFragment)
          .hide(mineFragment)
          .commit();
    } else if (v.getId() == R.id.project) {
      project.setSelected(true);
      tvProject.setTextColor(getResources().getColor(R.color.colorPrimary));

      getSupportFragmentManager().beginTransaction()
          .show(projectFragment)
          .hide(friendFragment)
          .hide(mineFragment)
          .commit();
    } else if (v.getId() == R.id.mine) {
      mine.setSelected(true);
      tvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
      getSupportFragmentManager().beginTransaction()
          .show(mineFragment)
          .hide(projectFragment)
          .hide(friendFragment)
          .commit();
    }
  }

  /**
   * Resets both the text colour and the selected state of all three tabs. Before each switch,
   * exactly one tab is then re-selected.
   */
  private void clearState() {
    tvProject.setTextColor(getResources().getColor(R.color.dark));
    tvFriend.setTextColor(getResources().getColor(R.color.dark));
    tvMine.setTextColor(getResources().getColor(R.color.dark));
    project.setSelected(false);
    friend.setSelected(false);
    mine.setSelected(false);
  }

  /**
   * Closes the dialog opened by autoLogin before showing the presenter's message.
   */
  @Override public void showTips(String message) {
    hideLoadingDialog();
    UIUtils.showToast(message);
  }

  /**
   * On a successful auto-login the user info is cached, the login flag is written again, and the
   * account kept from autoLogin is reported.
   */
  @Override public void saveUserInfo(User user) {
    hideLoadingDialog();
    ZCache.getInstance().cacheLoginInfo(getApplication(),user);
    ZCache.getInstance().put("isLogined", true);
    UmengUtils.onLogin(account);
  }

  /**
   * The loading dialog is not hidden here; the activity finishes right after opening the login
   * screen.
   */
  @Override public void loginFail() {
    startActivity(new Intent(MainActivity.this, LoginActivity.class));
    finish();
  }
}
