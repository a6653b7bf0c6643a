/*
 * Gives Dagger new CarEditPresenter objects. get passes the HttpApi obtained from the provider to
 * the constructor, then lets the members injector fill in the result before returning it, so no
 * instance is reused. create is the static entry that wraps both dependencies in a factory.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarEditPresenter_Factory implements Factory<CarEditPresenter> {
  private final MembersInjector<CarEditPresenter> carEditPresenterMembersInjector;
  private final Provider<HttpApi> httpApiProvider;

  public CarEditPresenter_Factory(
      MembersInjector<CarEditPresenter> carEditPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert carEditPresenterMembersInjector != null;
    this.carEditPresenterMembersInjector = carEditPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public CarEditPresenter get() {
    return MembersInjectors.injectMembers(
        carEditPresenterMembersInjector, new CarEditPresenter(httpApiProvider.get()));
  }

  public static Factory<CarEditPresenter> create(
      MembersInjector<CarEditPresenter> carEditPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new CarEditPresenter_Factory(carEditPresenterMembersInjector, httpApiProvider);
  }
}
