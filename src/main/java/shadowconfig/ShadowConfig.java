package shadowconfig;

/** A shadow's settings; only an enabled shadow follows its parents' elevation. */
public final class ShadowConfig {
    public boolean enabled;
}
