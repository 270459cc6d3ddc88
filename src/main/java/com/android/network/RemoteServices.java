package com.android.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The sticker API: sends the request code, the encoded request info and the time; the reply is
 * JSON whose "data" holds the encoded ads and pack list.
 */
public interface RemoteServices {
    /**
     * The three fields go in a form body. Callback<Object> leaves Gson to build a map from the
     * JSON reply.
     */
    @FormUrlEncoded
    @POST("/data")
    void getData(@Field("code") String code, @Field("info") String info, @Field("time") String time, Callback<Object> callback);
}
