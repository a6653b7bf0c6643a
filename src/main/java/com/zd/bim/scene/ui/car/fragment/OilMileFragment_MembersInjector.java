/*
 * Injects the presenter into OilMileFragment by handing the stored provider to
 * BaseFragment_MembersInjector.injectMPresenter. The constructor and create only store the
 * provider, and injectMembers throws NullPointerException for a null fragment.
 */
package com.zd.bim.scene.ui.car.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarOilMilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OilMileFragment_MembersInjector implements MembersInjector<OilMileFragment> {
  private final Provider<CarOilMilePresenter> mPresenterProvider;

  public OilMileFragment_MembersInjector(Provider<CarOilMilePresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // surfaces at injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OilMileFragment> create(Provider<CarOilMilePresenter> mPresenterProvider) {
      return new OilMileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OilMileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
