package util;

/**
 * String building for messages: the text comes first, the value after it.
 */
public final class StringHelper {
  private StringHelper() {
  }

  public static String withPrefix(Object value, String prefix) {
    return prefix + value;
  }

  public static String concat(Object value, String prefix) {
    return prefix + value;
  }

  public static StringBuilder newBuilder(String text) {
    return new StringBuilder(text);
  }
}
