/*
 * Checks the games screen: each test places games straight on the Application's appData, then
 * starts AllGameActivity and lays its grid out by hand. The grid adapter holds one more item than
 * there are games, at position 0, which spans every column; games follow from position 1. A tap on
 * a game passes through the ad flow and starts GamePlayActivity with the game's url, title,
 * rotation and icon. The loading widget is checked in its loading, network error, retry and empty
 * states, and the column count is checked at two screen widths.
 */
package app.findmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelor.lucu.kumpulan.wasticker.AllGameActivity;
import com.cylelor.lucu.kumpulan.wasticker.R;
import com.zenrano.ui.screen.GamePlayActivity;
import com.zenrano.ui.widget.LoadingWidget;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.allgame.GamePlayClick;
import app.core.ActivityHelper;
import app.data.model.AppData;
import app.gamecategory.model.GameCategory;

/** The games screen: grid of the loaded games, a tap through the ad flow, the game, the widget. */
@RunWith(RobolectricTestRunner.class)
public class GamesScreenTest {

    /**
     * Builds a game whose icon and play urls derive from its title on a .invalid host, which never
     * resolves; rotate 1 asks for landscape.
     */
    static GameCategory game(String title, int rotate) {
        GameCategory g = new GameCategory();
        g.title = title;
        g.icon = "http://games.invalid/" + title + ".png";
        g.playUrl = "http://games.invalid/play/" + title;
        g.rotate = rotate;
        return g;
    }

    /** Starts the games screen with these games on the Application (null: none loaded). */
    static AllGameActivity start(GameCategory... games) {
        // appData is cleared first so games from an earlier start are not reused.
        ActivityHelper app = (ActivityHelper) RuntimeEnvironment.getApplication();
        app.appData = null;
        if (games != null) {
            app.appData = new AppData();
            // An ArrayList copy rather than Arrays.asList, whose list cannot shrink, because a
            // test later clears this list.
            app.appData.games = new ArrayList<>(Arrays.asList(games));
        }
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        // Lets posted work, such as filling the adapter, run before the grid is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.gameFragment.recyclerView;
        // Measures and lays out the grid at 1080 by 1920 pixels so view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void gridTapOpensTheGame() {
        AllGameActivity activity = start(game("Tower", 1), game("Snake", 0));
        RecyclerView grid = activity.gameFragment.recyclerView;
        // Two games give three items: the full-width item at 0 and the games at 1 and 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tower", ((TextView) row.findViewById(R.id.myTextViewCategory)).getText().toString());
        assertEquals("Snake", ((TextView) grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.myTextViewCategory)).getText().toString());

        // No ad is configured: the ad flow reports at once and the game opens
        row.performClick();
        // The tap goes through the helper with a GamePlayClick as its result callback; since no ad
        // is configured, the report comes at once and the game is already started.
        assertTrue(activity.helper.resultCallback instanceof GamePlayClick);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://games.invalid/play/Tower", intent.getStringExtra("url_home"));
        assertEquals("Tower", intent.getStringExtra("title"));
        // Rotation 1 is passed on, and GamePlayActivity turns it into a landscape request.
        assertEquals(1, intent.getIntExtra("rotate", 0));
        assertEquals("http://games.invalid/Tower.png", intent.getStringExtra("icon"));

        // Built from the very intent the tap started, so the WebView's url, the action bar title
        // and the orientation all come from its extras.
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        assertEquals("http://games.invalid/play/Tower", shadowOf(play.webView).getLastLoadedUrl());
        assertEquals("Tower", play.getSupportActionBar().getTitle().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
    }

    @Test
    public void loadingWidgetStates() {
        // No games loaded: the request cannot be made here, so the loading state stays
        FindMoreFragment fragment = start((GameCategory[]) null).gameFragment;
        LoadingWidget widget = fragment.loadingWidget;
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(View.VISIBLE, widget.loadingLayout.getVisibility());
        assertEquals(View.GONE, widget.connectionLostLayout.getVisibility());
        assertEquals("Loading…", widget.loadingText.getText().toString());

        // Games loaded, then a failed request: the network error with retry, in the dark colours
        fragment = start(game("Tower", 0)).gameFragment;
        widget = fragment.loadingWidget;
        assertEquals(View.GONE, widget.getVisibility());
        // Shows the network error in place of the grid, with retry, even though games are loaded.
        fragment.showNetworkError();
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(View.GONE, widget.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, widget.connectionLostLayout.getVisibility());
        assertEquals(fragment.getString(R.string.check_network_connection), widget.errorMessageText.getText().toString());
        // The error text uses md_grey_200, a light grey.
        assertEquals(ContextCompat.getColor(fragment.getActivity(), R.color.md_grey_200),
                widget.errorMessageText.getCurrentTextColor());
        // Retry reloads: the loading state shows again
        widget.retryText.performClick();
        // Retry starts a reload, sets loading and switches the widget back to its loading layout.
        assertTrue(fragment.loading);
        assertEquals(View.VISIBLE, widget.loadingLayout.getVisibility());
        assertEquals(View.GONE, widget.connectionLostLayout.getVisibility());

        // An empty list: the empty message
        ((ActivityHelper) RuntimeEnvironment.getApplication()).appData.games.clear();
        fragment.updateList();
        assertEquals(0, fragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, widget.connectionLostLayout.getVisibility());
        assertEquals(fragment.getString(R.string.empty_list), widget.errorMessageText.getText().toString());
    }

    /**
     * Checks the column count and that position 0 spans all columns while a game takes one.
     */
    static void assertSpans(int columns) {
        FindMoreFragment fragment = start(game("A", 0), game("B", 0)).gameFragment;
        GridLayoutManager grid = fragment.layoutManager;
        assertEquals(columns, grid.getSpanCount());
        assertEquals(columns, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    /**
     * A 320 dp screen is treated as 360 dp, so there are 3 columns rather than 320 / 120 = 2.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void narrowScreenCountsAs360dp() {
        // 360 / 120 (grid_more_width)
        assertSpans(3);
    }

    /**
     * At 600 dp wide, 600 / 120 = 5 columns.
     */
    @Test
    @Config(qualifiers = "w600dp-h960dp-xhdpi")
    public void columnsFollowScreenWidth() {
        assertSpans(5);
    }
}
