/*
 * Builds a new FriendPresenter on each get(): it takes an HttpApi from its provider, passes it to
 * the constructor, and runs the members injector on the new instance before returning it. create
 * only wraps the constructor.
 */
package com.zd.bim.scene.ui.friend;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FriendPresenter_Factory implements Factory<FriendPresenter> {
  private final MembersInjector<FriendPresenter> friendPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public FriendPresenter_Factory(
      MembersInjector<FriendPresenter> friendPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {  
    // These asserts reject null arguments only when assertions are enabled.
    assert friendPresenterMembersInjector != null;
    this.friendPresenterMembersInjector = friendPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public FriendPresenter get() {  
    return MembersInjectors.injectMembers(
        friendPresenterMembersInjector, new FriendPresenter(httpApiProvider.get()));
  }

  public static Factory<FriendPresenter> create(
      MembersInjector<FriendPresenter> friendPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new FriendPresenter_Factory(friendPresenterMembersInjector, httpApiProvider);
  }
}
