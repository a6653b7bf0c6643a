/*
 * Fills an AuditedFragment's presenter for Dagger. The injector keeps a Provider of LogPresenter
 * and, for each instance passed to injectMembers, hands that provider to
 * BaseFragment_MembersInjector.injectMPresenter. A null instance is rejected with a
 * NullPointerException, and create builds the same injector as the constructor.
 */
package com.zd.bim.scene.ui.journal.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditedFragment_MembersInjector implements MembersInjector<AuditedFragment> {
  private final Provider<LogPresenter> mPresenterProvider;

  public AuditedFragment_MembersInjector(Provider<LogPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuditedFragment> create(Provider<LogPresenter> mPresenterProvider) {
    return new AuditedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuditedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
