package shadowview;

/** The default shadow drawing. */
public final class ShadowStrategyDefault implements ShadowStrategy {
}
