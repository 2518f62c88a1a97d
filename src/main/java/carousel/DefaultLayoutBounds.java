/*
 * A concrete LayoutBounds that adds nothing, inheriting start and end.
 */
package carousel;

public final class DefaultLayoutBounds extends LayoutBounds {
}
