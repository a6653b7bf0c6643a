/*
 * Injects the presenter into a ProjectDetailActivity by passing the provider to the base
 * activity's injector, which sets mPresenter. injectMembers throws NullPointerException for a null
 * activity, and create only wraps the constructor.
 */
package com.zd.bim.scene.ui.project;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;
import com.zd.bim.scene.ui.project.presenter.ProjectDetailPresentter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailActivity_MembersInjector
    implements MembersInjector<ProjectDetailActivity> {
  private final Provider<ProjectDetailPresentter> mPresenterProvider;

  public ProjectDetailActivity_MembersInjector(
      Provider<ProjectDetailPresentter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDetailActivity> create(
      Provider<ProjectDetailPresentter> mPresenterProvider) {
    return new ProjectDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
