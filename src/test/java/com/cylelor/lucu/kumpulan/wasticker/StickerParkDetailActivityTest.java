/*
 * Tests StickerParkDetailActivity on a pack "pack1" built in the app's files folder before each
 * test: three stickers, a notes file and a tray icon. It also reads the pack back through the
 * app's sticker ContentProvider as WhatsApp would, and runs the check task against
 * WhitelistStandIn, which the test registers at the whitelist authorities. broadcast finds the
 * app's sent broadcasts by action, and installApp makes a package visible to the PackageManager.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.base.prefs.PreferenceStore;
import app.storage.local.LocalStore;

import com.cylelor.lucu.kumpulan.wasticker.object.StickerPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

/** The pack's screen, add to WhatsApp, the sticker ContentProvider, the check, delete. */
@RunWith(RobolectricTestRunner.class)
public class StickerParkDetailActivityTest {
    /**
     * The app provider's authority; the add intent and every provider URI below must carry it.
     */
    static final String AUTHORITY = "com.cylelor.lucu.kumpulan.wasticker.stickercontentprovider";
    File folder;
    /**
     * Random tray bytes, filled in setUp and compared back through the provider.
     */
    byte[] tray = new byte[300];

    /** WhatsApp's whitelist-check provider, played by the test: answers `answer` (Business: `businessAnswer`) in "result". */
    public static class WhitelistStandIn extends ContentProvider {
        static int answer;
        static int businessAnswer;
        /**
         * Kept so the test can read the authority and identifier query parameters the check sent.
         */
        static Uri lastQuery;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            lastQuery = uri;
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Authorities starting with "com.whatsapp.w4b." get businessAnswer; any other, such as
            // "com.whatsapp.provider...", gets answer.
            cursor.addRow(new Object[]{uri.getAuthority().startsWith("com.whatsapp.w4b.") ? businessAnswer : answer});
            return cursor;
        }

