/*
 * Supplies AttendPresenter instances to Dagger. Each get() builds a new presenter from the HttpApi
 * provider's current value, runs the members injector on it, and returns the result, so no
 * instance is shared between calls.
 */
package com.zd.bim.scene.ui.project.proproAttendInfo;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttendPresenter_Factory implements Factory<AttendPresenter> {
  private final MembersInjector<AttendPresenter> membersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public AttendPresenter_Factory(
      MembersInjector<AttendPresenter> membersInjector, Provider<HttpApi> httpApiProvider) {
    // These asserts only run when Java assertions are enabled. Without them a null provider is
    // stored unchecked, and the error only shows up when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public AttendPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AttendPresenter(httpApiProvider.get()));
  }

  public static Factory<AttendPresenter> create(
      MembersInjector<AttendPresenter> membersInjector, Provider<HttpApi> httpApiProvider) {
    return new AttendPresenter_Factory(membersInjector, httpApiProvider);
  }
}
