/*
 * Serves WhatsApp the stored packs, reading LocalStore's list afresh on every request. onCreate
 * registers four URI shapes under the package name plus ".stickercontentprovider"; query returns
 * pack rows for all packs or for one id, or one emoji row per sticker of a pack; openAssetFile
 * opens a file from files/stickers_asset/<id>. A file is opened only when the stored pack lists
 * its name as tray image or sticker.
 */
package app.stickers.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.cylelor.lucu.kumpulan.wasticker.object.Sticker;
import com.cylelor.lucu.kumpulan.wasticker.object.StickerPack;

import app.storage.local.LocalStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * What WhatsApp reads of the added packs: the packs stored under LocalStore "sticker_packs"
 * (metadata, metadata/<id>, stickers/<id>) and their files under files/stickers_asset/<id>/
 * (stickers_asset/<id>/<file>), with WhatsApp's documented columns. Read only.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Match codes from matcher; any other URI gives UriMatcher.NO_MATCH and falls through to the
     * null results.
     */
    public static final int METADATA = 1;
    public static final int METADATA_SINGLE = 2;
    public static final int STICKERS = 3;
    public static final int STICKER_FILE = 4;

    /**
     * packCursor fills each row in exactly this column order.
     */
    public static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    public static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    public String authority;
    public UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    public boolean onCreate() {
        // The same string AddToWhatsAppClickListener and WhatsAppCheck build, so WhatsApp's
        // queries and this matcher agree.
        authority = getContext().getPackageName() + ".stickercontentprovider";
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_SINGLE);
        matcher.addURI(authority, "stickers/*", STICKERS);
        // Each "*" matches one segment, so this needs exactly two segments after stickers_asset:
        // the pack id and the file name.
        matcher.addURI(authority, "stickers_asset/*/*", STICKER_FILE);
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = matcher.match(uri);
        if (code == METADATA) {
            return packCursor(getPacks());
        }
        // Both single-pack codes take the id from the last path segment, e.g. metadata/abc looks
        // up "abc".
        StickerPack pack = code == METADATA_SINGLE || code == STICKERS ? findPack(uri.getLastPathSegment()) : null;
        if (code == METADATA_SINGLE) {
            List<StickerPack> packs = new ArrayList<>();
            if (pack != null) {
                packs.add(pack);
            }
            // An unknown id gives an empty cursor rather than null.
            return packCursor(packs);
        }
        if (code == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
            if (pack != null) {
                for (Sticker sticker : pack.stickers) {
                    // A sticker's emojis are joined with commas, e.g. "a" and "b" give "a,b".
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
            return cursor;
        }
        // Unmatched URIs and the file URI get no cursor.
        return null;
    }

    /** Opens a sticker or tray file named by the stored pack. */
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKER_FILE) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        StickerPack pack = findPack(segments.get(1));
        String fileName = segments.get(2);
        // Names the pack does not list are refused, so only its own tray and sticker files can be
        // opened; an unknown pack also gives null.
        if (pack == null || !isPackFile(pack, fileName)) {
            return null;
        }
        // The folder is named by the stored identifier, so a pack's files must sit in
        // files/stickers_asset/<identifier>/.
        File file = new File(getContext().getFilesDir() + File.separator + "stickers_asset" + File.separator + pack.identifier, fileName);
        // ParcelFileDescriptor.open throws FileNotFoundException for a missing file, which this
        // method passes on to the caller.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + authority + ".metadata";
            case METADATA_SINGLE:
                return "vnd.android.cursor.item/vnd." + authority + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + authority + ".stickers";
            case STICKER_FILE:
                // Chosen by extension: names ending ".png" give image/png, every other name
                // image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    /** Read only: nothing is inserted. */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** Read only: no row is deleted. */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** Read only: no row is changed. */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public List<StickerPack> getPacks() {
        // Gives a new empty list when nothing is stored yet, so the loops below need no null
        // check.
        return LocalStore.get("sticker_packs", new ArrayList<StickerPack>());
    }

    public StickerPack findPack(String identifier) {
        for (StickerPack pack : getPacks()) {
            // The first pack with an equal identifier wins; any later duplicate is never returned.
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    public static boolean isPackFile(StickerPack pack, String fileName) {
        // The tray image is checked first, then each sticker's file name in turn.
        if (pack.trayImageFile.equals(fileName)) {
            return true;
        }
        for (Sticker sticker : pack.stickers) {
            if (sticker.imageFileName.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /** One row per pack; the links and contacts the packs do not have are empty. */
    public static MatrixCursor packCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (StickerPack pack : packs) {
            // The last three values set image_data_version to "1" and both flags to 0, meaning
            // WhatsApp may cache the stickers and the pack is not animated.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    "", "", "", "", "", "", "1", 0, 0});
        }
        return cursor;
    }
}
