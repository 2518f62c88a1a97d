/*
 * Declares a single callback, onTick, that receives a long time value.
 */
package jsbridge;

public interface TimeListener
{
    public abstract void onTick(long time);
}
