/*
 * Fetches a caller-supplied full URL by GET, returning the body as a String.
 */
package com.mivator.qwegoo.Remote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IGoogleApi {
    @GET
    Call<String> getpath(@Url String url);
}
