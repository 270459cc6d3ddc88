package app.base.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a font read from the app's assets under the given name.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    public Typeface typeface;

    public CustomTypefaceSpan(Context context, String font) {
        // font is a path inside assets. createFromAsset throws when that asset does not exist.
        this.typeface = Typeface.createFromAsset(context.getAssets(), font);
    }

    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(this.typeface);
    }

    public void updateMeasureState(TextPaint paint) {
        // Setting the typeface in both draw and measure keeps line measurement in step with the
        // drawn glyphs.
        paint.setTypeface(this.typeface);
    }
}
