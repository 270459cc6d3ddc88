package app.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.android.network.RemoteIpServices;

import app.ads.model.DudeResponse;
import app.config.PrefsManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * The app's own small helpers: random numbers, the owner apps, file names from URLs, the sticker
 * API's reply decoding, and folder size and removal.
 */
public class AppUtils {
    /**
     * One shared generator, so the numbers do not depend on when each call is made.
     */
    public static final Random random = new Random();
    public static RemoteIpServices ipServices;

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int randomInRange(int min, int max) {
        // max must be at least min, or nextInt throws. The +1 includes max: randomInRange(1, 3)
        // draws nextInt(3), which gives 0 to 2, so the result is 1 to 3.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The owner apps stored by PrefsManager.setAppsForApp, or null when none are stored.
     */
    public static DudeResponse loadDudeResponse(Context context) {
        PrefsManager store = PrefsManager.getInstance(context);
        String json = store.getAppsForApp();
        // An empty stored string means no owner apps were saved.
        if (json.isEmpty()) return null;
        return store.gson.fromJson(json, DudeResponse.class);
    }

    /**
     * Total bytes of the files under a folder, or the file's own length.
     */
    public static long folderSize(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, and also for a missing or unreadable path. A
        // missing path then counts as length 0.
        if (files == null) {
            return file.length();
        }
        long total = 0;
        for (File child : files) {
            total += folderSize(child);
        }
        return total;
    }

    /**
     * Deletes a folder with everything under it.
     */
    public static void deleteFolder(File file) {
        File[] files = file.listFiles();
        // Children go first because File.delete fails on a folder that still has entries.
        if (files != null) {
            for (File child : files) {
                deleteFolder(child);
            }
        }
        // The result is not checked, so a failed delete here passes silently.
        file.delete();
    }

    /**
     * Decodes a reply of the sticker API: Base64 of UTF-8 text.
     */
    public static String decodeReply(String text) {
        // Base64.DEFAULT accepts line breaks in the text. Text that is not valid Base64 makes
        // decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The last segment of a URL or path.
     */
    public static String lastPathSegment(String url) {
        // This gives null when the URL has no path. The query and the fragment are never part of
        // the result.
        return Uri.parse(url).getLastPathSegment();
    }
}
