/*
 * Renders a square ARGB bitmap shaped by an outline drawable, optionally filled with a design
 * image clipped to that outline. The outline is drawn first. The design is then composited with
 * SRC_IN, so it shows only where the outline left opaque pixels. NONE keeps only the outline.
 * RESOURCE_ORIG draws the design drawable fitted to the bounds. RESOURCE_SCALE decodes a bitmap
 * resource and stretches it to size.
 */
package com.q71.q71camera.q71_lib_pkg.q71shapetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class Q71ShapeTools {
    public enum DESIGN_MODE {
        NONE,
        RESOURCE_ORIG,
        RESOURCE_SCALE
    }

    public static Bitmap createShapedBitmap(Context context, Integer shapeOutlineResId, DESIGN_MODE mode, Integer shapeDesignResId, Drawable targetDrawable, int size) {
        // A null outline id returns null instead of a blank bitmap.
        if (shapeOutlineResId == null) {return null;}

        // This call is outside the try, so a size of zero or less makes createBitmap throw to the
        // caller.
        Bitmap dest = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        try {
            Drawable shapeDrawable = ContextCompat.getDrawable(context, shapeOutlineResId);
            // Below API 21 the drawable is wrapped and mutated through DrawableCompat, so its
            // state is not shared with other users of the resource.
            if (Build.VERSION.SDK_INT < 21) {
                shapeDrawable = DrawableCompat.wrap(shapeDrawable).mutate();
            }

            Canvas canvas = new Canvas(dest);
            shapeDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            shapeDrawable.draw(canvas);

            // A null mode passes this check, but the switch then throws, and the catch leaves only
            // the outline.
            if (mode != DESIGN_MODE.NONE) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                switch (mode) {
                    case RESOURCE_ORIG:
                        Bitmap bitmapDesign = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        Drawable designDrawable = ContextCompat.getDrawable(context, shapeDesignResId);
                        if (Build.VERSION.SDK_INT < 21) {
                            designDrawable = DrawableCompat.wrap(designDrawable).mutate();
                        }
                        Canvas canvasDesign = new Canvas(bitmapDesign);
                        designDrawable.setBounds(0, 0, canvasDesign.getWidth(), canvasDesign.getHeight());
                        designDrawable.draw(canvasDesign);
                        canvas.drawBitmap(bitmapDesign, 0, 0, paint);
                        break;
                    // Scaling with filter false stretches the decoded bitmap without smoothing, so
                    // pixels stay hard-edged.
                    case RESOURCE_SCALE:
                    default:
                        canvas.drawBitmap(
                                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), shapeDesignResId), size, size, false),
                                0,
                                0,
                                paint
                        );
                        break;
                }

                paint.setXfermode(null);
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource, is only printed, and dest is still returned
            // with whatever was drawn.
            e.printStackTrace();
        }
        return dest;
    }
}
