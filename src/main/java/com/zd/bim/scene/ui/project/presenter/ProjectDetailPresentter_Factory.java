/*
 * Dagger factory for ProjectDetailPresentter. get() builds a new presenter from the HttpApi the
 * provider currently supplies, then passes it through the members injector before returning it.
 * create() is the static way the component builds this factory from the same two dependencies.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectDetailPresentter_Factory implements Factory<ProjectDetailPresentter> {
  private final MembersInjector<ProjectDetailPresentter> projectDetailPresentterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public ProjectDetailPresentter_Factory(
      MembersInjector<ProjectDetailPresentter> projectDetailPresentterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    assert projectDetailPresentterMembersInjector != null;
    this.projectDetailPresentterMembersInjector = projectDetailPresentterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public ProjectDetailPresentter get() {
    // Construction comes first and member injection second, so injected members are set on the
    // already-built instance.
    return MembersInjectors.injectMembers(
        projectDetailPresentterMembersInjector, new ProjectDetailPresentter(httpApiProvider.get()));
  }

  public static Factory<ProjectDetailPresentter> create(
      MembersInjector<ProjectDetailPresentter> projectDetailPresentterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new ProjectDetailPresentter_Factory(
        projectDetailPresentterMembersInjector, httpApiProvider);
  }
}
