/*
 * Tests the pack preview screen against a StandInServer that serves a fresh temp folder holding
 * one pack, "cats", of two identical PNG images named .webp. setUp builds that folder and starts
 * the server before each test, and open launches PreviewActivity with a StickerPack2 whose URLs
 * point at it. waitFor pumps the main looper while the activity's background work runs. The tests
 * cover a full download that ends on the detail screen, a 404 that shows a dialog, a pack name
 * that leaves its folder, and the decode-and-unzip task run directly.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.download.StickerDownloadTask;
import app.server.StandInServer;
import app.sticker.core.ui.screen.ListOwner;
import app.sticker.core.ui.screen.model.StickerPack2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Preview, download from the stand-in server, decode and unzip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
    /**
     * A new server per test on its own port, stopped in tearDown, so each test's base URL differs.
     */
    StandInServer server;
    String base;
    File packs;
    /**
     * The PNG bytes written as both stickers, so unpacked files are compared against them byte for
     * byte.
     */
    byte[] image;

    @Before
    public void setUp() throws Exception {
        // A new temp folder per test, so decodeAndUnzipRoundTrip's extra "bad" pack and its
        // overwritten cats/2.webp stay out of the other tests.
        packs = Files.createTempDirectory("packs").toFile();
        new File(packs, "cats").mkdirs();
        // The download test expects a 96x96 try/icon.png, which matches neither side of this
        // 200x100 image, so an unresized copy of a sticker would fail that check.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        image = png.toByteArray();
        // PNG bytes under a .webp name; the server sends files as they are, and these tests only
        // check the bytes and whether they decode.
        Files.write(new File(packs, "cats/1.webp").toPath(), image);
        Files.write(new File(packs, "cats/2.webp").toPath(), image);
        // start returns the base URL ending in "/", so open can append "icons/..." and "packs/..."
        // straight to it.
        server = new StandInServer(packs);
        base = server.start();
    }

    @After
    public void tearDown() {
        // Stops with no delay, freeing the port before the next test binds a new one.
        server.stop();
    }

    /**
     * The pack name picks the icon, cover and archive URLs; for "missing" no such folder exists,
     * so the server answers each of them with 404.
     */
    PreviewActivity open(String pack) throws Exception {
        JSONObject item = new JSONObject().put("name", "Cats").put("publisher", "Studio")
                .put("icon", base + "icons/" + pack + ".png").put("cover", base + "covers/" + pack + ".png")
                .put("url", base + "packs/" + pack);
        // server.key and server.sub go into the pack, so the activity decodes with the same key
        // the server's archive was XORed with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("data", new StickerPack2(item, server.key, server.sub));
        // setup runs create, start and resume, so the title and description views are filled when
        // the activity is returned.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops at the condition or at the deadline without failing; a timeout shows up as the
        // caller's next assertion failing.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // idle runs tasks posted to the main thread, and the sleep gives background threads
            // time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadUnpacksPackAndOpensDetail() throws Exception {
        PreviewActivity activity = open("cats");
        assertEquals("Cats", activity.titleView.getText().toString());
        assertEquals("Studio", activity.descriptionView.getText().toString());
        // A null view is passed, so the click handler must not use it.
        activity.OnClickDownload(null);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerParkDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cats", started.getStringExtra("itemId"));
        assertEquals("Cats", started.getStringExtra("itemName"));
        assertEquals("Studio", started.getStringExtra("company"));
        // The preview finishes itself once it hands off to the detail screen.
        assertTrue(activity.isFinishing());
        File assets = new File(activity.getFilesDir(), "stickers_asset");
        // Both served stickers hold the same bytes, so checking 2.webp against image shows the
        // unpacked data matches what the server sent.
        assertTrue(java.util.Arrays.equals(image, Files.readAllBytes(new File(assets, "cats/2.webp").toPath())));
        Bitmap icon = BitmapFactory.decodeFile(new File(assets, "cats/try/icon.png").getPath());
        assertEquals(96, icon.getWidth());
        assertEquals(96, icon.getHeight());
        // The downloaded and the decoded archive are removed.
        assertFalse(new File(assets, "cats.png").exists());
        assertFalse(new File(assets, "dccats.png").exists());
    }

    @Test
    public void errorStatusShowsCancelNotice() throws Exception {
        // "missing" has no folder, so /packs/missing returns 404 with no body.
        PreviewActivity activity = open("missing");
        activity.OnClickDownload(null);
        // Waits for an AlertDialog in particular, since the latest dialog may be null or another
        // kind while the download runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button only dismisses: the activity stays open, starts nothing, and leaves
        // neither the archive nor a pack folder behind.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(activity.getFilesDir(), "stickers_asset/missing.png").exists());
        assertFalse(new File(activity.getFilesDir(), "stickers_asset/missing").exists());
    }

    @Test
    public void nameLeavingFolderIsRejected() throws Exception {
        PreviewActivity activity = open("cats");
        // doInBackground is called straight on the test thread, so it runs synchronously; "../x"
        // would land in filesDir/x, which the last check looks for.
        StickerDownloadTask task = new StickerDownloadTask(activity, "../x", new ListOwner(activity));
        String result = task.doInBackground(base + "packs/cats");
        // The result doubles as the assertion message, so a failure shows the text actually
        // returned.
        assertTrue(result, result.startsWith("Invalid sticker name"));
        assertFalse(new File(activity.getFilesDir(), "x").exists());
    }

    @Test
    public void decodeAndUnzipRoundTrip() throws Exception {
        PreviewActivity activity = open("cats");
        // 3000 bytes span three 1024-byte blocks; the seed keeps them fixed. With the 12-byte key,
        // byte 1030 uses key byte (1030 % 1024) % 12 = 6, where an unbroken key would use 1030 %
        // 12 = 10.
        byte[] big = new byte[3000];
        new java.util.Random(7).nextBytes(big);
        File bad = new File(packs, "bad");
        bad.mkdirs();
        // Text bytes in the first sticker, so the pack must fail while being prepared.
        Files.write(new File(bad, "1.webp").toPath(), "not an image".getBytes());
        Files.write(new File(bad, "2.webp").toPath(), big);
        // Overwrites the served copy of cats/2.webp, not the app's, so the next archive carries
        // the 3000 random bytes.
        Files.write(new File(packs, "cats/2.webp").toPath(), big);
        File assets = new File(activity.getFilesDir(), "stickers_asset");
        assets.mkdirs();
        // A pack whose 1.webp is no image fails, and its folder is removed.
        Files.write(new File(assets, "cats.png").toPath(), server.archive(bad));
        // An inner class, so it is built through the activity; the expected "cats" folder matches
        // the archive name without ".png".
        PreviewActivity.PackPrepareTask failed = activity.new PackPrepareTask("cats.png");
        // "er" marks failure, while a success returns null, as checked below.
        assertEquals("er", failed.doInBackground());
        // onPostExecute is called by hand, and the folder of the failed pack is expected to be
        // gone afterwards.
        failed.onPostExecute("er");
        assertFalse(new File(assets, "cats").exists());

        // The stand-in's archive: the key restarts at each 1024-byte block of the 3000-byte sticker.
        Files.write(new File(assets, "cats.png").toPath(), server.archive(new File(packs, "cats")));
        assertNull(activity.new PackPrepareTask("cats.png").doInBackground());
        // 1.webp still holds the PNG and 2.webp the random bytes, so every block of both entries
        // was decoded.
        assertTrue(java.util.Arrays.equals(image, Files.readAllBytes(new File(assets, "cats/1.webp").toPath())));
        assertTrue(java.util.Arrays.equals(big, Files.readAllBytes(new File(assets, "cats/2.webp").toPath())));
        assertNotNull(BitmapFactory.decodeFile(new File(assets, "cats/try/icon.png").getPath()));
    }
}
