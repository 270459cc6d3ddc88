/*
 * Wraps one AdStyleConfig, whose theme NativeAdLayout.setStyles reads.
 */
package app.core.ads.mediation.admob.nativeads.view;

import app.core.ads.mediation.admob.nativeads.style.AdStyleConfig;

public class AdConfigHolder {
    public AdStyleConfig config;
}
