package sdkcore;

import sdkauth.UiListener;

/** A sign-in listener kept under its action until the result comes back. */
public final class ListenerRecord {
    public final int requestCode;
    public final UiListener listener;

    public ListenerRecord(int requestCode, UiListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
    }
}
