/*
 * Builds ForGetPresenter instances for Dagger: get() creates a fresh presenter from
 * httpApiProvider.get(), applies the members injector, and returns it, so each call yields a new
 * object.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForGetPresenter_Factory implements Factory<ForGetPresenter> {
  private final MembersInjector<ForGetPresenter> forGetPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public ForGetPresenter_Factory(
      MembersInjector<ForGetPresenter> forGetPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // Assertions only fire when enabled at runtime, so nulls are not rejected otherwise.
    assert forGetPresenterMembersInjector != null;
    this.forGetPresenterMembersInjector = forGetPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public ForGetPresenter get() {
    return MembersInjectors.injectMembers(
        forGetPresenterMembersInjector, new ForGetPresenter(httpApiProvider.get()));
  }

  /**
   * Static shortcut returning a new factory over the same two arguments as the constructor.
   */
  public static Factory<ForGetPresenter> create(
      MembersInjector<ForGetPresenter> forGetPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new ForGetPresenter_Factory(forGetPresenterMembersInjector, httpApiProvider);
  }
}
