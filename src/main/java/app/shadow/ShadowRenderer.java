/*
 * Sets up the path and paints for drawing shadows. These are a translucent black ambient paint, a
 * fully transparent clear paint, and a filled blur paint that the spot paint copies. The static
 * color arrays start zeroed and match their stop arrays in length: three colors with three stops,
 * four with four.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public final int ambientAlpha;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public final int clearAlpha;
    public final Paint clearPaint;
    public static final int[] quadColors;
    public static final float[] quadStops;
    public final Path path;
    public final Paint spotPaint;
    public final int spotAlpha;
    public static final int[] triColors;
    public static final float[] triStops;

    static {
        int[] iArr;
        iArr = new int[3];
        triColors = iArr;
        triStops = new float[]{0.0f, 0.5f, 1.0f};
        iArr = new int[4];
        quadColors = iArr;
        quadStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowRenderer() {
        this.path = new Path();
        Paint paint = new Paint();
        this.clearPaint = paint;
        this.ambientPaint = new Paint();
        // setAlphaComponent keeps the RGB of opaque black (-16777216 is 0xFF000000) and swaps in
        // the alpha: 68 gives 0x44000000, 20 gives 0x14000000, and 0 gives fully transparent
        // black.
        this.ambientAlpha = ColorUtils.setAlphaComponent(-16777216, 68);
        this.spotAlpha = ColorUtils.setAlphaComponent(-16777216, 20);
        this.clearAlpha = ColorUtils.setAlphaComponent(-16777216, 0);
        this.ambientPaint.setColor(this.ambientAlpha);
        paint.setColor(0);
        Paint paint2 = new Paint(4);
        this.blurPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // The copy constructor takes blurPaint's current settings, so spotPaint also fills. Later
        // changes to one paint don't affect the other.
        this.spotPaint = new Paint(paint2);
    }
}
