/*
 * Supplies the presenter to a KuaiZhaoFragment for Dagger. The Provider given at construction is
 * passed, on each injectMembers call, to BaseFragment_MembersInjector.injectMPresenter to inject
 * mPresenter. A null fragment is rejected with a NullPointerException before anything is set.
 */
package com.zd.bim.scene.ui.camera.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.presenter.KuaiZhaoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KuaiZhaoFragment_MembersInjector implements MembersInjector<KuaiZhaoFragment> {
  private final Provider<KuaiZhaoPresenter> mPresenterProvider;

  public KuaiZhaoFragment_MembersInjector(Provider<KuaiZhaoPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KuaiZhaoFragment> create(
      Provider<KuaiZhaoPresenter> mPresenterProvider) {
    return new KuaiZhaoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KuaiZhaoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
