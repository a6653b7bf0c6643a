package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds SearchPresenter instances for Dagger. get() gets an HttpApi from the provider, constructs
 * a new SearchPresenter with it, and runs the members injector on the result, so each call returns
 * a fresh presenter.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These asserts take effect only when JVM assertions are enabled.
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public SearchPresenter get() {
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector, new SearchPresenter(httpApiProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new SearchPresenter_Factory(searchPresenterMembersInjector, httpApiProvider);
  }
}
