/*
 * Supplies CarChartFragment's presenter. It holds a Provider of CarChartPresenter, and
 * injectMembers passes the fragment and that provider to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the inherited mPresenter field. create
 * is a factory that just calls the constructor.
 */
package com.zd.bim.scene.ui.car.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarChartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarChartFragment_MembersInjector
    implements MembersInjector<CarChartFragment> {
  private final Provider<CarChartPresenter> mPresenterProvider;

  public CarChartFragment_MembersInjector(Provider<CarChartPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarChartFragment> create(Provider<CarChartPresenter> mPresenterProvider) {
    return new CarChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarChartFragment instance) {
    // Rejects a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
