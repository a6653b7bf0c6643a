/*
 * Supplies CarChartPresenter instances to Dagger. get constructs a presenter around the HttpApi
 * from httpApiProvider, then applies the members injector before handing it out, so each call
 * returns a new instance. The static create method builds the factory from the injector and
 * provider.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarChartPresenter_Factory implements Factory<CarChartPresenter> {
  private final MembersInjector<CarChartPresenter> carChartPresenterMembersInjector;
  private final Provider<HttpApi> httpApiProvider;

  public CarChartPresenter_Factory(
      MembersInjector<CarChartPresenter> carChartPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // Both checks run only when Java assertions are switched on.
    assert carChartPresenterMembersInjector != null;
    this.carChartPresenterMembersInjector = carChartPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public CarChartPresenter get() {
    return MembersInjectors.injectMembers(
        carChartPresenterMembersInjector, new CarChartPresenter(httpApiProvider.get()));
  }

  public static Factory<CarChartPresenter> create(
      MembersInjector<CarChartPresenter> carChartPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new CarChartPresenter_Factory(carChartPresenterMembersInjector, httpApiProvider);
  }
}
