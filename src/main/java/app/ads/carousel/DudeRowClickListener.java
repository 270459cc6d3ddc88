/*
 * Click handler for a whole carousel card; like the install button's handler, it opens the model's
 * url through CarouselAdapter.openUrl.
 */
package app.ads.carousel;

import android.view.View;

import com.zenrano.data.model.DudeModel;

public class DudeRowClickListener implements View.OnClickListener {
    public final CarouselAdapter carousel;
    public final DudeModel model;

    public DudeRowClickListener(CarouselAdapter carouselAdapter, DudeModel model) {
        this.carousel = carouselAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        CarouselAdapter.openUrl(this.carousel, this.model.url);
    }
}
