/*
 * Checks what back does on four screens. On the pack list it starts ExitActivity and finishes the
 * list. ExitActivity ignores back and finishes itself 1,500 ms later by the looper clock. The
 * preview and detail screens opened with a "fromNotifi" extra start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finish.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.sticker.core.ui.screen.model.StickerPack2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Back on each screen: the list says goodbye, screens opened from the promo return to the list. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @Test
    public void listBackOpensTheExitScreenWhichClosesItselfAfterASecondAndAHalf() throws Exception {
        // Referencing TestServer.server makes the TestServer class initialise before MainActivity
        // starts its fetch.
        TestServer.server.toString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fetch is answered here, not into a later test.
        TestServer.idleUntil(() -> !main.stickerPacks.isEmpty());
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        ShadowChoreographer.setPaused(true); // frames of the icon's animation would move the clock on
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        exit.onBackPressed();
        // Back does not close the exit screen; only its own timer does.
        assertFalse(exit.isFinishing());
        // Advances the main looper by exactly 1,500 ms, after which the exit screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void previewAndDetailOpenedFromThePromoReturnToTheList() throws Exception {
        // A pack built from JSON whose icon, cover and url point at the loopback address.
        StickerPack2 pack = new StickerPack2(new JSONObject().put("name", "cats").put("icon", "http://127.0.0.1/icons/cats.png")
                .put("cover", "http://127.0.0.1/covers/cats.png").put("url", "http://127.0.0.1/packs/cats"), "k", "s");
        // The "fromNotifi" extra is present with an empty value.
        Intent preview = new Intent().putExtra("data", pack).putExtra("fromNotifi", "");
        assertBackReturnsToTheList(Robolectric.buildActivity(PreviewActivity.class, preview).setup().get());
        Intent detail = new Intent().putExtra("itemId", "cats").putExtra("itemName", "cats").putExtra("fromNotifi", "");
        assertBackReturnsToTheList(Robolectric.buildActivity(StickerParkDetailActivity.class, detail).setup().get());
    }

    /**
     * Presses back, then checks that MainActivity was started with CLEAR_TOP, so an existing list
     * is reused, and that the screen itself finishes.
     */
    static void assertBackReturnsToTheList(Activity activity) {
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
