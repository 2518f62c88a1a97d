package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

import app.asset.AssetFetcher;
import app.listener.RequestListener;

/**
 * Loads a resource either from the assets (through the listener that opens them) or from an
 * app resource turned into a uri for the delegate loader.
 */
public final class ResourceFetcher implements ResourceLoader {
    public final AssetManager assetManager;
    public final RequestListener assetOpener;
    public final Resources resources;
    public final ResourceLoader uriLoader;

    public ResourceFetcher(AssetManager assetManager, RequestListener assetOpener) {
        this.assetManager = assetManager;
        this.assetOpener = assetOpener;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceFetcher(Resources resources, ResourceLoader uriLoader) {
        this.assetManager = null;
        this.assetOpener = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    public AssetFetcher openAsset(String fileName) {
        return assetOpener.openAsset(assetManager, fileName);
    }
}
