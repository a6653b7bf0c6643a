/*
 * Puts the SearchPresenter from the provider into AddContactActivity's presenter field through the
 * base activity's injector. The provider must be non-null when this object is built.
 */
package com.zd.bim.scene.ui.activity;

import com.zd.bim.scene.mvp.presenter.SearchPresenter;
import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactActivity_MembersInjector
    implements MembersInjector<AddContactActivity> {
  private final Provider<SearchPresenter> mPresenterProvider;

  public AddContactActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddContactActivity> create(
      Provider<SearchPresenter> mPresenterProvider) {
    return new AddContactActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddContactActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
