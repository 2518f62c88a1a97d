/*
 * A plain holder for a mutable float start and end, read and written directly.
 */
package carousel;

public abstract class LayoutBounds {
  public float start;

  public float end;
}
