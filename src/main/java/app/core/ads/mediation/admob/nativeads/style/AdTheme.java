/*
 * Light and dark color themes with integer codes; fromCode turns an attribute value into a theme
 * and throws IllegalArgumentException when no code matches.
 */
package app.core.ads.mediation.admob.nativeads.style;

public enum AdTheme {
    Light(0),
    Dark(1);

    public final int code;

    private AdTheme (int code) {
        this.code = code;
    }

    public static AdTheme fromCode(int code) {
        for (AdTheme theme : AdTheme.values()) {
            if (theme.code == code) {
                return theme;
            }
        }
        throw new IllegalArgumentException();
    }
}
