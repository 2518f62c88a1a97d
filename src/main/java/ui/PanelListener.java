package ui;

/**
 * Listener of a {@link ButtonPanel}.
 */
public interface PanelListener {
}
