/*
 * Dagger factory that builds a LogPresenter. get() takes an HttpApi from its provider and calls
 * the constructor with it. It then runs the members injector on the new instance before returning
 * it.
 */
package com.zd.bim.scene.ui.journal.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogPresenter_Factory implements Factory<LogPresenter> {
  private final MembersInjector<LogPresenter> logPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public LogPresenter_Factory(
      MembersInjector<LogPresenter> logPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // Both dependencies are checked only by assert, so these null checks run only when assertions
    // are enabled.
    assert logPresenterMembersInjector != null;
    this.logPresenterMembersInjector = logPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public LogPresenter get() {
    return MembersInjectors.injectMembers(
        logPresenterMembersInjector, new LogPresenter(httpApiProvider.get()));
  }

  public static Factory<LogPresenter> create(
      MembersInjector<LogPresenter> logPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new LogPresenter_Factory(logPresenterMembersInjector, httpApiProvider);
  }
}
