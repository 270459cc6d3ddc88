/*
 * Placement kinds for a native ad, each with an integer code that XML attributes use to pick it.
 */
package app.core.ads.mediation.admob.nativeads.style;

public enum AdPlacement {
    Normal(0),
    Exit(1),
    Message(2);

    public final int code;

    private AdPlacement(int code) {
        this.code = code;
    }
}
