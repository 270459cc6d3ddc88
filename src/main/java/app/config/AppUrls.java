/*
 * Holds the service endpoints and a signing value as mutable public static strings.
 */
package app.config;

public class AppUrls {
    public static String moreUrl = "http://api.service.example/more";
    public static String gameUrl = "http://api.service.example/game";
    public static String messageUrl = "http://api.service.example/message";
    public static String signValue  ="SIGN_KEY_PLACEHOLDER";
}
