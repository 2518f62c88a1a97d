/*
 * Concrete drawable resource that reports the drawable's own runtime class and an estimated byte
 * size; recycle is a no-op.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableSizeResource extends DrawableResource {
    public DrawableSizeResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class getResourceClass() {
        return this.drawable.getClass();
    }

    /** Estimated size in bytes, assuming 4 bytes per pixel. */
    @Override
    public final int getSize() {
        // Example: a drawable 100 wide and 50 high gives 100*50*4 = 20000. A drawable with no
        // intrinsic size reports -1, so the product can be zero or negative, and Math.max then
        // returns 1.
        int intrinsicHeight = this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth() * 4;
        return Math.max(1, intrinsicHeight);
    }

    @Override
    public final void recycle() {
    }
}
