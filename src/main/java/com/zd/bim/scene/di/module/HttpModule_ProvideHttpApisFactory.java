/*
 * Dagger-generated provider that builds an HttpApi by passing a fresh OkHttpClient.Builder from
 * builderProvider to HttpModule.provideHttpApis. It caches nothing, so any reuse of the result
 * comes from the module.
 */
package com.zd.bim.scene.di.module;

import com.zd.bim.scene.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideHttpApisFactory implements Factory<HttpApi> {
    private final HttpModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideHttpApisFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        assert module != null;
        this.module = module;
        assert builderProvider != null;
        this.builderProvider = builderProvider;
    }

    @Override
    public HttpApi get() {
        // A null result from the module raises NullPointerException with this message instead of
        // reaching the injection site.
        return Preconditions.checkNotNull(
                module.provideHttpApis(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpApi> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideHttpApisFactory(module, builderProvider);
    }
}
