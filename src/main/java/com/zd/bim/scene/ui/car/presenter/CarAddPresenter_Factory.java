/*
 * Supplies CarAddPresenter instances to Dagger. get builds a new presenter with an HttpApi taken
 * from the provider, then runs the members injector on it before returning it, so every call
 * yields a fresh instance. create is the static way to build this factory from its two
 * dependencies.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarAddPresenter_Factory implements Factory<CarAddPresenter> {
  private final MembersInjector<CarAddPresenter> carAddPresenterMembersInjector;
  private final Provider<HttpApi> httpApiProvider;

  public CarAddPresenter_Factory(
      MembersInjector<CarAddPresenter> carAddPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert carAddPresenterMembersInjector != null;
    this.carAddPresenterMembersInjector = carAddPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public CarAddPresenter get() {
    return MembersInjectors.injectMembers(
        carAddPresenterMembersInjector, new CarAddPresenter(httpApiProvider.get()));
  }

  public static Factory<CarAddPresenter> create(
      MembersInjector<CarAddPresenter> carAddPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new CarAddPresenter_Factory(carAddPresenterMembersInjector, httpApiProvider);
  }
}
