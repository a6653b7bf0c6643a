/*
 * Builds CarOilMilePresenter instances for dependency injection. Each get call constructs a new
 * presenter around an HttpApi taken from the provider, then runs the members injector on it before
 * returning it.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarOilMilePresenter_Factory implements Factory<CarOilMilePresenter> {
  private final MembersInjector<CarOilMilePresenter> carOilMilePresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public CarOilMilePresenter_Factory(
      MembersInjector<CarOilMilePresenter> carOilMilePresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert carOilMilePresenterMembersInjector != null;
    this.carOilMilePresenterMembersInjector = carOilMilePresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public CarOilMilePresenter get() {
    // The presenter is created first, so constructor injection happens before any member
    // injection.
    return MembersInjectors.injectMembers(
        carOilMilePresenterMembersInjector, new CarOilMilePresenter(httpApiProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor, with the same non-null rules.
   */
  public static Factory<CarOilMilePresenter> create(
      MembersInjector<CarOilMilePresenter> carOilMilePresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new CarOilMilePresenter_Factory(carOilMilePresenterMembersInjector, httpApiProvider);
  }
}
