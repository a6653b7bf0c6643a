/*
 * Creates one Retrofit service lazily and holds a cookie interceptor that ZHttp's client also
 * uses. getInstance builds the service on the first call from the given OkHttp builder, adding
 * COOKIES, an RxJava2 call adapter and a fastjson converter, then returns that same service on
 * every later call. COOKIES reads the stored cookie set before each request and replaces it with a
 * reply's Set-Cookie values afterwards.
 */
package com.zd.bim.scene.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.module.HttpModule;

import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit service of the app, shared with HttpModule.
 */
public class HttpClient {
    /**
     * Null until the first getInstance call; it is written and read only inside the synchronized
     * method.
     */
    private static HttpApiService sService;

    /** Sends the cookies kept in ZCache and keeps the ones a reply sets, for every call of the app. */
    public static final Interceptor COOKIES = chain -> {
        okhttp3.Request.Builder request = chain.request().newBuilder();
        HashSet<String> cookies = ZCache.getInstance().getHashSet();
        if (cookies != null) {
            StringBuilder header = new StringBuilder();
            for (String cookie : cookies) {
                // Only the name=value part before the first semicolon is kept, so stored entries
                // "a=1; Path=/" and "b=2" become the header "a=1; b=2".
                header.append(header.length() == 0 ? "" : "; ").append(cookie.split(";")[0]);
            }
            request.header("Cookie", header.toString());
        }
        okhttp3.Response response = chain.proceed(request.build());
        if (!response.headers("Set-Cookie").isEmpty()) {
            // The whole stored set is replaced, not merged, so a reply that sets one cookie drops
            // the others kept before it.
            ZCache.getInstance().setHashSet(new HashSet<>(response.headers("Set-Cookie")));
        }
        return response;
    };

    public static HttpApiService getInstance() {
        return getInstance(new HttpModule().provideOkHttpClientBuilder());
    }

    public static synchronized HttpApiService getInstance(OkHttpClient.Builder builder) {
        // Once the service exists, the builder argument of later calls is ignored.
        if (sService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BimURL.BASE_URL)
                    .client(builder.addInterceptor(COOKIES).build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
            sService = retrofit.create(HttpApiService.class);
        }
        return sService;
    }

    public static RequestBody createRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
