package navigation;

/** Hears a screen being opened: prepare() before, finish() after (also when nothing opens). */
public interface OpenCallback {
    void prepare();

    void finish();
}
