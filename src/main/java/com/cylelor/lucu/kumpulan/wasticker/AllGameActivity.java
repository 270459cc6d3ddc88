/*
 * Shows a games list in a FindMoreFragment and launches GamePlayActivity for the game the user
 * picks. onCreate configures the fragment through an arguments bundle and a GameItemListener
 * callback, then adds it into R.id.content. openGamePlay and getHelper are static and take the
 * activity explicitly. openGamePlay copies a GameCategory's play URL, title, rotate flag and icon
 * into the launch intent.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.ads.helper.ActivityHelper;
import app.findmore.FindMoreFragment;
import app.gamecategory.model.GameCategory;
import app.base.BaseActivity;
import app.sticker.core.ui.screen.GameItemListener;

import androidx.fragment.app.FragmentTransaction;

import com.zenrano.ui.screen.GamePlayActivity;

public class AllGameActivity extends BaseActivity {
    /**
     * Keeps the fragment added in onCreate reachable from the activity after the transaction.
     */
    public FindMoreFragment gameFragment;

    public static void openGamePlay(final AllGameActivity activity, GameCategory game) {
        final Intent intent = new Intent(activity, GamePlayActivity.class);
        intent.putExtra("url_home", game.playUrl);
        intent.putExtra("title", game.title);
        intent.putExtra("rotate", game.rotate);
        intent.putExtra("icon", game.icon);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_all_game);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final FindMoreFragment fragment = new FindMoreFragment();
        final Bundle args = new Bundle();
        // The fragment reads these keys: the row layout to inflate, the icon used by default, and
        // a theme flag.
        args.putInt("KEY_ITEM_ID", R.layout.item_game);
        args.putInt("KEY_DEFAULT_ICON", R.drawable.ic_game_icon);
        args.putBoolean("KEY_THEME", true);
        fragment.setArguments(args);
        fragment.callback=new GameItemListener(this);
        this.gameFragment = fragment;
        // Add the games fragment with a fade transition
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, this.gameFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commitAllowingStateLoss lets the add go through even after the state has been saved,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow acts like Back, then the item still goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessor for the helper inherited from BaseActivity.
     */
    public static ActivityHelper getHelper(AllGameActivity activity) {
        return activity.helper;
    }
}
