/*
 * Builds a new Retrofit client on every call; its scalars converter hands response bodies back as
 * raw strings instead of parsed objects.
 */
package com.mivator.qwegoo.Remote;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public static Retrofit getClient(String baseURL) {
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(ScalarsConverterFactory.create()).build();
    }
}
