/*
 * Fills the injected members of a ZhiBoFragment. injectMembers rejects a null instance with
 * NullPointerException, then passes the presenter provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.camera.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.presenter.ZhiBoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZhiBoFragment_MembersInjector implements MembersInjector<ZhiBoFragment> {
    private final Provider<ZhiBoPresenter> mPresenterProvider;

    public ZhiBoFragment_MembersInjector(Provider<ZhiBoPresenter> mPresenterProvider) {
        // This null check is a Java assert, so it runs only when assertions are enabled; otherwise
        // a null provider is stored as given.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ZhiBoFragment> create(Provider<ZhiBoPresenter> mPresenterProvider) {
        return new ZhiBoFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ZhiBoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
