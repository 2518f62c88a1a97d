package image.transform;

import imaging.ResourceTransformation;

import resources.ImageResource;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Returns the same resource whatever outWidth and outHeight are.
     */
    @Override
    public ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing, so this transformation adds no bytes to the cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //does nothing
    }
}
