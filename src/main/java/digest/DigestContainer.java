package digest;

import java.security.MessageDigest;

/** A pooled message digest, reused for the cache keys of loaded images. */
public final class DigestContainer {

    public final MessageDigest messageDigest;

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
