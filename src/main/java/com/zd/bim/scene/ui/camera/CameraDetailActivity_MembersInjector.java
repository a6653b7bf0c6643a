/*
 * Injects CameraDetailActivity's presenter: create wraps a CameraListPresenter provider, and
 * injectMembers passes the activity and the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.camera;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;
import com.zd.bim.scene.ui.camera.presenter.CameraListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraDetailActivity_MembersInjector implements MembersInjector<CameraDetailActivity> {
  private final Provider<CameraListPresenter> mPresenterProvider;

  public CameraDetailActivity_MembersInjector(Provider<CameraListPresenter> mPresenterProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraDetailActivity> create(Provider<CameraListPresenter> mPresenterProvider) {
    return new CameraDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraDetailActivity instance) {
    // A null activity fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter set here is what the activity later calls as mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
