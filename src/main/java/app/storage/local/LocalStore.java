package app.storage.local;

import io.paperdb.Paper;

/**
 * Keeps objects by key in Paper's default book (Paper.init is done by the Application).
 */
public class LocalStore {

    public static <T> T get(String key, T defaultValue) {
        // defaultValue is returned when nothing is stored under the key.
        return Paper.book().read(key, defaultValue);
    }

    public static <T> void put(String key, T value) {
        // Replaces whatever was stored under the key.
        Paper.book().write(key, value);
    }
}
