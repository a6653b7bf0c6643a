/*
 * Supplies ContactInfoPresenter instances for Dagger: each get() builds a new presenter from the
 * current HttpApi provider value, runs the members injector on it and returns that instance.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactInfoPresenter_Factory implements Factory<ContactInfoPresenter> {
  private final MembersInjector<ContactInfoPresenter> contactInfoPresenterMembersInjector;

  private final Provider<HttpApi> httpApiProvider;

  public ContactInfoPresenter_Factory(
      MembersInjector<ContactInfoPresenter> contactInfoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert contactInfoPresenterMembersInjector != null;
    this.contactInfoPresenterMembersInjector = contactInfoPresenterMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public ContactInfoPresenter get() {
    // Constructor injection happens first and member injection second, so member-injected fields
    // are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        contactInfoPresenterMembersInjector, new ContactInfoPresenter(httpApiProvider.get()));
  }

  public static Factory<ContactInfoPresenter> create(
      MembersInjector<ContactInfoPresenter> contactInfoPresenterMembersInjector,
      Provider<HttpApi> httpApiProvider) {
    return new ContactInfoPresenter_Factory(contactInfoPresenterMembersInjector, httpApiProvider);
  }
}
