/*
 * Single callback that AppCore implements and that ConfigLoader.init calls when sending fails.
 */
package app.init;

public interface Callback2{
    void onFinish();
}
