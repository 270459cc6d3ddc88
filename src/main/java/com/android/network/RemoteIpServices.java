package com.android.network;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * The ipinfo lookup: the reply names the caller's country among other fields.
 */
public interface RemoteIpServices {
    /**
     * Retrofit runs this in the background and hands the reply to the callback.
     */
    @GET("/json")
    void getIp(Callback<JsonObject> callback);
}
