/*
 * Each factory call builds a new Retrofit client whose base URL is read from a string resource.
 * fastjson turns response bodies into objects, and the RxJava2 adapter makes every ApiStores
 * method return an Observable. Nothing is cached, so each call gives a separate client.
 */
package com.torritro.mobile.hft.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.torritro.mobile.hft.application.HApplication;
import com.ustc.sx.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Builds the API clients; each base URL is a setting (res/values/net_strings.xml). */
public class ApiClient {

    public static ApiStores createMainApi() {
        return create(R.string.main_api_url);
    }

    public static ApiStores createFileApi() {
        return create(R.string.file_api_url);
    }

    public static ApiStores createJpushApi() {
        return create(R.string.jpush_api_url);
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so each of these string
     * resources must end with one.
     */
    private static ApiStores create(int baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(HApplication.getInstances().getString(baseUrl))
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiStores.class);
    }
}
