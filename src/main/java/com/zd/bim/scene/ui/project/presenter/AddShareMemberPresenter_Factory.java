/*
 * Dagger factory that builds AddShareMemberPresenter. get() takes a fresh HttpApi from the
 * provider, passes it to the constructor, then runs the members injector on the new instance
 * before returning it, so any member injection happens after construction. create() is the static
 * entry point the component uses to obtain this factory.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddShareMemberPresenter_Factory implements Factory<AddShareMemberPresenter> {
  private final MembersInjector<AddShareMemberPresenter> addShareMemberPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public AddShareMemberPresenter_Factory(
      MembersInjector<AddShareMemberPresenter> addShareMemberPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise the arguments are stored
    // as given.
    assert addShareMemberPresenterMembersInjector != null;
    this.addShareMemberPresenterMembersInjector = addShareMemberPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public AddShareMemberPresenter get() {
    return MembersInjectors.injectMembers(
        addShareMemberPresenterMembersInjector, new AddShareMemberPresenter(httpApiProvider.get()));
  }

  public static Factory<AddShareMemberPresenter> create(
      MembersInjector<AddShareMemberPresenter> addShareMemberPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new AddShareMemberPresenter_Factory(
        addShareMemberPresenterMembersInjector, httpApiProvider);
  }
}
