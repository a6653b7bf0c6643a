/*
 * Provider that returns a new preconfigured OkHttpClient.Builder from HttpModule on each get call,
 * failing on null.
 */
package com.zd.bim.scene.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpModule module;

    public HttpModule_ProvideOkHttpClientBuilderFactory(HttpModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Because provideOkHttpClientBuilder builds a new object each time, two get calls give two
        // separate builders; a null result would throw with the message below.
        return Preconditions.checkNotNull(
                module.provideOkHttpClientBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient.Builder> create(HttpModule module) {
        return new HttpModule_ProvideOkHttpClientBuilderFactory(module);
    }
}
