package codec;

/**
 * Stand-in for the ad SDK's string codec, which no registry serves. It decodes nothing: decode()
 * always fails, so ImageFilterHelper.createDrawable (which catches it) returns null.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static byte[] decode(String value) {
        throw new UnsupportedOperationException("StringCodec is not available");
    }
}
