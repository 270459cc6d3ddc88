/*
 * Tests the app's start: SplashActivity hands off to MainActivity after a delay, and MainActivity
 * lists the two packs from TestServer's shared server, each row's icon loaded over HTTP. The test
 * drives the main looper's clock by hand for the splash delay, the fetch callbacks and the delayed
 * image delivery.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, then the list of the packs the stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheListOfServedPacks() throws Exception {
        // Reading TestServer.server here starts the server and sets the base URL before any
        // activity reads it.
        String base = TestServer.server.baseUrl;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Moves the looper clock 3 s ahead, past the splash delay, so the hand-off runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Started with the splash's own intent, as the real hand-off does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for both the data (cats, dogs) and the two laid-out rows, since rows appear only
        // after the adapter binds them.
        TestServer.idleUntil(() -> main.stickerPacks.size() == 2 && main.recyclerView.getChildCount() == 2);
        assertEquals(2, main.recyclerView.getChildCount());
        // Row 1 is "dogs" because the server sorts the pack folders, so cats comes first.
        TextView name = main.recyclerView.getChildAt(1).findViewById(R.id.pack_name);
        assertEquals("dogs", name.getText().toString());
        assertEquals(base + "icons/dogs.png", main.stickerPacks.get(1).iconUrl);
        assertFalse(main.progressDialog.isShowing());

        // The row's icon is the served 64x48 image, not the placeholder: Picasso delivers it after a delay on the clock.
        ImageView icon = main.recyclerView.getChildAt(1).findViewById(R.id.pack_icon);
        // The sleep lets the HTTP thread work and idleFor moves the clock so delayed posts run;
        // height 48 tells the served image from the placeholder.
        long end = System.currentTimeMillis() + 10000;
        while (!(icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight() == 48)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());
    }
}
