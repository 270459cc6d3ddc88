/*
 * Shares one base URL and one lazily built RemoteServices across every AdConfigFetcher call.
 */
package app.download;

import com.android.network.RemoteServices;

import app.config.Constants;

public class ConfigHolder {
    public static final String baseUrl = Constants.BASE_URL;

    public static RemoteServices remoteService = null;
}
