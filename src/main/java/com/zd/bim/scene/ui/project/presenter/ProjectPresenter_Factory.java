/*
 * Dagger factory for ProjectPresenter. get() constructs the presenter with a fresh HttpApi from
 * the provider and then applies the members injector to it. create() wraps both dependencies into
 * a new factory for the component.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
  private final MembersInjector<ProjectPresenter> projectPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public ProjectPresenter_Factory(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    assert projectPresenterMembersInjector != null;
    this.projectPresenterMembersInjector = projectPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public ProjectPresenter get() {
    return MembersInjectors.injectMembers(
        projectPresenterMembersInjector, new ProjectPresenter(httpApiProvider.get()));
  }

  public static Factory<ProjectPresenter> create(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new ProjectPresenter_Factory(projectPresenterMembersInjector, httpApiProvider);
  }
}
