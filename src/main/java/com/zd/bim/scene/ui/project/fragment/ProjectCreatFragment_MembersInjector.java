/*
 * Injects the presenter into a ProjectCreatFragment: the constructor keeps a provider, and
 * injectMembers rejects a null fragment before passing that provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.zd.bim.scene.ui.project.fragment;

import com.zd.bim.scene.ui.base.BaseFragment_MembersInjector;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectCreatFragment_MembersInjector implements MembersInjector<ProjectCreatFragment> {
    private final Provider<ProjectPresenter> mPresenterProvider;

    public ProjectCreatFragment_MembersInjector(Provider<ProjectPresenter> mPresenterProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is
        // stored unchecked.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ProjectCreatFragment> create(Provider<ProjectPresenter> mPresenterProvider) {
        return new ProjectCreatFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ProjectCreatFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
