package app.ads.model;

/**
 * The ad networks the mediation can pick; TYPE_EMPTY means none.
 */
public enum AdType {
    /**
     * Means no network was picked; it is never itself shown.
     */
    TYPE_EMPTY,
    TYPE_OWNER,
    TYPE_FB,
    TYPE_GG,
    TYPE_UNITY,
    TYPE_MOPUB
}
