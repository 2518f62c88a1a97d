package app.dialog;

/** A dialog together with the action that shows it. */
public final class DialogHolder {
    public Object action;
    public Object dialog;

    public DialogHolder(Object action, Object dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
