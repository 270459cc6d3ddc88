/*
 * Click handler for a carousel card's install button: it opens the bound model's url through
 * CarouselAdapter.openUrl using the adapter's context.
 */
package app.ads.carousel;

import android.view.View;

import com.zenrano.data.model.DudeModel;

public class AdItemClickListener implements View.OnClickListener {
    public final CarouselAdapter carousel;
    public final DudeModel model;

    public AdItemClickListener(CarouselAdapter carouselAdapter, DudeModel model) {
        this.carousel = carouselAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        CarouselAdapter.openUrl(this.carousel, this.model.url);
    }
}