        /**
         * Only query is used by the check; these satisfy ContentProvider's abstract methods.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/pack1");
        new File(folder, "try").mkdirs();
        Random random = new Random(1);
        // Stickers in both ".webp" cases plus a text file; three stickers are expected, so ".WEBP"
        // counts and notes.txt doesn't. Sizes: 3072 + 3 × 1024 = 6144 bytes.
        for (String name : new String[]{"1.webp", "2.webp", "3.WEBP", "notes.txt"}) {
            byte[] data = new byte[name.startsWith("1") ? 3072 : 1024];
            random.nextBytes(data);
            Files.write(new File(folder, name).toPath(), data);
        }
        // Filled after the files from the same seeded Random, so the tray bytes are the same each
        // run.
        random.nextBytes(tray);
        Files.write(new File(folder, "try/icon.png").toPath(), tray);
    }

    StickerParkDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerParkDetailActivity.class)
                .putExtra("itemId", "pack1").putExtra("itemName", "Cats").putExtra("company", "Studio");
        return Robolectric.buildActivity(StickerParkDetailActivity.class, intent).setup().get();
    }

    /**
     * Adds the package to the shadow PackageManager, so the app sees that app as installed.
     */
    static void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The last broadcast sent with this action, or null. */
    static Intent broadcast(String action) {
        Intent found = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Keeps the last match, or null when none was sent.
            found = action.equals(sent.getAction()) ? sent : found;
        }
        return found;
    }

    static byte[] read(ContentResolver resolver, Uri uri) throws Exception {
        // try-with-resources closes the stream; a null stream would throw here, so files expected
        // to be refused are checked with openInputStream directly.
        try (java.io.InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsPackFolderAndCheckState() throws Exception {
        StickerParkDetailActivity activity = open();
        // Three items: notes.txt is left out.
        assertEquals(3, activity.adapter.getItemCount());
        // 6144 bytes of stickers and notes plus the 300-byte tray: 6 Kb.
        assertEquals("Size: 6 Kb", activity.sizeText.getText().toString());
        assertEquals("Cats", activity.nameText.getText().toString());
        assertEquals("Studio", activity.companyText.getText().toString());
        // The background check: no WhatsApp, so "DOWNLOADED" and the add button.
        for (long end = System.currentTimeMillis() + 10000; broadcast("DOWNLOADED") == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("pack1", broadcast("DOWNLOADED").getStringExtra("data"));
        assertEquals(activity.getString(R.string.add_to_whatsapp), activity.actionButton.getText().toString());
        // A tapped sticker shows larger in a dialog.
        activity.adapter.listener.onStickerClick(activity.adapter.items.get(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addToWhatsAppStoresPackAndProviderAnswers() throws Exception {
        StickerParkDetailActivity activity = open();
        // No WhatsApp installed yet, so the click starts nothing.
        activity.actionButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        installApp("com.whatsapp");
        // Clicked twice, yet the store holds one pack below, so adding again doesn't duplicate the
        // stored entry.
        activity.actionButton.performClick();
        activity.actionButton.performClick();

        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // getNext returns the first queued request, with request code 200.
        assertEquals(200, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals("pack1", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", sent.intent.getStringExtra("sticker_pack_name"));
        // The stored list under "sticker_packs", or an empty list when nothing is stored.
        ArrayList<StickerPack> stored = LocalStore.get("sticker_packs", new ArrayList<StickerPack>());
        assertEquals(1, stored.size());
        // The tray path is relative to the pack folder, matching the file made in setUp.
        assertEquals("try/icon.png", stored.get(0).trayImageFile);
        assertEquals(3, stored.get(0).stickers.size());

        // WhatsApp's part: read the packs, the pack, its stickers and files.
        ContentResolver resolver = activity.getContentResolver();
        Uri base = Uri.parse("content://" + AUTHORITY);
        // "metadata" lists every stored pack, "metadata/<id>" one pack, and "stickers/<id>" its
        // stickers; an unknown id gives an empty cursor.
        Cursor packs = resolver.query(Uri.withAppendedPath(base, "metadata"), null, null, null, null);
        assertEquals(1, packs.getCount());
        Cursor pack = resolver.query(Uri.withAppendedPath(base, "metadata/pack1"), null, null, null, null);
        assertTrue(pack.moveToFirst());
        assertEquals("Cats", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("Studio", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
        assertEquals("try/icon.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
        Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/pack1"), null, null, null, null);
        assertEquals(3, stickers.getCount());
        assertEquals(0, resolver.query(Uri.withAppendedPath(base, "stickers/other"), null, null, null, null).getCount());
        // appendPath encodes the "/" in "try/icon.png" as %2F in one segment, while
        // withAppendedPath below keeps real slashes; the provider must serve both forms.
        Uri trayUri = base.buildUpon().appendPath("stickers_asset").appendPath("pack1").appendPath("try/icon.png").build();
        assertArrayEquals(tray, read(resolver, trayUri));
        assertArrayEquals(Files.readAllBytes(new File(folder, "2.webp").toPath()),
                read(resolver, Uri.withAppendedPath(base, "stickers_asset/pack1/2.webp")));
        // A file in the pack folder that isn't a sticker gives a null stream.
        assertNull(resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/pack1/notes.txt")));
    }

    @Test
    public void checkCountsPackAddedWhenEachInstalledAppSaysIt() {
        StickerParkDetailActivity activity = open();
        // doInBackground runs synchronously on the test thread, so each answer change below takes
        // effect on the next call.
        StickerParkDetailActivity.WhatsAppCheckTask task = new StickerParkDetailActivity.WhatsAppCheckTask(activity);
        installApp("com.whatsapp");
        // WhatsApp is installed but does not answer: not added.
        assertFalse(task.doInBackground("pack1"));
        WhitelistStandIn.answer = 1;
        // Before this, WhatsApp is installed but has no provider at its authority, which counted
        // as not added above.
        Robolectric.setupContentProvider(WhitelistStandIn.class, "com.whatsapp.provider.sticker_whitelist_check");
        // Only WhatsApp is installed and says added: WhatsApp Business, absent, does not count.
        assertTrue(task.doInBackground("pack1"));
        assertEquals(AUTHORITY, WhitelistStandIn.lastQuery.getQueryParameter("authority"));
        assertEquals("pack1", WhitelistStandIn.lastQuery.getQueryParameter("identifier"));
        // From here both apps are installed, so the pack counts as added only when both answer 1.
        installApp("com.whatsapp.w4b");
        Robolectric.setupContentProvider(WhitelistStandIn.class, "com.whatsapp.w4b.provider.sticker_whitelist_check");
        // Both installed, Business says not added: not added.
        WhitelistStandIn.businessAnswer = 0;
        assertFalse(task.doInBackground("pack1"));
        WhitelistStandIn.businessAnswer = 1;
        assertTrue(task.doInBackground("pack1"));

        // Applies a result of true by hand: the broadcast, the stored preference and the button
        // text follow from it.
        StickerParkDetailActivity.applyCheckResult(activity, true);
        assertEquals("pack1", broadcast("ADDED_TO_WHATAPP").getStringExtra("data"));
        assertTrue(PreferenceStore.getInstance(activity).preferences.contains("pack1"));
        assertEquals(activity.getString(R.string.added_to_whatsapp), activity.actionButton.getText().toString());
    }

    @Test
    public void deleteRemovesPackAndFinishes() {
        StickerParkDetailActivity activity = open();
        // Marked added first, so the delete must also remove the preference entry.
        StickerParkDetailActivity.applyCheckResult(activity, true);
        activity.OnClickDelete(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(folder.exists());
        activity.OnClickDelete(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the delete posts to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(folder.exists());
        assertFalse(PreferenceStore.getInstance(activity).preferences.contains("pack1"));
        assertEquals("pack1", broadcast("DELETE_PACK").getStringExtra("data"));
        assertTrue(activity.isFinishing());
    }
}
