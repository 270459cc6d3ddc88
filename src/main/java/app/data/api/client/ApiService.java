package app.data.api.client;

import app.data.api.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The games endpoint: posts the encrypted request and its time.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST
    Call<ApiResponse> fetchGames(@Url String url, @Field("data") String data, @Field("time") String time);
}
