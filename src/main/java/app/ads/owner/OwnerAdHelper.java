package app.ads.owner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.activity.AdClickActivity;
import app.adsconfig.AdConstants;
import app.core.ActivityHelper;

/**
 * The app's own (owner) ads: which apps are installed, and opening the owner-ad screen.
 */
public class OwnerAdHelper {
    /**
     * The package names of the installed apps, each followed by a comma.
     */
    public static String getInstalledApps(Context context) {
        StringBuilder names = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Gives a trailing comma, e.g. "com.a,com.b,", or "" when nothing is listed. On
            // Android 11 and later, only packages visible to this app appear.
            names.append(info.packageName).append(',');
        }
        return names.toString();
    }

    /**
     * Opens the owner-ad screen; type is the ad type its links report.
     */
    public static void showOwnerAd(ActivityHelper application, int type) {
        // A single static value is shared by all owner ads, so the latest call wins.
        AdConstants.adsType = String.valueOf(type);
        Intent intent = new Intent(application, AdClickActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
