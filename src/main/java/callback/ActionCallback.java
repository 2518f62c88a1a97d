package callback;

/** A job that can be run or given up. */
public interface ActionCallback {
    void onCancel();

    void execute();
}
