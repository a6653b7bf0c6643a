/*
 * Supplies an OkHttp builder with preset timeouts and turns it into the shared HttpApi.
 */
package com.zd.bim.scene.di.module;

import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.HttpClient;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class HttpModule {

    @Provides
    public OkHttpClient.Builder provideOkHttpClientBuilder() {
        // Connect waits at most 10 seconds, reads and writes 20 seconds each; a fresh builder is
        // returned on every call.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    @Provides
    HttpApi provideHttpApis(OkHttpClient.Builder builder) {
        // The builder only matters on the first HttpClient.getInstance call; after that the cached
        // service is returned and this builder goes unused.
        return HttpApi.getInstance(HttpClient.getInstance(builder));
    }
}
