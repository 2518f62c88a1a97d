package shadowview;

import shadowconfig.ShadowConfig;

/** A view's shadow: its settings and the summed elevation of the view's parents. */
public class ShadowView {
    public final Params params = new Params();

    /** Takes a new parent elevation into account. */
    public void updateElevation() {
    }

    public static final class Params {
        public ShadowConfig config;
        public float parentElevation;
    }
}
