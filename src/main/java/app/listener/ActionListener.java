package app.listener;

/**
 * Closes the loading view a payment task shows.
 */
public interface ActionListener {
    void dismissLoading2();
}
