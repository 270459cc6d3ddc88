/*
 * Checks the pack list screen. TestServer.answerEachFetch fixes each reply, and every failed or
 * incomplete reply leaves the list empty and shows a notice whose buttons either retry or exit.
 * Folders under files/stickers_asset decide whether a row reads "Installed" or "Get". Tapping a
 * row opens the detail screen for an installed pack and the preview for the others. The
 * DELETE_PACK, DOWNLOADED and ADDED_TO_WHATAPP broadcasts update a row's state, and the receiver
 * is registered only while the activity lives.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.ConfigHolder;
import app.sticker.core.ui.screen.model.StickerPack2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pack list's failure branches, the installed rule, row taps and the broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    @After
    public void realService() {
        // Sets ConfigHolder.remoteService back to null after each test, so a reply arranged here
        // does not carry into the next test.
        ConfigHolder.remoteService = null;
    }

    /**
     * Shapes a reply like the server's: a map whose "data" is Base64 of the UTF-8 JSON, the
     * encoding AppUtils.decodeReply reverses.
     */
    static Object data(String json) {
        return Collections.singletonMap("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void failedOrIncompleteRepliesShowTheNoticeWhoseButtonsRetryOrExit() throws Exception {
        // In order: a network error, a null reply, a reply without "data", and data missing "ads",
        // missing "data_apps", with "data_apps" lacking "lists", and with an empty "lists"; each
        // must end in the notice.
        Object[] replies = {RetrofitError.networkError("x", new IOException("down")), null, Collections.emptyMap(),
                data("{\"data_apps\": {\"lists\": []}}"), data("{\"ads\": {}}"), data("{\"ads\": {}, \"data_apps\": {}}"),
                data("{\"ads\": {}, \"data_apps\": {\"lists\": []}}")};
        MainActivity main = null;
        for (Object reply : replies) {
            TestServer.answerEachFetch(reply);
            main = start();
            // Each failure shows the notice, hides the progress dialog and leaves the list empty.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(main.progressDialog.isShowing());
            assertTrue(main.stickerPacks.isEmpty());
        }
        // With a full reply in place, the positive button retries; the retry loads two packs and
        // the progress dialog ends hidden.
        TestServer.reply = TestServer.served();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, TestServer.fetches);
        assertEquals(2, main.stickerPacks.size());
        assertFalse(main.progressDialog.isShowing());
        // A null reply makes this fetch fail again, so the notice returns, and its negative button
        // finishes the list.
        TestServer.reply = null;
        main.packLoader.fetchAds();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void installedPacksOpenTheirDetailOthersThePreviewAndBroadcastsUpdateRows() throws Exception {
        // Both packs have a 1.webp, but only cats also has a try folder, and only cats reads
        // "Installed".
        File cats = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/cats");
        cats.mkdirs();
        new File(cats, "1.webp").createNewFile();
        new File(cats, "try").mkdir();
        File dogs = new File(cats.getParentFile(), "dogs");
        dogs.mkdirs();
        new File(dogs, "1.webp").createNewFile();
        TestServer.answerEachFetch(TestServer.served());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until both rows are laid out, since the fetch's reply arrives through the looper.
        TestServer.idleUntil(() -> main.recyclerView.getChildCount() == 2);
        assertEquals("Installed", state(main, 0));
        assertEquals("Get", state(main, 1));

        main.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cats", detail.getStringExtra("itemId"));
        assertEquals("cats", detail.getStringExtra("itemName"));
        // The detail screen gets the pack id and name plus the publisher from the server's reply
        // as "company".
        assertEquals(TestServer.server.publisher, detail.getStringExtra("company"));
        main.recyclerView.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("dogs", ((StickerPack2) preview.getSerializableExtra("data")).name);

        // Deleting cats turns row 0 to "Get" and downloading dogs turns row 1 to "Installed"; the
        // wait covers the broadcasts' delivery on the looper.
        main.sendBroadcast(new Intent("DELETE_PACK").putExtra("data", "cats"));
        main.sendBroadcast(new Intent("DOWNLOADED").putExtra("data", "dogs"));
        TestServer.idleUntil(() -> "Get".equals(state(main, 0)));
        assertEquals("Get", state(main, 0));
        assertEquals("Installed", state(main, 1));
        // Adding cats to WhatsApp marks row 0 "Installed" again.
        main.sendBroadcast(new Intent("ADDED_TO_WHATAPP").putExtra("data", "cats"));
        TestServer.idleUntil(() -> "Installed".equals(state(main, 0)));
        assertEquals("Installed", state(main, 0));

        // packReceiver is registered for DELETE_PACK while the activity lives and unregistered
        // when it is destroyed.
        assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(new Intent("DELETE_PACK")).contains(main.packReceiver));
        controller.destroy();
        assertFalse(shadowOf(main.getApplication()).getReceiversForIntent(new Intent("DELETE_PACK")).contains(main.packReceiver));
    }

    /**
     * Presses a button of the latest dialog and runs what it queued on the main looper.
     */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the state label, "Installed" or "Get", of the row at that child position.
     */
    static String state(MainActivity main, int row) {
        return ((TextView) main.recyclerView.getChildAt(row).findViewById(R.id.pack_state)).getText().toString();
    }
}
