package ui;

/**
 * Listener of a {@link ButtonPanel} that handles both of its buttons.
 */
public interface PanelController extends PanelListener {
    void onFirstButton();

    void onSecondButton(ButtonPanel panel);
}
