package d.d.b.d.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads SDK's own UnifiedNativeAd (its internal name l4): field a
 * answers the ad's texts as the SDK's remote interface does (a() headline, e() body, d() call to
 * action, i() price), c is its icon. Only a test makes one.
 */
public class l4 extends UnifiedNativeAd {
    public Assets a;
    public j2 c;
    public String store;
    public String advertiser;
    public Double starRating;

    public l4(Assets a, j2 c, String store, String advertiser, Double starRating) {
        this.a = a;
        this.c = c;
        this.store = store;
        this.advertiser = advertiser;
        this.starRating = starRating;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    /**
     * The ad's texts behind the SDK's remote interface.
     */
    public static class Assets {
        public String headline, body, callToAction, price;

        public Assets(String headline, String body, String callToAction, String price) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.price = price;
        }

        public String a() throws RemoteException {
            return headline;
        }

        public String e() throws RemoteException {
            return body;
        }

        public String d() throws RemoteException {
            return callToAction;
        }

        public String i() throws RemoteException {
            return price;
        }
    }
}
