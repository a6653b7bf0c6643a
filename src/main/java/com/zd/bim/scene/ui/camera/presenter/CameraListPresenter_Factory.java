/*
 * Supplies CameraListPresenter instances for dependency injection. Each get call builds a new
 * presenter from the HttpApi provider's current value, runs the members injector over it, and
 * returns it. create is a static shortcut to the constructor.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraListPresenter_Factory implements Factory<CameraListPresenter> {
    private final MembersInjector<CameraListPresenter> cameraListPresenterMembersInjector;
    private final Provider<HttpApi> httpApiProvider;

    public CameraListPresenter_Factory(
            MembersInjector<CameraListPresenter> cameraListPresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        // Both null checks are Java asserts, so they act only when assertions are enabled.
        assert cameraListPresenterMembersInjector != null;
        this.cameraListPresenterMembersInjector = cameraListPresenterMembersInjector;
        assert httpApiProvider != null;
        this.httpApiProvider = httpApiProvider;
    }

    @Override
    public CameraListPresenter get() {
        // Builds a fresh presenter on every call; no instance is kept here.
        return MembersInjectors.injectMembers(
                cameraListPresenterMembersInjector, new CameraListPresenter(httpApiProvider.get()));
    }

    public static Factory<CameraListPresenter> create(
            MembersInjector<CameraListPresenter> cameraListPresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        return new CameraListPresenter_Factory(cameraListPresenterMembersInjector, httpApiProvider);
    }
}
