/*
 * Builds MainActivityPresenter instances for Dagger. Each get() call takes an HttpApi from the
 * provider, constructs a new presenter with it, and runs the stored members injector over that
 * presenter before returning it.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector;
  private final Provider<HttpApi> httpApiProvider;

  public MainActivityPresenter_Factory(MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
      // The null checks are plain Java asserts, so they take effect only when assertions are
      // enabled at run time.
      assert mainActivityPresenterMembersInjector != null;
      this.mainActivityPresenterMembersInjector = mainActivityPresenterMembersInjector;
      assert httpApiProvider != null;
      this.httpApiProvider = httpApiProvider;
  }

  @Override
  public MainActivityPresenter get() {
      // Construction happens first and member injection second, so any injected members are not
      // yet set while the constructor runs.
      return MembersInjectors.injectMembers(mainActivityPresenterMembersInjector, new MainActivityPresenter(httpApiProvider.get()));
  }

  public static Factory<MainActivityPresenter> create(MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
      return new MainActivityPresenter_Factory(mainActivityPresenterMembersInjector, httpApiProvider);
  }


}
