package app.image;

/** Reads the first bytes of an image to tell its type. */
public interface ImageHeaderReader {
    int readUnsignedShort();

    int readByte();

    long skip(long count);
}
