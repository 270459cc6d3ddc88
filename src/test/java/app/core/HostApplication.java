package app.core;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric (robolectric.properties names it): Android creates the
 * manifest's providers before the application, Robolectric only on first use, so Picasso's
 * provider is created here, then the app's own Application runs as it is.
 */
public class HostApplication extends ActivityHelper {
    @Override
    public void onCreate() {
        // This must run before super.onCreate, whose startup may already use Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
