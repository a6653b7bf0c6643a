/*
 * Fills the presenter into a FriendFragment after it is constructed. The provider is stored once;
 * each injectMembers call rejects a null fragment, then passes the fragment and provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.friend;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFragment_MembersInjector implements MembersInjector<FriendFragment> {
  private final Provider<FriendPresenter> mPresenterProvider;

  public FriendFragment_MembersInjector(Provider<FriendPresenter> mPresenterProvider) {  
    // The assert only checks when assertions are enabled, so otherwise a null provider is stored
    // as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FriendFragment> create(
      Provider<FriendPresenter> mPresenterProvider) { 
    return new FriendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FriendFragment instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
