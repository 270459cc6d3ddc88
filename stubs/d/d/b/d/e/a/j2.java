package d.d.b.d.e.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad image (its internal name j2): b is the
 * image's drawable.
 */
public class j2 {
    public Drawable b;

    public j2(Drawable b) {
        this.b = b;
    }
}
