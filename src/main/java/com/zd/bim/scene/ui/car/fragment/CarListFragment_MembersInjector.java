/*
 * Gives a CarListFragment its presenter through Dagger's MembersInjector. create and the
 * constructor only store the Provider; injectMembers rejects a null fragment, then passes the
 * fragment and provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.car.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarListFragment_MembersInjector implements MembersInjector<CarListFragment> {
  private final Provider<CarListPresenter> mPresenterProvider;

  public CarListFragment_MembersInjector(Provider<CarListPresenter> mPresenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // without error.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarListFragment> create(
      Provider<CarListPresenter> mPresenterProvider) {
    return new CarListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
