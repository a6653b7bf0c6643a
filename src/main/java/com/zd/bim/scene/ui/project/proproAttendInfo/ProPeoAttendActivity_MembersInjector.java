/*
 * Fills the presenter field of a ProPeoAttendActivity from a Provider of AttendPresenter and
 * leaves the assignment itself to BaseActivity_MembersInjector. A null activity is rejected with a
 * NullPointerException before anything is injected.
 */
package com.zd.bim.scene.ui.project.proproAttendInfo;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProPeoAttendActivity_MembersInjector implements MembersInjector<ProPeoAttendActivity> {
  private final Provider<AttendPresenter> mPresenterProvider;

  public ProPeoAttendActivity_MembersInjector(Provider<AttendPresenter> mPresenterProvider) {
    // As in the factory, this check only runs when Java assertions are enabled, so a null provider
    // can otherwise be stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProPeoAttendActivity> create(
      Provider<AttendPresenter> mPresenterProvider) {
    return new ProPeoAttendActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProPeoAttendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
