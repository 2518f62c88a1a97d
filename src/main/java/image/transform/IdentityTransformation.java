/*
 * Glide Transformation that returns each resource unchanged and adds no bytes to the disk cache
 * key, so results are cached as if untransformed. INSTANCE is the single shared object.
 */
package image.transform;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The requested width and height are ignored; the input resource is returned as is.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //does nothing
    }
}
