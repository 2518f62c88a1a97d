package fragment;

/** Receives a url sent from a page. */
public interface FragmentCallback {
    void onMessage(String url);
}
