/*
 * Contract for a value read through getValue, with isInitialized reporting its state.
 */
package app.result;

public interface Lazy
{
  public abstract Object getValue();

  public abstract boolean isInitialized();
}
