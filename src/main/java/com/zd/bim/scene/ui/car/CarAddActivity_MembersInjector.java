/*
 * Sets a CarAddActivity's presenter from the provider this injector was built with, handing the
 * work to BaseActivity's member injector.
 */
package com.zd.bim.scene.ui.car;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAddActivity_MembersInjector implements MembersInjector<CarAddActivity> {
  private final Provider<CarAddPresenter> mPresenterProvider;

  public CarAddActivity_MembersInjector(Provider<CarAddPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarAddActivity> create(
      Provider<CarAddPresenter> mPresenterProvider) {
    return new CarAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarAddActivity instance) {
    // A null activity fails at once with NullPointerException instead of later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
