/*
 * Pager adapter that turns each DudeModel into an inflated card showing its name and icon, where
 * both the card and its install button open the model's url. It keeps a list of live CardViews by
 * position, filled in instantiateItem and cleared in destroyItem, which CarouselPageListener reads
 * to scale and raise cards while paging. openUrl sets clickHandled on an AdClickActivity host,
 * fills in the url placeholders and launches an ACTION_VIEW intent from the adapter's context.
 */
package app.ads.carousel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.cylelor.lucu.kumpulan.wasticker.R;
import com.squareup.picasso.Picasso;

import com.zenrano.data.model.DudeModel;

import app.activity.AdClickActivity;
import app.adsconfig.AdConstants;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends PagerAdapter implements CarouselHost {
    public List<DudeModel> models;
    public List<CardView> cardViews;
    public float baseElevation;
    public Context context;


    public CarouselAdapter(Context context, List<DudeModel> models) {
        this.models = models;
        // One null slot per model lets instantiateItem and destroyItem set by position; with null
        // or empty models the list stays empty.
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
    public int getCount() {
        return models.size();
    }

    /**
     * Inflates the card of the model at position, wires its clicks and records it in cardViews.
     * The first card's elevation becomes the base that CarouselPageListener raises up to 8 times.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DudeModel model = models.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_owner_ad_card, container, false);
        CardView cardView = page.findViewById(R.id.owner_ad_card);
        ((TextView) page.findViewById(R.id.owner_ad_name)).setText(model.name);
        Picasso.get().load(model.icon).placeholder(R.drawable.ads_icon_bg).into((ImageView) page.findViewById(R.id.owner_ad_icon));
        cardView.setOnClickListener(new DudeRowClickListener(this, model));
        page.findViewById(R.id.owner_ad_install).setOnClickListener(new AdItemClickListener(this, model));
        // Taken from the first card whose elevation is nonzero; while it reads 0, each new card
        // tries again.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        // Leaves room for the listener's peak of base plus 7 times base; for example, base 2
        // allows elevations up to 16.
        cardView.setMaxCardElevation(baseElevation * 8);
        container.addView(page);
        cardViews.set(position, cardView);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardView return null, so the page listener skips cards that
        // are no longer attached.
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
        if (carousel.context instanceof AdClickActivity) {
            ((AdClickActivity) carousel.context).clickHandled = true;
        }
        // With url a?src={SOURCE}&type={ADS_TYPE}, the result is a?src=1&type= followed by
        // AdConstants.adsType; replace changes every occurrence.
        String appendUrl = url.replace("{SOURCE}", "" + SOURCE_MORE);
        appendUrl = appendUrl.replace("{ADS_TYPE}", AdConstants.adsType);
        carousel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appendUrl)));
    }
}
