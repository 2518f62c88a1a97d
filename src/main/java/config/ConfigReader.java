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

    /** Result of the last pay-page call, in the "key={value};..." form. */
    public static String lastSync;

    /** The result of a pay-page call the user cancelled (status 6001). */
    public static String load() {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
