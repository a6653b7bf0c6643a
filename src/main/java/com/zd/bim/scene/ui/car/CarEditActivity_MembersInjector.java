/*
 * Dagger member injector for CarEditActivity: it holds the presenter provider and, on injection,
 * passes the activity and provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.car;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarEditActivity_MembersInjector implements MembersInjector<CarEditActivity> {
  private final Provider<CarEditPresenter> mPresenterProvider;

  public CarEditActivity_MembersInjector(Provider<CarEditPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarEditActivity> create(Provider<CarEditPresenter> mPresenterProvider) {
      return new CarEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarEditActivity instance) {
    // A null activity is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
