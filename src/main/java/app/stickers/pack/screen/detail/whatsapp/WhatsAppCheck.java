package app.stickers.pack.screen.detail.whatsapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp (or WhatsApp Business) about a sticker pack.
 */
public class WhatsAppCheck {

    /** True when the package is installed and enabled. */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // A disabled app counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Queries WhatsApp's whitelist-check provider for this app's pack; added when its "result"
     * column is 1. No answer counts as not added; an app that is not installed is not asked and
     * does not count against the pack.
     */
    public static boolean isPackAdded(Context context, String identifier, String whatsappPackage) {
        if (!isPackageInstalled(whatsappPackage, context.getPackageManager())) {
            // True, so a missing app does not mark the pack as not added when both apps are
            // checked.
            return true;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(whatsappPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", context.getPackageName() + ".stickercontentprovider")
                .appendQueryParameter("identifier", identifier).build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // The query returns null when the app has no such provider.
        if (cursor == null) {
            return false;
        }
        try {
            // An empty cursor means not added; a missing "result" column throws.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } finally {
            // Closed on every path, including a throw.
            cursor.close();
        }
    }
}
