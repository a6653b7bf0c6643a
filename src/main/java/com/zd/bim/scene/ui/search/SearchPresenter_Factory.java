/*
 * Produces SearchPresenter instances for Dagger. Each get() call builds a new presenter with an
 * HttpApi taken from the provider, then runs the members injector on it before returning it.
 * create() is the static entry point that wraps the two dependencies into a factory.
 */
package com.zd.bim.scene.ui.search;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null dependency is accepted
    // here and fails later, in get().
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each call asks the provider for an HttpApi and builds a new presenter, so callers that want
    // one shared instance must scope or cache it elsewhere.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector, new SearchPresenter(httpApiProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new SearchPresenter_Factory(searchPresenterMembersInjector, httpApiProvider);
  }
}
