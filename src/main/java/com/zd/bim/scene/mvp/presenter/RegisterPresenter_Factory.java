/*
 * Builds RegisterPresenter instances for Dagger. get() asks the HttpApi provider for an instance,
 * passes it to the @Inject constructor, and then applies the members injector to the new
 * presenter, so every call returns a separate object.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;
    private final Provider<HttpApi> httpApiProvider;

    public RegisterPresenter_Factory(MembersInjector<RegisterPresenter> registerPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
        // Plain Java asserts, checked only when assertions are enabled; with them off, a null is
        // stored as given.
        assert registerPresenterMembersInjector != null;
        this.registerPresenterMembersInjector = registerPresenterMembersInjector;
        assert httpApiProvider != null;
        this.httpApiProvider = httpApiProvider;
    }

    @Override
    public RegisterPresenter get() {
        return MembersInjectors.injectMembers(registerPresenterMembersInjector, new RegisterPresenter(httpApiProvider.get()));
    }

    public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> registerPresenterMembersInjector, Provider<HttpApi> httpApiProvider) {
        return new RegisterPresenter_Factory(registerPresenterMembersInjector, httpApiProvider);
    }


}
