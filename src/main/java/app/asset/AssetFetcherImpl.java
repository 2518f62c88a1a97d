package app.asset;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens one asset file; kind 0 opens it as a stream. */
public final class AssetFetcherImpl implements AssetFetcher {
    public final AssetManager assetManager;
    public final String fileName;
    public final int kind;

    public AssetFetcherImpl(AssetManager assetManager, String fileName, int kind) {
        this.assetManager = assetManager;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public InputStream open() throws IOException {
        return assetManager.open(fileName);
    }
}
