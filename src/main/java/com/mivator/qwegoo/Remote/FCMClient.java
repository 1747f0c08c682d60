/*
 * Builds a new Retrofit client on every call; its Gson converter turns request objects into JSON
 * bodies and turns JSON answers into model classes such as FCMResponse.
 */
package com.mivator.qwegoo.Remote;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FCMClient {
    public static Retrofit getClient(String baseURL) {
        return new Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
