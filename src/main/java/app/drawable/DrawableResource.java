/*
 * Wraps a non-null Drawable as a Glide Resource. Subclasses supply the size, the resource class
 * and recycling. This base class hands out copies through the drawable's ConstantState and
 * prepares bitmaps for drawing in initialize.
 */
package app.drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource implements Resource, Initializable {
    /**
     * Set once in the constructor and never replaced. When the drawable has no ConstantState,
     * get() returns this same instance, so every caller then shares one mutable Drawable.
     */
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    /** Returns a fresh copy of the drawable when it can be cloned, otherwise the shared instance. */
    @Override
    public final Object get() {
        // newDrawable() builds a separate Drawable over the same constant state. Bounds or alpha
        // that one caller sets then stay off the other copies.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    /** Prepares the underlying bitmap for drawing. */
    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        // Only BitmapDrawable and GifDrawable are handled; for any other drawable type initialize
        // does nothing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
