/*
 * Static pass-through wrappers over framework graphics calls. They read a Color's red, green and
 * blue channels by component index, fetch the sRGB color space, set a configuration's color mode,
 * and clip a rectangle out of a canvas.
 */
package app.graphics.util;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public abstract class GraphicsCompat {
    public static float getRed(Color color) {
        // In an RGB color model, component 0 is red, 1 is green and 2 is blue, which the two
        // getters below also use.
        return color.getComponent(0);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void clipOutRectCompat(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
