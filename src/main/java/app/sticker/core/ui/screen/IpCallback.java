package app.sticker.core.ui.screen;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the country of the ipinfo reply under "TUT"/"info", where AdConfigFetcher reads it. A
 * failed lookup leaves the stored value as it is.
 */
public class IpCallback implements Callback<JsonObject> {
    public Context context;

    public IpCallback(Context context) {
        this.context = context;
    }

    public void success(JsonObject reply, Response response) {
        // With no "country" field, get returns null and getAsString throws. apply() writes in the
        // background.
        this.context.getSharedPreferences("TUT", Context.MODE_PRIVATE).edit().putString("info", reply.get("country").getAsString()).apply();
    }

    public void failure(RetrofitError error) {
        // Only logged, so the last stored country stays.
        Log.w("IpCallback", "IP lookup failed", error);
    }
}
