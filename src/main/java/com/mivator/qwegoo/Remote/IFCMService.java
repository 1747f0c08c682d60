/*
 * Declares one Retrofit call that POSTs a Sender as JSON to the fcm/send path and returns the
 * parsed FCMResponse.
 */
package com.mivator.qwegoo.Remote;

import com.mivator.qwegoo.Model.FCMResponse;
import com.mivator.qwegoo.Model.Sender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IFCMService {


    @Headers({
            "Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY"
    })

    @POST("fcm/send")
    Call<FCMResponse> sendMessage(@Body Sender body);
}
