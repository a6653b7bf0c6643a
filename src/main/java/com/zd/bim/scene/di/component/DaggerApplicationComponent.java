/*
 * Builds the application component by wiring provider objects from the two modules and hands out
 * the app, its context and the HTTP API on request. The builder requires an ApplicationModule and
 * creates a default HttpModule if none was given, then the constructor runs initialize once to
 * create all four providers. The HttpApi provider is given the OkHttpClient.Builder provider as
 * its dependency, so that one has to exist first. getApplication and getContext use their
 * factories directly, so each call runs the module method again.
 */
package com.zd.bim.scene.di.component;

import android.content.Context;

import com.zd.bim.scene.app.MyApp;
import com.zd.bim.scene.di.module.ApplicationModule;
import com.zd.bim.scene.di.module.ApplicationModule_ProvideApplicationFactory;
import com.zd.bim.scene.di.module.ApplicationModule_ProvideContextFactory;
import com.zd.bim.scene.di.module.HttpModule;
import com.zd.bim.scene.di.module.HttpModule_ProvideHttpApisFactory;
import com.zd.bim.scene.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.zd.bim.scene.http.HttpApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<MyApp> provideApplicationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<HttpApi> provideHttpApisProvider;

    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideApplicationProvider =
                ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);

        this.provideContextProvider =
                ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

        this.provideOkHttpClientBuilderProvider =
                HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule);

        // Must come after the builder provider above because that field is passed in here;
        // swapping the two statements would pass null.
        this.provideHttpApisProvider =
                HttpModule_ProvideHttpApisFactory.create(builder.httpModule, provideOkHttpClientBuilderProvider);
    }

    @Override
    public MyApp getApplication() {
        return provideApplicationProvider.get();
    }

    @Override
    public Context getContext() {
        return provideContextProvider.get();
    }

    @Override
    public HttpApi getNetHttpApi() {
        return provideHttpApisProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            // A missing ApplicationModule fails here at build time, since the app and context have
            // no default source.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // HttpModule has a no-argument constructor, so it is the only module that can be
            // defaulted.
            if (httpModule == null) {
                this.httpModule = new HttpModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null is rejected at once by checkNotNull rather than being left for build to find.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }
    }
}
