/*
 * Dagger module for networking. A new OkHttpClient.Builder is configured into the single client,
 * which together with a Retrofit builder yields the Retrofit bound to ShopApis.HOST and then the
 * ShopApis proxy. Every provider is @Singleton, so within the component each object is built once
 * and shared.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.core.http.api.ShopApis;
import com.nornemex.vipapp.dagger.qualifier.ShopAndroidUrl;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供网络请求: one OkHttp client and one Retrofit instance on ShopApis.HOST.
 */
@Module
public class HttpModule {

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // ShopApis names WeChat's OAuth calls by absolute URL; they go to HtmlParams.WX_HOST.
        HttpUrl wxHost = HttpUrl.get(HtmlParams.WX_HOST);
        // The path and query of a matching request are kept, and only its scheme, host and port
        // are replaced; every other request passes through unchanged.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The match is exact, so subdomains and other hosts are never redirected.
            if (request.url().host().equals("api.weixin.qq.com")) {
                request = request.newBuilder().url(request.url().newBuilder().scheme(wxHost.scheme())
                        .host(wxHost.host()).port(wxHost.port()).build()).build();
            }
            return chain.proceed(request);
        });
        // Connecting gives up after 10 s, reads and writes each after 20 s, and a failed
        // connection is retried.
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Singleton
    @Provides
    @ShopAndroidUrl
    Retrofit provideShopRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Calls return RxJava 2 types and bodies are parsed by Gson; Retrofit rejects a base URL
        // whose path does not end in a slash.
        return builder.baseUrl(ShopApis.HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    ShopApis provideShopApis(@ShopAndroidUrl Retrofit retrofit) {
        // Retrofit builds the implementation from ShopApis' annotations, and the qualifier selects
        // the shop Retrofit above.
        return retrofit.create(ShopApis.class);
    }
}
