package span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Shows a small icon in place of one character of a text, centred on the text line.
 */
public class IconSpan extends ImageSpan {
    // Default icon edge, in dp.
    public static final int defaultSize = 16;

    public IconSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_CENTER);
    }
}
