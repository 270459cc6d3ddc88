package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.ActivityHelper;

/**
 * Base of the app's screens: keeps the context and the ad helper, and tells the application
 * which activity is current.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context;
    public ActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        app.core.ActivityHelper application = (app.core.ActivityHelper) getApplication();
        // Set again in onResume, so after returning to an earlier screen it points at the visible
        // one. Nothing here clears it.
        application.activity = this;
        // A new helper per screen, all sharing the application's one adManager.
        helper = new ActivityHelper(application.adManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((app.core.ActivityHelper) getApplication()).activity = this;
    }

    public void setToolbarTitle(String title) {
        // Needs an action bar, from the theme or set by the screen; otherwise
        // getSupportActionBar() is null.
        getSupportActionBar().setTitle(title);
    }
}
