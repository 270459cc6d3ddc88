package app.ads.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.zenrano.data.model.DudeModel;

import app.activity.AdClickActivity;
import app.adsconfig.AdConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for ad cards; cardViews keeps one slot per model, indexed by page position.
 */
public class CarouselAdapter extends c.d0.a.a implements CarouselHost {
    public List<DudeModel> models;
    public List<CardView> cardViews;
    public float baseElevation;
    public Context context;


    public CarouselAdapter(Context context, List<DudeModel> models) {
        this.models = models;
        // One null slot per model lets set and get work by position. A null or empty model list
        // gives an empty list.
        cardViews = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                cardViews.add(null);
            }
        }
        this.context = context;
    }

    public CardView getCardView(int index) {
        return cardViews.get(index);
    }

    @Override
    public int a() {
        // Throws if models is null, although the constructor accepts null.
        return models.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot stops page listeners from scaling a card that has been removed.
        cardViews.set(position, null);
    }

    /**
     * Opens the url after filling in its source and ads type placeholders.
     *
     * @param carousel adapter whose context opens the url
     * @param url      url with placeholders
     */
    public static void openUrl(CarouselAdapter carousel, String url) {
        final int SOURCE_MORE = 1;
        // The flag is set before the url opens, so the activity already sees the click as handled.
        if (carousel.context instanceof AdClickActivity) {
            ((AdClickActivity) carousel.context).clickHandled = true;
        }
        String appendUrl = url.replace("{SOURCE}", "" + SOURCE_MORE);
        appendUrl = appendUrl.replace("{ADS_TYPE}", AdConstants.adsType);
        c.s.b.a.p0.a.a(carousel.context, appendUrl);
    }
}
