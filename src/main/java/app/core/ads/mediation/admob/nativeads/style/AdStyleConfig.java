/*
 * Mutable style settings for a native ad view; smallLayoutResId starts at -1 and backgroundColor
 * at 0.
 */
package app.core.ads.mediation.admob.nativeads.style;

public class AdStyleConfig {
    public int smallLayoutResId = -1;
    public AdSize size = AdSize.Medium;
    public AdTheme theme = AdTheme.Light;
    public AdPlacement placement = AdPlacement.Normal;
    public int backgroundColor;
}
