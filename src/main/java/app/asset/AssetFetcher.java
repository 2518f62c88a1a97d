package app.asset;

import java.io.IOException;
import java.io.InputStream;

/** Gives the data of one asset file. */
public interface AssetFetcher {
    InputStream open() throws IOException;
}
