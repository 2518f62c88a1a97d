package app.listener;

import android.content.res.AssetManager;

import app.asset.AssetFetcher;

/** Opens an asset file for loading. */
public interface RequestListener {
    AssetFetcher openAsset(AssetManager assetManager, String fileName);
}
