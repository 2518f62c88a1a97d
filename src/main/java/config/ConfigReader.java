package config;

/** Names of stored settings, and small string checks. */
public final class ConfigReader {

    private ConfigReader() {
    }

    /** The stored-settings key of a setting name. */
    public static String read(String name) {
        return name;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
