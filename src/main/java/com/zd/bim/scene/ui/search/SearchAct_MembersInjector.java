/*
 * Puts a SearchPresenter into a SearchAct's mPresenter by handing the provider given at
 * construction to the base activity's injector.
 */
package com.zd.bim.scene.ui.search;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAct_MembersInjector implements MembersInjector<SearchAct> {
  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchAct_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {
    // This check only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails later, during injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAct> create(Provider<SearchPresenter> mPresenterProvider) {
    return new SearchAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAct instance) {
    // A null target is rejected here, before the provider is ever consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
