/*
 * Supplies the presenter to a DuanShiPinFragment for Dagger. The Provider given at construction is
 * passed, on each injectMembers call, to BaseFragment_MembersInjector.injectMPresenter to inject
 * mPresenter. A null fragment is rejected with a NullPointerException before anything is set.
 */
package com.zd.bim.scene.ui.camera.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.presenter.DuanShiPinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuanShiPinFragment_MembersInjector implements MembersInjector<DuanShiPinFragment> {
  private final Provider<DuanShiPinPresenter> mPresenterProvider;

  public DuanShiPinFragment_MembersInjector(Provider<DuanShiPinPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DuanShiPinFragment> create(
      Provider<DuanShiPinPresenter> mPresenterProvider) {
    return new DuanShiPinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DuanShiPinFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
