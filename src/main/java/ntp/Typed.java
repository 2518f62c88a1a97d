/*
 * Declares a single getType accessor through which implementers report a type name as a String.
 */
package ntp;

public interface Typed {
    String getType();
}
