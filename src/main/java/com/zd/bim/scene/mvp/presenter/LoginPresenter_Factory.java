/*
 * Builds LoginPresenter instances for Dagger. get() takes an HttpApi from the provider, calls the
 * @Inject constructor with it, then runs the members injector over the new object before returning
 * it, so each call yields a fresh presenter.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

    private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    private final Provider<HttpApi> httpApiProvider;

    public LoginPresenter_Factory(MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null argument is
        // stored unchanged.
        assert loginPresenterMembersInjector != null;
        this.loginPresenterMembersInjector = loginPresenterMembersInjector;
        assert httpApiProvider != null;
        this.httpApiProvider = httpApiProvider;
    }

    @Override
    public LoginPresenter get() {
        return MembersInjectors.injectMembers(loginPresenterMembersInjector, new LoginPresenter(httpApiProvider.get()));
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
        return new LoginPresenter_Factory(loginPresenterMembersInjector, httpApiProvider);
    }


}
