package app.encoding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the UTF-8 bytes of a text, as the games request and the sticker API's request send
 * it.
 */
public class TextEncoder {
    /**
     * NO_WRAP keeps the result on one line, with no line breaks or trailing newline.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
