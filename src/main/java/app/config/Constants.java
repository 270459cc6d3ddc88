package app.config;

/**
 * The sticker API's address, request code and the key names of the encoded request info. BASE_URL
 * is a mutable static like AppUrls: runs and tests point it at the stand-in server before the
 * first fetch reads it.
 */
public class Constants {
    /**
     * AppLauncher replaces this with the address server.start() returns, before anything is
     * fetched.
     */
    public static String BASE_URL = "http://api.service.example/";
    public static String CODE = "CODE_PLACEHOLDER";
    /**
     * These name the keys in the encoded request info, so renaming one changes the request.
     */
    public static final String KEY_TIME = "time";
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_VERSION = "version";
    public static final String KEY_INFO = "info";
}
