/*
 * Provides Dagger with CarListPresenter objects. get creates one from the provider's HttpApi, runs
 * the members injector over it, and returns it, so each request gets its own presenter. The static
 * create method assembles the factory from the injector and the provider.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarListPresenter_Factory implements Factory<CarListPresenter> {
  private final MembersInjector<CarListPresenter> carListPresenterMembersInjector;
  private final Provider<HttpApi> httpApiProvider;

  public CarListPresenter_Factory(
      MembersInjector<CarListPresenter> carListPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // Checked only when Java assertions are active at runtime.
    assert carListPresenterMembersInjector != null;
    this.carListPresenterMembersInjector = carListPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public CarListPresenter get() {
    return MembersInjectors.injectMembers(
        carListPresenterMembersInjector, new CarListPresenter(httpApiProvider.get()));
  }

  public static Factory<CarListPresenter> create(
      MembersInjector<CarListPresenter> carListPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new CarListPresenter_Factory(carListPresenterMembersInjector, httpApiProvider);
  }
}
