/*
 * Supplies KuaiZhaoPresenter instances for Dagger: each get call takes a fresh HttpApi from the
 * provider, builds a new presenter with it, and runs the members injector on that presenter before
 * returning it. create is a static shorthand for the constructor. The asserts reject null
 * arguments only when Java assertions are enabled; otherwise the nulls are stored and fail later
 * in get.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KuaiZhaoPresenter_Factory implements Factory<KuaiZhaoPresenter> {
  private final MembersInjector<KuaiZhaoPresenter> kuaiZhaoPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public KuaiZhaoPresenter_Factory(
      MembersInjector<KuaiZhaoPresenter> kuaiZhaoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    assert kuaiZhaoPresenterMembersInjector != null;
    this.kuaiZhaoPresenterMembersInjector = kuaiZhaoPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public KuaiZhaoPresenter get() {
    return MembersInjectors.injectMembers(
        kuaiZhaoPresenterMembersInjector, new KuaiZhaoPresenter(httpApiProvider.get()));
  }

  public static Factory<KuaiZhaoPresenter> create(
      MembersInjector<KuaiZhaoPresenter> kuaiZhaoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new KuaiZhaoPresenter_Factory(kuaiZhaoPresenterMembersInjector, httpApiProvider);
  }
}
