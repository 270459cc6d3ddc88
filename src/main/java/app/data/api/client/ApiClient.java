/*
 * Builds a single Retrofit client for the games endpoint, decoding replies with Gson; getInstance
 * creates it on the first call and returns that same instance on every later call.
 */
package app.data.api.client;

import app.config.AppUrls;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the games endpoint, made on first use.
 */
public class ApiClient {
    public static ApiClient instance;
    public ApiService service;

    public ApiClient() {
        // gameUrl is resolved against "/", so only its scheme and host stay as the base, and each
        // call gives its own path through @Url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(AppUrls.gameUrl).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
