package app.common.codec;

/**
 * Turns the bytes that callers hand over into text.
 */
public class ByteCodec {
    public static String decode(byte[] bytes) {
        // Uses the platform default charset, which is UTF-8 on Android.
        return new String(bytes);
    }
}
