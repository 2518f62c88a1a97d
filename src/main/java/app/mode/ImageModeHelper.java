package app.mode;

/**
 * Helper for the app's small enums that are kept as ints: an entry's value is its ordinal + 1, so
 * 0 stays free for "none".
 */
public final class ImageModeHelper {

    private ImageModeHelper() {
    }

    /** The values of an enum with {@code count} entries: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an entry value. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("no entry");
        }
        return value - 1;
    }
}
