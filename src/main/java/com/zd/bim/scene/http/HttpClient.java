package com.zd.bim.scene.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.zd.bim.scene.di.module.HttpModule;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit service of the app, shared with HttpModule.
 */
public class HttpClient {
    private static HttpApiService sService;

    public static HttpApiService getInstance() {
        return getInstance(new HttpModule().provideOkHttpClientBuilder());
    }

    public static synchronized HttpApiService getInstance(OkHttpClient.Builder builder) {
        if (sService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BimURL.BASE_URL)
                    .client(builder.build())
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
