/*
 * Supplies DuanShiPinPresenter instances for dependency injection. Each get call builds a new
 * presenter from the HttpApi provider's current value, runs the members injector over it, and
 * returns it. create is a static shortcut to the constructor.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DuanShiPinPresenter_Factory implements Factory<DuanShiPinPresenter> {
    private final MembersInjector<DuanShiPinPresenter> duanShiPinPresenterMembersInjector;
    private final Provider<HttpApi> httpApiProvider;

    public DuanShiPinPresenter_Factory(
            MembersInjector<DuanShiPinPresenter> duanShiPinPresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        // Both null checks are Java asserts, so they act only when assertions are enabled.
        assert duanShiPinPresenterMembersInjector != null;
        this.duanShiPinPresenterMembersInjector = duanShiPinPresenterMembersInjector;
        assert httpApiProvider != null;
        this.httpApiProvider = httpApiProvider;
    }

    @Override
    public DuanShiPinPresenter get() {
        // Builds a fresh presenter on every call; no instance is kept here.
        return MembersInjectors.injectMembers(
                duanShiPinPresenterMembersInjector, new DuanShiPinPresenter(httpApiProvider.get()));
    }

    public static Factory<DuanShiPinPresenter> create(
            MembersInjector<DuanShiPinPresenter> duanShiPinPresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        return new DuanShiPinPresenter_Factory(duanShiPinPresenterMembersInjector, httpApiProvider);
    }
}
