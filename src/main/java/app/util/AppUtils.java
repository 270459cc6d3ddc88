package app.util;

import android.content.Context;

import app.ads.model.DudeResponse;
import app.config.PrefsManager;

import java.util.Random;

public class AppUtils {
    public static final Random random = new Random();

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The owner apps stored by PrefsManager.setAppsForApp, or null when none are stored.
     */
    public static DudeResponse loadDudeResponse(Context context) {
        PrefsManager store = PrefsManager.getInstance(context);
        String json = store.getAppsForApp();
        if (json.isEmpty()) return null;
        return store.gson.fromJson(json, DudeResponse.class);
    }
}
