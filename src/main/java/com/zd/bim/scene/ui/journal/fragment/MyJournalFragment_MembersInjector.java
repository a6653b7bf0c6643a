/*
 * Supplies MyJournalFragment with its presenter. injectMembers rejects a null fragment with a
 * NullPointerException and otherwise hands the fragment and provider to
 * BaseFragment_MembersInjector.injectMPresenter. create builds an injector around the given
 * provider.
 */
package com.zd.bim.scene.ui.journal.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyJournalFragment_MembersInjector implements MembersInjector<MyJournalFragment> {
    private final Provider<LogPresenter> mPresenterProvider;

    public MyJournalFragment_MembersInjector(Provider<LogPresenter> mPresenterProvider) {
        // This null check runs only when Java assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyJournalFragment> create(Provider<LogPresenter> mPresenterProvider) {
        return new MyJournalFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyJournalFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
