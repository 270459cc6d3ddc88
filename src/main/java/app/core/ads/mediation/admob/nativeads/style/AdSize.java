/*
 * Native ad sizes with integer codes; fromCode turns an attribute value back into its size and
 * throws IllegalArgumentException when no code matches.
 */
package app.core.ads.mediation.admob.nativeads.style;

public enum AdSize {
    Banner(0),
    Medium(1);

    public final int code;

    private AdSize(int code) {
        this.code = code;
    }

    public static AdSize fromCode(int code) {
        for (AdSize size : AdSize.values()) {
            if (size.code == code) {
                return size;
            }
        }
        throw new IllegalArgumentException();
    }
}
