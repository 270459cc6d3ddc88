/*
 * Animates carousel cards while the pager scrolls: the outgoing card's elevation falls from 8
 * times the adapter's base toward the base while the incoming card rises, and when scaled is on
 * their scales cross between 1.1 and 1. setActive switches that scaling and animates the current
 * card to 1.1 or back to 1. Cards are fetched by position from a CarouselAdapter, so the host
 * passed in must be that adapter.
 */
package app.ads.carousel;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class CarouselPageListener implements ViewPager.OnPageChangeListener {
    public float lastOffset;
    public ViewPager pager;
    public CarouselHost adapter;
    public boolean scaled;

    public CarouselPageListener(ViewPager pager, CarouselHost carouselHost) {
        this.pager = pager;
        // Registers itself with the pager.
        pager.addOnPageChangeListener(this);

        this.adapter = carouselHost;

    }

    public void setActive(boolean active) {
        // Only a change of state animates; passing the current value again just reassigns scaled.
        if (scaled && !active) {
            FrameLayout cardView = ((CarouselAdapter) adapter).getCardView(pager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1f);
                cardView.animate().scaleX(1f);
            }
        } else if (!scaled && active) {
            FrameLayout cardView = ((CarouselAdapter) adapter).getCardView(pager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        scaled = active;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = ((CarouselAdapter) adapter).baseElevation;
        // A drop in offset since the last callback means paging toward the lower index, so current
        // and next swap and the offset is mirrored; for example, position 2 with offset 0.3 after
        // 0.5 gives current 3, next 2 and realOffset 0.7.
        boolean scrolledLeft = lastOffset > positionOffset;
        int realCurrentposition;
        int nextposition;
        float realOffset;
        if (scrolledLeft) {
            realCurrentposition = position + 1;
            nextposition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextposition = position + 1;
            realCurrentposition = position;
            realOffset = positionOffset;
        }

        // On the last page position+1 is past the end, so nothing is adjusted.
        if (nextposition > ((CarouselAdapter) adapter).getCount() - 1
                || realCurrentposition > ((CarouselAdapter) adapter).getCount() - 1) {
            return;
        }

        CardView currentCard = ((CarouselAdapter) adapter).getCardView(realCurrentposition);

        if (currentCard != null) {
            if (scaled) {
                float scale = (float) (1 + 0.1 * (1 - realOffset));
                currentCard.setScaleX(scale);
                currentCard.setScaleY(scale);
            }
            // realOffset 0 gives 8 times base and 1 gives base; with base 2 and realOffset 0.25
            // this is 2+14*0.75=12.5, and the scale above is 1.075.
            currentCard.setCardElevation((base + 7f * base * (1 - realOffset)));
        }

        CardView nextCard = ((CarouselAdapter) adapter).getCardView(nextposition);

        if (nextCard != null) {
            if (scaled) {
                float scale = (float) (1 + 0.1 * (realOffset));
                nextCard.setScaleX(scale);
                nextCard.setScaleY(scale);
            }
            nextCard.setCardElevation((base + 7f * base * (realOffset)));
        }

        lastOffset = positionOffset;
    }
}
