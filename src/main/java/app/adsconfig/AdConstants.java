package app.adsconfig;

/**
 * Values filled into owner-ad urls.
 */
public class AdConstants {
    /**
     * The ad type of the owner ad on screen, set by OwnerAdHelper.showOwnerAd.
     */
    public static String adsType = "";
}
