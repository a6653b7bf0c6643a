/*
 * Supplies OpenFragment with its presenter. A null fragment is rejected with a
 * NullPointerException; otherwise the fragment and provider go to
 * BaseFragment_MembersInjector.injectMPresenter. create builds an injector around the given
 * provider.
 */
package com.zd.bim.scene.ui.journal.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenFragment_MembersInjector implements MembersInjector<OpenFragment> {
    private final Provider<LogPresenter> mPresenterProvider;

    public OpenFragment_MembersInjector(Provider<LogPresenter> mPresenterProvider) {
        // This null check runs only when Java assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OpenFragment> create(Provider<LogPresenter> mPresenterProvider) {
        return new OpenFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OpenFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
