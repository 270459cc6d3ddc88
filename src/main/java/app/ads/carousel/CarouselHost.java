/*
 * Empty marker interface, implemented by CarouselAdapter and accepted by CarouselPageListener.
 */
package app.ads.carousel;

public interface CarouselHost {
}
