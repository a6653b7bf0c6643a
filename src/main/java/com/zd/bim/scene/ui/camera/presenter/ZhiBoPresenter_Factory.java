/*
 * Supplies ZhiBoPresenter instances for Dagger: every get call pulls an HttpApi from the provider,
 * constructs a new presenter with it, then passes it through the members injector and returns the
 * result. create only wraps the constructor. The null asserts take effect only when Java
 * assertions are enabled.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZhiBoPresenter_Factory implements Factory<ZhiBoPresenter> {
  private final MembersInjector<ZhiBoPresenter> zhiBoPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public ZhiBoPresenter_Factory(
      MembersInjector<ZhiBoPresenter> zhiBoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    assert zhiBoPresenterMembersInjector != null;
    this.zhiBoPresenterMembersInjector = zhiBoPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public ZhiBoPresenter get() {
    return MembersInjectors.injectMembers(
        zhiBoPresenterMembersInjector, new ZhiBoPresenter(httpApiProvider.get()));
  }

  public static Factory<ZhiBoPresenter> create(
      MembersInjector<ZhiBoPresenter> zhiBoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new ZhiBoPresenter_Factory(zhiBoPresenterMembersInjector, httpApiProvider);
  }
}
