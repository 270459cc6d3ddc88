package app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cylelor.lucu.kumpulan.wasticker.R;
import com.zenrano.data.model.DudeModel;

import app.ads.carousel.CarouselAdapter;
import app.ads.carousel.CarouselPageListener;
import app.ads.model.DudeResponse;
import app.ads.owner.OwnerAdHelper;
import app.core.ActivityHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner-ad screen: a carousel of the stored owner apps that are not installed. Leaving it
 * clears adShowing and reports to the application's pendingCallback.
 */
public class AdClickActivity extends AppCompatActivity {
    /**
     * Set when a card opened its app's url; coming back to the screen then closes it.
     */
    public boolean clickHandled;
    public ActivityHelper application;
    public ViewPager pager;
    public CarouselAdapter adapter;
    public CarouselPageListener pageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_click);
        // The cast throws ClassCastException unless the application class is
        // app.core.ActivityHelper.
        application = (ActivityHelper) getApplication();
        // Apps are left out as InterstitialAdManager does: when the installed list names them.
        List<DudeModel> apps = new ArrayList<>();
        DudeResponse response = AppUtils.loadDudeResponse(this);
        String installedApks = OwnerAdHelper.getInstalledApps(this);
        // With no stored response, or one without models, the carousel starts empty.
        if (response != null && response.models != null) {
            for (DudeModel item : response.models) {
                // installedApks is a comma-joined string and contains() matches substrings. A name
                // like "com.a" also matches an installed "com.ab,".
                if (!installedApks.contains(item.g)) {
                    apps.add(item);
                }
            }
        }
        pager = findViewById(R.id.owner_ad_pager);
        adapter = new CarouselAdapter(this, apps);
        pager.setAdapter(adapter);
        pageListener = new CarouselPageListener(pager, adapter);
        pageListener.setActive(true);
        findViewById(R.id.owner_ad_close).setOnClickListener(v -> finish());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs on coming back from another activity, such as the one a card opened. A
        // handled click then closes this screen instead of showing it again.
        if (clickHandled) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit passes through finish(): the close button, back press and onRestart. Each
        // call clears adShowing and reports true, even when no card was tapped.
        super.finish();
        application.adShowing = false;
        if (application.pendingCallback != null) {
            application.pendingCallback.onResult(true);
        }
    }
}
