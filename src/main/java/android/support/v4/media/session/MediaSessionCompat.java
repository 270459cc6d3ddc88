package android.support.v4.media.session;

import android.net.Uri;
import android.util.Base64;

import com.android.network.RemoteIpServices;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The app's own small helpers, kept under this name: file names from URLs, the sticker API's
 * text encoding, and folder size and removal.
 */
public class MediaSessionCompat {
    public static RemoteIpServices u;

    /**
     * Total bytes of the files under a folder, or the file's own length.
     */
    public static long b(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long total = 0;
        for (File child : files) {
            total += b(child);
        }
        return total;
    }

    /**
     * Deletes a folder with everything under it.
     */
    public static void a(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                a(child);
            }
        }
        file.delete();
    }

    /**
     * Decodes a reply of the sticker API: Base64 of UTF-8 text.
     */
    public static String d(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Encodes a request of the sticker API: Base64 of UTF-8 text.
     */
    public static String e(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The last segment of a URL or path.
     */
    public static String f(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
