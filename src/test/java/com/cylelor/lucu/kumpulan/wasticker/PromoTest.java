/*
 * Tests the promo path: a fetched config with my_noty 1 schedules an alarm whose PendingIntent
 * opens NotificationActivity, which then leads to PreviewActivity, or to the detail screen for an
 * installed pack. It uses TestServer's shared server, changing its myNoty and duration fields, and
 * answers fetches through ConfigHolder.remoteService. reset puts both back after each test, since
 * the server is static and shared across the whole run.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.download.ConfigHolder;
import app.sticker.core.ui.screen.model.StickerPack2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promo: the alarm that my_noty 1 sets, and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /** Frames stop advancing the clock: the promo's icon animation restarts itself forever. */
    @Before
    public void stillFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void reset() {
        // Clearing the hook and myNoty keeps later tests in the run from getting canned answers or
        // scheduling alarms.
        ConfigHolder.remoteService = null;
        TestServer.server.myNoty = 0;
    }

    @Test
    public void myNotyOneSetsTheAlarmWhosePromoOpensAPack() throws Exception {
        // With the default myNoty 0, starting MainActivity must schedule no alarm.
        TestServer.answerEachFetch(TestServer.served());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        // served() reads the server's fields when called, so the answer is rebuilt after changing
        // them; answerEachFetch also sets fetches back to 0.
        TestServer.server.myNoty = 1;
        TestServer.server.duration = 5;
        long now = System.currentTimeMillis();
        TestServer.answerEachFetch(TestServer.served());
        // The hooked service calls back at once on this thread, so the alarm is already set when
        // fetchAds returns.
        main.packLoader.fetchAds();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // duration 5 means 5 × 60000 = 300000 ms after now; the 1 s margin covers the time between
        // taking now and scheduling.
        assertTrue(Math.abs(alarm.triggerAtTime - now - 5 * 60000) < 1000);
        // The intent saved inside the alarm's PendingIntent, used below to start the promo as the
        // alarm would.
        Intent open = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());

        NotificationActivity promo = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        // The promo may pick either served pack, so the checks below read the name from
        // currentPack.
        assertTrue(Arrays.asList("cats", "dogs").contains(promo.currentPack.name));
        assertEquals("New Sticker\n" + promo.currentPack.name, ((TextView) promo.findViewById(R.id.title)).getText().toString());
        promo.OnClickOpen(null);
        Intent preview = shadowOf(promo).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(promo.currentPack.name, ((StickerPack2) preview.getSerializableExtra("data")).name);
        assertTrue(preview.hasExtra("fromNotifi") && promo.isFinishing());

        // A new promo, since the last one finished; setting installed by hand switches the target
        // to the detail screen.
        promo = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        promo.currentPack.installed = true;
        promo.OnClickOpen(null);
        Intent detail = shadowOf(promo).getNextStartedActivity();
        assertEquals(StickerParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(promo.currentPack.name, detail.getStringExtra("itemId"));
        assertTrue(detail.hasExtra("fromNotifi") && promo.isFinishing());
        promo = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        promo.OnClickClose(null);
        assertTrue(promo.isFinishing());
    }

    @Test
    public void withoutStoredPacksThePromoClosesAtOnce() {
        // Started with no extras, the promo is expected to finish during setup when it has no pack
        // to show.
        assertTrue(Robolectric.buildActivity(NotificationActivity.class).setup().get().isFinishing());
    }
}
