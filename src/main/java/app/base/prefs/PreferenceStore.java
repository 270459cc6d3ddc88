package app.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file: cached server data, promo settings and added-pack flags.
 */
public class PreferenceStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("sticker_store", Context.MODE_PRIVATE);
        // A single editor is kept per store. Changes are saved only after apply() or commit() on
        // it.
        editor = preferences.edit();
    }

    /**
     * Not a singleton: each call makes a new store. All stores read one preferences file, which
     * Android caches by name.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }
}
