/*
 * Gives a ProjectPartFragment its presenter: the constructor keeps a presenter Provider, create
 * wraps that in a new injector, and injectMembers rejects a null fragment and passes the provider
 * to the base fragment's injector.
 */
package com.zd.bim.scene.ui.project.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectPartFragment_MembersInjector implements MembersInjector<ProjectPartFragment> {
  private final Provider<ProjectPresenter> mPresenterProvider;

  public ProjectPartFragment_MembersInjector(Provider<ProjectPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectPartFragment> create(
      Provider<ProjectPresenter> mPresenterProvider) {
    return new ProjectPartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectPartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member supplied; the base injector stores it in mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
